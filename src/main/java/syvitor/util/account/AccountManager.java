/*
 * Routes account calls to a single AccountMgController built from the activity. A call is
 * forwarded only when the channel string equals AccountBase.Channel.UWP_Android; for any other
 * channel the call does nothing and isLogin returns false. The static Instance field is never
 * assigned in this class.
 */
package syvitor.util.account;

import androidx.appcompat.app.AppCompatActivity;

public class AccountManager {

    public static AccountManager Instance;
    private AccountMgController myAccountMg = null;

    public AccountManager(AppCompatActivity activity) {
        myAccountMg = new AccountMgController(activity);
    }

    public void initAccount(){
        myAccountMg.InitAccountSDK();
    }

    public void silentSignIn(String channel){
        // equals is called on the constant, so a null channel is treated as a non-matching channel
        // and causes no exception.
        if(AccountBase.Channel.UWP_Android.equals(channel)){
            myAccountMg.silentSignIn();
        }
    }

    public void login(String channel){
        if(AccountBase.Channel.UWP_Android.equals(channel)){
            myAccountMg.Login();
        }
    }

    public void loginOut(String channel){
        if(AccountBase.Channel.UWP_Android.equals(channel)){
            myAccountMg.LoginOut();
        }
    }

    public boolean isLogin(String channel){
        if(AccountBase.Channel.UWP_Android.equals(channel)){
           return myAccountMg.isLogin();
        }else {
           return false;
        }
    }
}
