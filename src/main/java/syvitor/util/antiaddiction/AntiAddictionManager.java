/*
 * Holds the activity and one AntiAddictionController and passes the game's calls straight
 * through to it, as AdManager does for ads. MainActivity assigns Instance.
 */
package syvitor.util.antiaddiction;

import android.app.Activity;

public class AntiAddictionManager {
    public static AntiAddictionManager Instance;

    private AntiAddictionControllerBase antiAddictionController = null;

    protected Activity mActivity;

    public AntiAddictionManager(Activity activity) {
        mActivity = activity;
        antiAddictionController = new AntiAddictionController();
    }

    public void InitAntiAddiction() {
        antiAddictionController.InitAntiAddiction(mActivity);
    }

    public void ShowRealNameDialog() {
        antiAddictionController.ShowRealNameDialog();
    }

    public void LoginOut() {
        antiAddictionController.LoginOut();
    }

    public boolean IsRegistered() {
        return antiAddictionController.IsRegistered();
    }

    public int GetUserType() {
        return antiAddictionController.GetUserType();
    }

    public int GetLastTimeUserType() {
        return antiAddictionController.GetLastTimeUserType();
    }

    public void ExitApp() {
        antiAddictionController.ExitApp();
    }
}
