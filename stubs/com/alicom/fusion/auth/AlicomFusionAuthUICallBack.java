/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's page-customization callback (the SDK is not
 * served by any registry). AlicomFusionBusiness here calls only onPhoneNumberVerifyUICustomView,
 * since no SMS page is ever shown.
 */
package com.alicom.fusion.auth;

import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView;
import com.alicom.fusion.auth.upsms.AlicomFusionUpSMSView;

public interface AlicomFusionAuthUICallBack {
    void onPhoneNumberVerifyUICustomView(String templateId, String nodeId,
            FusionNumberAuthModel model);

    void onSMSCodeVerifyUICustomView(String templateId, String nodeId, boolean isAutoInput,
            AlicomFusionVerifyCodeView verifyCodeView);

    void onSMSSendVerifyUICustomView(String templateId, String nodeId,
            AlicomFusionUpSMSView upSMSView, String receivePhoneNum, String upSMSCode);
}
