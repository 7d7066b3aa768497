/*
 * Account controller for the UWP_Android channel; its overrides only call the AccountBase methods,
 * which do nothing, and silentSignIn has an empty body. isLogin logs the IsLogin field, which
 * nothing here sets, and returns false in every case.
 */
package syvitor.util.account;

import androidx.appcompat.app.AppCompatActivity;

import syvitor.util.utils.LogUtil;

public class AccountMgController extends AccountBase {
    public String TAG = "AccountMgController";

    private AppCompatActivity mContext;

    private boolean IsLogin;

    public static String userId;

    public AccountMgController(AppCompatActivity activity) {
        mContext = activity;
    }

    @Override
    public void InitAccountSDK() {
        super.InitAccountSDK();

    }

    public void silentSignIn() {
    }

    @Override
    public void Login() {
        super.Login();

    }

    @Override
    public void LoginOut() {
        super.LoginOut();
    }

    @Override
    public boolean isLogin() {
        LogUtil.d(TAG, "isLogin===IsLogin:" + IsLogin);
        return false;
    }
}
