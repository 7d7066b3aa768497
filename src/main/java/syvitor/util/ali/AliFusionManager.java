/*
 * Wraps one AliFusionController and forwards each call to it unchanged, adding no checks or state
 * of its own. The scene methods do nothing until initAliFusionSDK has been forwarded.
 */
package syvitor.util.ali;

import android.app.Activity;

/**
 * 阿里云进行认证管理工具
 * */

public class AliFusionManager {

    /**
     * Public static slot for a shared instance; it is only declared here.
     */
    public static AliFusionManager Instance;

    private AliFusionController mAliFusionController;

    /**
     * The activity is handed to the controller at once, so a startLogin refused before
     * initAliFusionSDK can still toast and request a token. The null check always passes, since
     * the field starts null in a new object.
     */
    public AliFusionManager(Activity context) {
        if (mAliFusionController==null){
            mAliFusionController = new AliFusionController();
        }
        mAliFusionController.mContext = context;
    }

    public void initAliFusionSDK(Activity mContext) {
        mAliFusionController.initAliFusionSDK(mContext);
    }

    public void startLogin() {
        mAliFusionController.startLogin();
    }

    public void changePhoneNumber() {
        mAliFusionController.changePhoneNumber();
    }

    public void restartPassword() {
        mAliFusionController.restartPassword();
    }

    public void bindPhoneNumber() {
        mAliFusionController.bindPhoneNumber();
    }

    public void verifyPhoneNumber() {
        mAliFusionController.verifyPhoneNumber();
    }

    public void stopScene(String templateId) {
        mAliFusionController.stopScene(templateId);
    }
}
