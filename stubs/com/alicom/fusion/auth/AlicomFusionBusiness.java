/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's main object (the SDK is not served by any
 * registry). It keeps the token, the callback and the current template id it is given, and acts as
 * on a device with no SIM card, so no scene can ever verify a phone number:
 * - initWithToken answers onSDKTokenAuthSuccess for a non-empty token, otherwise
 *   onSDKTokenAuthFailure with an event whose error code is TOKEN_EMPTY_CODE.
 * - startSceneWithTemplateId makes the template current, lets a given UI callback customize a
 *   fresh FusionNumberAuthModel (node id NUMBER_AUTH_NODE_ID), then ends the scene with
 *   onTemplateFinish and the error code NO_SIM_CODE ("400005").
 * Answers are posted to the main looper and use the callback set by then, so a callback set right
 * after the call still receives them. A finish is dropped if the scene was stopped or replaced
 * first, and nothing is delivered after destory.
 */
package com.alicom.fusion.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

public class AlicomFusionBusiness {
    private static final String NO_SIM_CODE = "400005";
    private static final String TOKEN_EMPTY_CODE = "TOKEN_EMPTY";
    private static final String NUMBER_AUTH_NODE_ID = "NumberAuth";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlicomFusionAuthToken token;
    private String schemeCode;
    private AlicomFusionAuthCallBack authCallBack;
    private String currentTemplateId;
    private boolean destroyed = false;

    public void initWithToken(Context context, String schemeCode, AlicomFusionAuthToken token) {
        this.schemeCode = schemeCode;
        this.token = token;
        final AlicomFusionAuthToken given = token;
        final boolean valid = token != null && token.getAuthToken() != null
                && !token.getAuthToken().isEmpty();
        mainHandler.post(() -> {
            if (destroyed || authCallBack == null) {
                return;
            }
            if (valid) {
                authCallBack.onSDKTokenAuthSuccess();
            } else {
                authCallBack.onSDKTokenAuthFailure(given,
                        new AlicomFusionEvent(TOKEN_EMPTY_CODE, currentTemplateId));
            }
        });
    }

    public void setAlicomFusionAuthCallBack(AlicomFusionAuthCallBack callBack) {
        this.authCallBack = callBack;
    }

    public void startSceneWithTemplateId(Context context, String templateId) {
        startSceneWithTemplateId(context, templateId, null);
    }

    public void startSceneWithTemplateId(Context context, final String templateId,
            AlicomFusionAuthUICallBack uiCallBack) {
        if (destroyed) {
            return;
        }
        currentTemplateId = templateId;
        if (uiCallBack != null) {
            uiCallBack.onPhoneNumberVerifyUICustomView(templateId, NUMBER_AUTH_NODE_ID,
                    new FusionNumberAuthModel());
        }
        mainHandler.post(() -> {
            if (destroyed || authCallBack == null || templateId == null
                    || !templateId.equals(currentTemplateId)) {
                return;
            }
            authCallBack.onTemplateFinish(new AlicomFusionEvent(NO_SIM_CODE, templateId));
        });
    }

    public void stopSceneWithTemplateId(String templateId) {
        if (templateId != null && templateId.equals(currentTemplateId)) {
            currentTemplateId = null;
        }
    }

    // Nothing is left to verify here, so continuing only keeps the template as the current scene.
    public void continueSceneWithTemplateId(String templateId, boolean isSuccess) {
        if (destroyed || templateId == null) {
            return;
        }
        currentTemplateId = templateId;
    }

    public String getCurrentTemplateId() {
        return currentTemplateId;
    }

    public void destory() {
        destroyed = true;
        token = null;
        schemeCode = null;
        authCallBack = null;
        currentTemplateId = null;
    }
}
