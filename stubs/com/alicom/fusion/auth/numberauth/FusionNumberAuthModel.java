/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's number-auth page model (the SDK is not served
 * by any registry). It only records the settings the app makes; no page is ever drawn from them.
 */
package com.alicom.fusion.auth.numberauth;

public class FusionNumberAuthModel {
    private final Builder builder = new Builder();
    private boolean authRegisterViewRemoved = false;

    public Builder getBuilder() {
        return builder;
    }

    public void removeAuthRegisterViewConfig() {
        authRegisterViewRemoved = true;
    }

    public static class Builder {
        private boolean switchAccHidden = false;
        private int privacyOffsetY_B = 0;

        public Builder setSwitchAccHidden(boolean hidden) {
            this.switchAccHidden = hidden;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            this.privacyOffsetY_B = offsetY;
            return this;
        }
    }
}
