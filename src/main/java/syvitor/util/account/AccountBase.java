/*
 * Base account API whose login methods do nothing and whose isLogin returns false, plus the name
 * and number constants of the single channel in use.
 */
package syvitor.util.account;

public class AccountBase {
    public static final String TAG = "AccountBase";

    public static class Channel {
        public static final String UWP_Android ="uwp_android";
        public static final int UWP_AndroidChannel = 8;
    }

    public void InitAccountSDK(){}

    public boolean isLogin(){return false;}

    public void Login(){}

    public void LoginOut(){}
}
