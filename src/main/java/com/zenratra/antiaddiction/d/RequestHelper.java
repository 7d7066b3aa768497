/*
 * Placeholder until the anti-addiction requests are written.
 */
package com.zenratra.antiaddiction.d;

import android.app.Activity;
import android.content.Context;

import com.zenratra.antiaddiction.GetAgeCallback;
import com.zenratra.antiaddiction.Listener;

public class RequestHelper {
    private static final RequestHelper INSTANCE = new RequestHelper();

    public static RequestHelper getInstane() {
        return INSTANCE;
    }

    public void init(Context ctx, String appKey, Listener listener) {}
    public String getUserId() { return ""; }
    public void getAge(String idNumber, GetAgeCallback callback) {}
    public void setIsPlayAge(int age) {}
    public void switchTestMode(boolean isTest) {}
    public void reg(String first, String second) {}
    public boolean isReg() { return false; }
    public void login(String userId) {}
    public void loginOut() {}
    public boolean isAble() { return false; }
    public void checkAbled() {}
    public void pay(int amount) {}
    public int maxAmount() { return 0; }
    public int signleAmount() { return 0; }
    public int leftAmount() { return 0; }
    public int maxTime() { return 0; }
    public int leftTime() { return 0; }
    public int userType() { return 0; }
    public int getLastTimeUserType() { return 0; }
    public boolean canPay(int amount) { return false; }
    public void exit() {}
    public void onResume() {}
    public void onPause() {}
    public void showRealNameDialog(Activity activity) {}
    public void showPrivacy(Activity activity) {}
    public boolean isDisplayedPrivacyDialog() { return false; }
    public void setRealNameDialogAutoShow(boolean enable) {}
}
