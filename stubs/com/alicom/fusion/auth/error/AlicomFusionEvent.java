/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's event object (the SDK is not served by any
 * registry). It carries an error code and the template id of the scene it belongs to, in the
 * public field templatedId that the app reads directly; toString shows both for the app's logs.
 */
package com.alicom.fusion.auth.error;

public class AlicomFusionEvent {
    public String templatedId;
    private final String errorCode;

    public AlicomFusionEvent(String errorCode, String templatedId) {
        this.errorCode = errorCode;
        this.templatedId = templatedId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "AlicomFusionEvent{errorCode=" + errorCode + ", templatedId=" + templatedId + "}";
    }
}
