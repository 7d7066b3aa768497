/*
 * The calls AntiAddictionManager passes to its controller. The base only logs and answers as if
 * nobody were registered: not registered, user type 0.
 */
package syvitor.util.antiaddiction;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

public class AntiAddictionControllerBase {
    private static final String TAG = "AntiAddictionControllerBase";

    public void InitAntiAddiction(Activity activity) {
        LogUtil.d(TAG, "InitAntiAddiction");
    }

    public void ShowRealNameDialog() {
        LogUtil.d(TAG, "ShowRealNameDialog");
    }

    public void LoginOut() {
        LogUtil.d(TAG, "LoginOut");
    }

    public boolean IsRegistered() {
        return false;
    }

    public int GetUserType() {
        return 0;
    }

    public int GetLastTimeUserType() {
        return 0;
    }

    public void ExitApp() {
    }
}
