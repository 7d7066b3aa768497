/*
 * Fetches an auth token from the game server on a background thread, then on the UI thread starts
 * the fusion auth SDK with that token and registers one callback object that handles every SDK
 * result. A successful verification is sent to Unity through AliFusionUACommunication as a JSON
 * string with "state" set to "0". A failed login is sent the same way with "state" set to "1". All
 * scene-start methods share mContext and mAliFusionBusiness and do nothing until initAliFusionSDK
 * has run. startLogin also checks LoginFlag, which becomes true only after the server answers with
 * code "0". An SDK auth failure or a refused login start triggers a fresh initAliFusionSDK call.
 */
package syvitor.util.ali;

import android.app.Activity;
import android.widget.Toast;

import syvitor.util.utils.Constant;
import syvitor.util.utils.HttpRequestUtil;
import syvitor.util.utils.LogUtil;

import com.alicom.fusion.auth.AlicomFusionAuthCallBack;
import com.alicom.fusion.auth.AlicomFusionAuthUICallBack;
import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.HalfWayVerifyResult;
import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.alicom.fusion.auth.upsms.AlicomFusionUpSMSView;

import org.json.JSONObject;

public class AliFusionController {
    /**
     * Activity given by AliFusionManager and stored again by initAliFusionSDK; it is used to post
     * work back to the UI thread, to show toasts, and is handed to the SDK whenever a scene starts.
     */
    Activity mContext;
    /**
     * Replaced by a new object on every initAliFusionSDK call, so the scene methods see null only
     * before the first init.
     */
    private AlicomFusionBusiness mAliFusionBusiness;
    /**
     * Log prefix passed as the first argument in some LogUtil.d calls.
     */
    private String tag = "=== AliFusionController === ";
    /**
     * Set true only after the server returned code "0" and initWithToken did not throw. Reset to
     * false when a new init starts, and on an empty response, a non-zero code or a parse error.
     * startLogin refuses to start the login scene while it is false.
     */
    private boolean LoginFlag=false;
    /**
     * The SDK object is replaced right away, but it receives a token only when the server request
     * finishes, so LoginFlag is cleared until then and startLogin refuses; the other scene calls
     * made in between reach an object that has had no initWithToken call.
     * Re-entered from onSDKTokenAuthFailure and from startLogin.
     */
    public void initAliFusionSDK(Activity mContext) {
        LogUtil.d("=== AliFusionController ===  initAliFusionSDK ===>");
        this.mContext = mContext;
        mAliFusionBusiness = new AlicomFusionBusiness();
        LoginFlag=false;
        //请求服务器获取鉴权token
        new Thread(()->{
            String result = null;
            try {
                // If the request throws, result stays null and is handled below as a failed
                // request.
                result = HttpRequestUtil.getHttp(Constant.SERVER_ADDRESS +"/api/v1/player/third_auth_token","loginMethod=3&platform=android");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity may have closed while the request ran; returning here skips the UI post
            // and toast and leaves LoginFlag unchanged.
            if(null == this.mContext || this.mContext.isFinishing() || this.mContext.isDestroyed()){
                return;
            }
            // The lambda needs an effectively final copy, since result is reassigned inside the
            // try.
            final String finalResult = result;
            this.mContext.runOnUiThread(()->{
                LogUtil.d("=== AliFusionController ===  initAliFusionSDK ===> result："+finalResult);

                // A null result (the request threw) or an empty body skips SDK init entirely, so
                // startLogin will refuse and retry.
                if(finalResult == null || finalResult.isEmpty()){
                    LoginFlag=false;
                    LogUtil.d(tag,"token请求错误");
                    return;
                }
                try {
                    // 解析返回的字符串
                    JSONObject json = new JSONObject(finalResult);
                    // Expects a body like {"code":"0","data":"abc"}: the token "abc" is passed to
                    // initWithToken. With {"code":"1"} the else branch shows the toast
                    // "...code:1". A missing key throws JSONException and lands in the catch,
                    // which clears LoginFlag.
                    String code = json.getString("code");
                    if("0".equals(code)){
                        String tokenStr = json.getString("data");
                        LogUtil.d("=== AliFusionController ===  initAliFusionSDK ===> tokenStr received");
                        AlicomFusionAuthToken alicomFusionAuthToken = new AlicomFusionAuthToken();
                        alicomFusionAuthToken.setAuthToken(tokenStr);
                        mAliFusionBusiness.initWithToken(this.mContext, "YOUR_SCHEME_CODE", alicomFusionAuthToken);
                        // Set as soon as the token is handed over; onSDKTokenAuthSuccess leaves it,
                        // and onSDKTokenAuthFailure clears it through the new init.
                        LoginFlag=true;
                        LogUtil.d(tag,"LoginFlag0---->"+LoginFlag);
                        // One callback object serves every scene started later, whatever its
                        // template id.
                        mAliFusionBusiness.setAlicomFusionAuthCallBack(new AlicomFusionAuthCallBack() {
                            @Override
                            public AlicomFusionAuthToken onSDKTokenUpdate() {
                                /**
                                 * 刷新token
                                 * 返回AlicomFusionAuthToken类型参数
                                 */
                                AlicomFusionAuthToken token = new AlicomFusionAuthToken();
                                LogUtil.d("=== AliFusionController ===  onSDKTokenUpdate ===> token:"+token.getAuthToken());
                                return token;
                            }

                            @Override
                            public void onSDKTokenAuthSuccess() {
                                /**
                                 * 初始化鉴权成功，可以开始场景
                                 */
                                LogUtil.d("=== AliFusionController ===  onSDKTokenAuthSuccess(鉴权成功) ===> ");
                            }

                            @Override
                            public void onSDKTokenAuthFailure(AlicomFusionAuthToken alicomFusionAuthToken, AlicomFusionEvent alicomFusionEvent) {
                                /**
                                 * 初始化鉴权失败，销毁后重新初始化
                                 */
                                LogUtil.d("=== AliFusionController ===  onSDKTokenAuthFailure(鉴权失败) ===> {failToken:"+alicomFusionAuthToken+",error"+alicomFusionEvent.toString()+"}");
                                // The current instance is torn down before initAliFusionSDK builds
                                // a new one; each failure therefore causes another full server
                                // token request.
                                mAliFusionBusiness.destory();
                                initAliFusionSDK(AliFusionController.this.mContext);
                            }

                            @Override
                            public void onVerifySuccess(String token, String nodeName, AlicomFusionEvent event) {
                                /**
                                 * 认证成功，停止场景并把token发送给Unity
                                 */
                                LogUtil.d("=== AliFusionController ===  onVerifySuccess(认证成功) ===> {nodeName:"+nodeName+",event:"+event.toString());
                                // The scene named by the event's template id is stopped before
                                // Unity is notified.
                                mAliFusionBusiness.stopSceneWithTemplateId(event.templatedId);
                                try{
                                    // The payload looks like
                                    // {"token":"…","state":"0","templatedId":"100001","iapOrderInfo":""};
                                    // state "0" marks success, against the "1" used in every
                                    // failure message.
                                    JSONObject data = new JSONObject();
                                    data.put("token",token);
                                    data.put("state","0");
                                    data.put("templatedId",event.templatedId);
                                    data.put("iapOrderInfo","");
                                    AliFusionUACommunication.aliFusionLoginSuccessCallBack(data.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onHalfWayVerifySuccess(String nodeName, String maskToken, AlicomFusionEvent event, HalfWayVerifyResult verifyResult) {
                                // Only logs; this callback neither continues nor stops the scene.
                                LogUtil.d("=== AliFusionController ===  onHalfWayVerifySuccess(中途认证节点) ===> {nodeName:"+nodeName+",maskToken:"+maskToken+",event:"+event.toString()+",verifyResult:"+verifyResult.toString()+"}");
                            }
                            @Override
                            public void onVerifyFailed(AlicomFusionEvent alicomFusionEvent, String nodeName) {
                                /**
                                 * 认证失败，继续当前场景
                                 */
                                LogUtil.d("=== AliFusionController ===  onVerifyFailed(认证失败) ===> {error:"+alicomFusionEvent.toString()+",nodeName:"+nodeName+"}");
                                // Uses the business object's current template id rather than the
                                // event's; passing false continues the scene instead of ending it.
                                mAliFusionBusiness.continueSceneWithTemplateId(mAliFusionBusiness.getCurrentTemplateId(), false);
                            }

                            @Override
                            public void onTemplateFinish(AlicomFusionEvent alicomFusionEvent) {
                                /**
                                 * 场景流程结束
                                 */
                                LogUtil.d("=== AliFusionController ===  onTemplateFinish(场景流程结束) ===> "+alicomFusionEvent.toString());
                                // Stops the current template whatever error code follows, so every
                                // finish ends the scene.
                                mAliFusionBusiness.stopSceneWithTemplateId(mAliFusionBusiness.getCurrentTemplateId());
                                String errorCode=alicomFusionEvent.getErrorCode();
                                // Only these three codes send a failure message to Unity, e.g.
                                // "510004" gives {"state":"1","templatedId":…}. Any other code
                                // ends the scene without Unity being told.
                                if("400005".equals(errorCode) || "510004".equals(errorCode) || "610001".equals(errorCode)){
                                    //这些错误码视为登录失败，通知Unity
                                    try{
                                        JSONObject data = new JSONObject();
                                        data.put("state","1");
                                        data.put("templatedId",alicomFusionEvent.templatedId);
                                        AliFusionUACommunication.aliFusionLoginFailCallBack(data.toString());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onAuthEvent(AlicomFusionEvent alicomFusionEvent) {
                                /**
                                 * 场景事件回调
                                 */
                                LogUtil.d("=== AliFusionController ===  onAuthEvent(场景事件回调) ===> "+alicomFusionEvent.toString());
                            }

                            @Override
                            public String onGetPhoneNumberForVerification(String nodeName, AlicomFusionEvent alicomFusionEvent) {
                                /**
                                 * 填充手机号，这里返回空字符串
                                 */
                                LogUtil.d("=== AliFusionController ===  onGetPhoneNumberForVerification(填充手机号) ===> ");
                                // No phone number is supplied by the app for any node.
                                return "";
                            }

                            @Override
                            public void onVerifyInterrupt(AlicomFusionEvent alicomFusionEvent) {
                                /**
                                 * 认证中断事件
                                 */
                                LogUtil.d("=== AliFusionController ===  onVerifyInterrupt(认证中断) ===> event:"+alicomFusionEvent.toString());
                            }
                        });
                    }else {
                        LoginFlag=false;
                        Toast.makeText(this.mContext,"sdk初始化失败---code:"+code, Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoginFlag=false;
                }
            });
        }).start();

    }

    /*
     * 认证——【手机号快捷登录】场景
     * templateId：100001
     * */
    public void startLogin() {
        LogUtil.d(tag,"LoginFlag---->"+LoginFlag);

        // If no token has arrived since the last init started, Unity gets {"state":"1"}, a toast
        // is shown and a new init starts in the background. No scene is started on this call, so
        // the caller must call startLogin again once the token arrives.
        if(!LoginFlag || mAliFusionBusiness==null){
            try{
                JSONObject data = new JSONObject();
                data.put("state","1");
                AliFusionUACommunication.aliFusionLoginFailCallBack(data.toString());
                Toast.makeText(mContext,"sdk初始化失败---", Toast.LENGTH_LONG).show();
                LogUtil.d(tag,"token请求错误---mAliFusionBusiness为空");
                initAliFusionSDK(mContext);
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        // Template "100001" with a UI callback; only the number-auth page is customized, and the
        // two SMS hooks just log.
        mAliFusionBusiness.startSceneWithTemplateId(mContext, "100001", new AlicomFusionAuthUICallBack() {
            @Override
            public void onPhoneNumberVerifyUICustomView(String templateId, String nodeId, FusionNumberAuthModel fusionNumberAuthModel) {
                /**
                 * 认证页面布局
                 *账号切换控件是否隐藏
                 */
                fusionNumberAuthModel.getBuilder().setSwitchAccHidden(true);
                // 去掉号码认证节点内置注册按钮控件
                fusionNumberAuthModel.removeAuthRegisterViewConfig();
                // 调整协议控件位置
                fusionNumberAuthModel.getBuilder().setPrivacyOffsetY_B(40);
            }

            @Override
            public void onSMSCodeVerifyUICustomView(String templateId, String nodeId, boolean isAutoInput, AlicomFusionVerifyCodeView alicomFusionVerifyCodeBox) {
                LogUtil.d("=== AliFusionController ===  changePhoneNumber-->(onSMSCodeVerifyUICustomView) ===> templateId:"+templateId+"----nodeId:"+nodeId+"----isAutoInput:"+isAutoInput);
            }

            @Override
            public void onSMSSendVerifyUICustomView(String templateId, String nodeId, AlicomFusionUpSMSView alicomFusionUpSMSView, String receivePhoneNum, String upSMSCode) {
                LogUtil.d("=== AliFusionController ===  changePhoneNumber-->(onSMSSendVerifyUICustomView) ===> templateId:"+templateId+"----nodeId:"+nodeId+"----receivePhoneNumber:"+receivePhoneNum+",----verifyCode:"+upSMSCode);
            }
        });
    }


    /*
     * 认证——【更换登录手机号】场景
     * templateId：100002
     * */
    public void changePhoneNumber() {
        // Checks only for a null business object, not LoginFlag, so it can run before the server
        // token has arrived; the same holds for the three scene methods below.
        if(mAliFusionBusiness==null){
            return;
        }
        // Every hook in this UI callback only logs and leaves the page models as the SDK gives
        // them.
        mAliFusionBusiness.startSceneWithTemplateId(mContext, "100002", new AlicomFusionAuthUICallBack() {
            @Override
            public void onPhoneNumberVerifyUICustomView(String templateId, String nodeId, FusionNumberAuthModel fusionNumberAuthModel) {
                LogUtil.d("=== AliFusionController ===  changePhoneNumber-->(onPhoneNumberVerifyUICustomView) ===> templateId:"+templateId+"----nodeId:"+nodeId+"----authConfig:"+fusionNumberAuthModel+"---");
            }

            @Override
            public void onSMSCodeVerifyUICustomView(String templateId, String nodeId, boolean isAutoInput, AlicomFusionVerifyCodeView alicomFusionVerifyCodeBox) {
                LogUtil.d("=== AliFusionController ===  changePhoneNumber-->(onSMSCodeVerifyUICustomView) ===> templateId:"+templateId+"----nodeId:"+nodeId+"----isAutoInput:"+isAutoInput);
            }

            @Override
            public void onSMSSendVerifyUICustomView(String templateId, String nodeId, AlicomFusionUpSMSView alicomFusionUpSMSView, String receivePhoneNum, String upSMSCode) {
                LogUtil.d("=== AliFusionController ===  changePhoneNumber-->(onSMSSendVerifyUICustomView) ===> templateId:"+templateId+"----nodeId:"+nodeId+"----receivePhoneNumber:"+receivePhoneNum+",----verifyCode:"+upSMSCode);
            }
        });
    }


    /*
     *  认证——【重设密码】场景
     * templateId：100003
     * */
    public void restartPassword() {
        if(mAliFusionBusiness==null){
            return;
        }
        // Uses the overload without a UI callback, so no page hooks are called for this scene.
        mAliFusionBusiness.startSceneWithTemplateId(mContext, "100003");
    }


    /*
     *  认证——【绑定手机号】场景
     * templateId：100004
     * */
    public void bindPhoneNumber() {
        if(mAliFusionBusiness==null){
            return;
        }
        mAliFusionBusiness.startSceneWithTemplateId(mContext, "100004");
    }

    /*
     *认证——【验证手机号】
     * templateId：100005
     * */
    public void verifyPhoneNumber() {
        if(mAliFusionBusiness==null){
            return;
        }
        mAliFusionBusiness.startSceneWithTemplateId(mContext, "100005");
    }

    /*
     * 停止场景
     * */
    public void stopScene(String templateId) {
        if(mAliFusionBusiness==null){
            return;
        }
        // The caller supplies the template id, e.g. "100001" to stop the login scene.
        mAliFusionBusiness.stopSceneWithTemplateId(templateId);
    }
}
