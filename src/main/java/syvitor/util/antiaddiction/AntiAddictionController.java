/*
 * Runs real-name verification through the YFAntiaddiction SDK and reports the outcome to Unity.
 * InitAntiAddiction must run first, because it stores the activity that every later UI call uses
 * and registers the listener that receives the login results. ShowRealNameDialog opens a reusable
 * dialog, and submitting it calls performAuthRequest, which checks the age for the ID number,
 * records the result in AgeState and may register the user. The SDK then answers through the
 * listener. loginSuccess sends a state JSON to Unity and logs a bind event, loginError picks a
 * toast based on AgeState, and loginStatus logs the user out and shows a dialog on failure.
 */
package syvitor.util.antiaddiction;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.analytics.E_AnalyticsType;
import syvitor.util.common.CommonManager;
import syvitor.util.dialog.DialogUtil;
import syvitor.util.dialog.RealNameAuthDialog;
import syvitor.util.utils.LogUtil;

import com.zenratra.antiaddiction.GetAgeCallback;
import com.zenratra.antiaddiction.Listener;
import com.zenratra.antiaddiction.YFAntiaddiction;
import com.zenratra.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiAddictionController extends AntiAddictionControllerBase
{
    private String TAG = "AntiAddictionController";
    private Activity mActivity;
    private String userID;
    /**
     * Set to true by loginStatus when the code is 0. IsRegistered does not read this field and
     * asks the SDK instead.
     */
    boolean isRegistered;
    /**
     * Created on the first showAuthDialog and reused after that. It stays null until then, which
     * is why loginSuccess checks it before dismissing.
     */
    private RealNameAuthDialog authDialog;
    /**
     * Holds the last state payload sent to Unity from loginSuccess.
     */
    private JSONObject jsonObject;
    private static final long TOAST_COOLDOWN_MS = 3000; // 3秒冷却时间
    /**
     * Starts at zero, and elapsedRealtime counts from boot, so the first toast is suppressed only
     * if fewer than 3000 ms have passed since boot.
     */
    private long lastToastTime = 0;

    /**
     * Result of the latest ID age check: -1 before any check, 0 after getAgeSucess, 1 after
     * getAgeError with the message compared there, and 2 after any other getAgeError. loginError
     * reads it to pick its toast.
     */
    int AgeState = -1;

    @Override
    public void InitAntiAddiction(Activity activity)
    {
        super.InitAntiAddiction(activity);

        mActivity = activity;

        // Passes this app's debug flag to the SDK's own logger.
        LogUtils.setDebug(LogUtil.isDebug);

        YFAntiaddiction.setIsPlayAge(18);

        YFAntiaddiction.init(mActivity, "YOUR_YF_APP_ID", new Listener() {
            // Keeps the SDK user id, closes the dialog if one was shown and posts a toast to the
            // UI thread. It then sends Unity a JSON object with string values only: state "0",
            // userId, userType converted to text (1 becomes "1") and an empty iapOrderInfo. A
            // second object with the package name and user id goes to YFDataAgent as a bind event.
            // A JSONException aborts with a RuntimeException.
            @Override
            public void loginSuccess(String userId) {
                userID = userId;
                LogUtil.d(TAG, "loginSuccess --- userId = " + userId);

                // the dialog only exists once the user has been asked for real-name data
                if (authDialog != null) {
                    authDialog.dismiss();
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastWithCooldown("验证成功");
                    }
                });
                try {
                    int userType = YFAntiaddiction.getUserType();
                    LogUtil.d(TAG, "loginSuccess --- getUserType = " + userType);

                    jsonObject = new JSONObject();
                    jsonObject.put("state", "0");
                    jsonObject.put("userId", userId);
                    jsonObject.put("userType", userType+"");
                    jsonObject.put("iapOrderInfo", "");
                    LogUtil.d(TAG, "loginStatus --- loginStatusCode0 = " + jsonObject.toString());
                    AntiAddictionUACommunication.AntiAddictionVerifiedCallBackState(jsonObject.toString());

                    JSONObject bindJson = new JSONObject();
                    bindJson.put("bind_channel", CommonManager.getInstance().GetPackageName());
                    bindJson.put("bind_userid", userId);
                    String jsonString = String.valueOf(bindJson);
                    AnalyticsManager.Instance.OnEvent("bind", jsonString, E_AnalyticsType.YFDataAgent.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // Only errorCode 9 shows anything, and only after an age check has set AgeState to 0,
            // 1 or 2. Each state gets the same text with three, two or one trailing dashes
            // respectively. For example, code 9 with AgeState 1 shows the two-dash text, while
            // AgeState -1 or any other code is only logged.
            @Override
            public void loginError(String msg, int errorCode) {
                LogUtil.d(TAG, "loginError --- msg = " + msg + ", errorCode = " + errorCode);
                if (errorCode == 9 && AgeState == 2)
                {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastWithCooldown("身份信息输入错误！请重新输入-");
                        }
                    });
                }
                else if (errorCode == 9 && AgeState == 1)
                {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastWithCooldown("身份信息输入错误！请重新输入--");
                        }
                    });
                }
                else if (errorCode == 9 && AgeState == 0)
                {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastWithCooldown("身份信息输入错误！请重新输入---");
                        }
                    });
                }
            }

            // Code 0 marks the user as registered. Any other code logs the user out of the SDK and
            // shows DialogUtil's anti-addiction dialog, both on the UI thread because a dialog is
            // shown.
            @Override
            public void loginStatus(int loginStatusCode) {
                LogUtil.d(TAG, "loginStatus --- loginStatusCode = " + loginStatusCode);

                if (loginStatusCode == 0)
                {
                    isRegistered = true;
                    LogUtil.d(TAG, "loginStatusCode------------认证成功");
                }
                else
                {
                    LogUtil.d(TAG, "loginStatus2------------认证失败");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YFAntiaddiction.loginOut();
                            DialogUtil.ShowAntiAddictionDialog(mActivity);
                        }
                    });
                }
            }

            @Override
            public void loginOut() {
                LogUtil.d(TAG, "loginOut");
            }

            @Override
            public void checkSuccess(boolean isAble) {
                LogUtil.d(TAG, "checkSuccess --- isAble = " + isAble);
            }

            @Override
            public void checkError(String msg) {
                LogUtil.d(TAG, "checkError --- msg = " + msg);
            }

            @Override
            public void notAgeGroup() {
                LogUtil.d(TAG, "notAgeGroup-----不在适龄人群中 ");
            }

            @Override
            public void privacyDialogClose() {

            }

            @Override
            public void privacyDialogShoweRsult(boolean result) {

            }

            @Override
            public void privacyDialogAgree() {

            }

            @Override
            public void privacyDialogDisagree() {

            }

            @Override
            public void privacyDialogShowError(String msg, int errorCode) {

            }

            @Override
            public void exit() {

            }
        });
    }

    /**
     * Posted to the UI thread because it builds and shows an Android dialog. mActivity must
     * already have been set by InitAntiAddiction.
     */
    @Override
    public void ShowRealNameDialog() {
        super.ShowRealNameDialog();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAuthDialog();
            }
        });
    }

    @Override
    public void LoginOut() {
        super.LoginOut();
        YFAntiaddiction.loginOut();
    }

    @Override
    public boolean IsRegistered() {

        boolean isRegistered = YFAntiaddiction.isRegistered();
        LogUtil.d(TAG, "IsRegistered --- isRegistered = " + isRegistered);
        return isRegistered;
    }

    /**
     * GetUserType, GetLastTimeUserType and ExitApp pass straight through to the SDK, and the two
     * getters also log the value they return.
     */
    @Override
    public int GetUserType() {
        int userType = YFAntiaddiction.getUserType();
        LogUtil.d(TAG, "GetUserType --- userType000 = " + userType);
        return userType;
    }

    @Override
    public int GetLastTimeUserType() {
        int lastTimeUserType = YFAntiaddiction.getLastTimeUserType();
        LogUtil.d(TAG, "GetLastTimeUserType --- lastTimeUserType = " + lastTimeUserType);
        return lastTimeUserType;
    }

    @Override
    public void ExitApp() {
        YFAntiaddiction.exitApp();
    }

    /**
     * The listener is attached only when the dialog is first built, so later calls reuse both.
     * reset is called after show on every opening, including the first.
     */
    private void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new RealNameAuthDialog(mActivity);
            authDialog.setOnAuthListener(new RealNameAuthDialog.OnAuthListener() {
                @Override
                public void onAuthSuccess(String name, String idNumber) {
                    performAuthRequest(name, idNumber);
                }

                @Override
                public void onCancel() {
                    showToastWithCooldown("已取消认证");
                }
            });
        }
        authDialog.show();
        authDialog.reset();
    }

    /**
     * Only the ID number goes to getAge, and the name is used only if register is called. The
     * registration result arrives later through the listener set in InitAntiAddiction, where
     * AgeState selects the toast.
     */
    private void performAuthRequest(String name, String idNumber)
    {
        YFAntiaddiction.getAge(idNumber, new GetAgeCallback()
                {
                    @Override
                    public void getAgeError(String msg)
                    {
                        LogUtil.d(TAG, "getAgeError==" + msg);
                        // On the compared message, AgeState becomes 1 and the user is still
                        // registered. Any other error sets AgeState to 2 and registers nothing.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YFAntiaddiction.getUserType();
                                if (msg.equals("当前玩家不适龄")) {
                                    AgeState = 1;
                                    YFAntiaddiction.register(name, idNumber);
                                }
                                else
                                {
                                    AgeState = 2;
                                }
                            }
                        });
                    }

                    @Override
                    public void getAgeSucess(int code, String message)
                    {
                        LogUtil.d(TAG, "getAgeSucess===code" + code);
                        LogUtil.d(TAG, "getAgeSucess===message" + message);
                        // AgeState is set to 0 on every success, but register runs only when code
                        // is 1, so other codes leave the user unregistered.
                        AgeState = 0;
                        if (code == 1) {
                            YFAntiaddiction.register(name, idNumber);
                        }
                    }
                });
    }

    /**
     * Shows at most one toast per 3000 ms window. If a toast showed at 10000 ms, a call at 12000
     * is dropped (2000 < 3000), while one at 13000 is shown and becomes the new reference time.
     * Suppressed messages are not queued.
     */
    private void showToastWithCooldown(String message) {
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastToastTime) >= TOAST_COOLDOWN_MS) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            lastToastTime = currentTime;
        }
    }
}
