/*
 * The anti-addiction SDK's state and its talk with the server. Each action posts a JSON object
 * (app_key plus the action's fields) to URLConfigs.getUrlAction on one background thread and
 * reads back {"code", "msg", "data"}; code 0 is success. Answers reach the Listener and
 * GetAgeCallback on the main thread.
 *   age      id_number, play_age -> data age, is_play; code 9 when the ID number is invalid
 *   register name, id_number     -> data user (below); code 9 when the identity is refused
 *   login    user_id             -> data user; code 2 for an unknown user
 *   heart    user_id, seconds    -> data user; code 3 when a minor's time for today is used up
 *   pay      user_id, amount     -> data user; code 4 past a limit
 *   active   user_id             -> data user
 *   switch   test                -> test true makes the server give minors 5 s a day, not 5400 s
 * A user is user_id, user_type, able, max_time, left_time (seconds a day, -1 for no limit),
 * single_amount, max_amount (a month), left_amount (yuan, -1 for no limit). User types: 0 nobody
 * or unknown, 1 under 8, 2 from 8 to 15, 3 from 16 to 17, 4 adult. The registered user's id and
 * type are kept in SharedPreferences, so init logs that user in again on the next launch, and
 * getLastTimeUserType answers the type kept from before. While the app is resumed a heartbeat
 * posts the seconds played (SystemClock.elapsedRealtime) every HEART_MS; when the server answers
 * code 3 the Listener gets loginStatus(3). An invalid ID number in getAge also goes to the
 * Listener as loginError code 9, since the controller's toast for that case is shown from there.
 */
package com.zenratra.antiaddiction.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenratra.antiaddiction.GetAgeCallback;
import com.zenratra.antiaddiction.Listener;
import com.zenratra.utils.LogUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import syvitor.util.dialog.RealNameAuthDialog;

public class RequestHelper {
    private static final String TAG = "YFAntiaddiction";
    private static final RequestHelper INSTANCE = new RequestHelper();
    public static final long HEART_MS = 60000;
    private static final int TIME_UP = 3;
    private static final String TOO_YOUNG = "当前玩家不适龄";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = () -> {
        heart();
        handler.postDelayed(this.beat, HEART_MS);
    };
    private Context context;
    private String appKey;
    private Listener listener;
    private int playAge;
    private boolean autoShow, privacyShown, loggedIn, reg, able;
    private String userId = "";
    private int userType, lastType, maxTime, leftTime, single, max, left;
    private long mark;
    private RealNameAuthDialog dialog;

    private interface Answer {
        void on(int code, String msg, JSONObject data);
    }

    public static RequestHelper getInstane() {
        return INSTANCE;
    }

    public void init(Context ctx, String appKey, Listener listener) {
        context = ctx;
        this.appKey = appKey;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
        SharedPreferences prefs = prefs();
        reg = prefs.getBoolean("reg", false);
        userId = prefs.getString("user_id", "");
        lastType = prefs.getInt("user_type", 0);
        loggedIn = false;
        userType = 0;
        if (reg) {
            login(userId);
        } else if (autoShow && ctx instanceof Activity) {
            showRealNameDialog((Activity) ctx);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("yf_antiaddiction", Context.MODE_PRIVATE);
    }

    /** Posts kv (name, value, ...) as JSON to the action; the answer comes on the main thread. */
    private void request(URLConfigs.Action action, Answer answer, Object... kv) {
        executor.execute(() -> {
            JSONObject json;
            try {
                JSONObject body = new JSONObject().put("app_key", appKey);
                for (int i = 0; i < kv.length; i += 2) {
                    body.put((String) kv[i], kv[i + 1]);
                }
                HttpURLConnection c = (HttpURLConnection) new URL(URLConfigs.getUrlAction(action)).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                try (InputStream in = c.getInputStream()) {
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
                LogUtils.d(TAG, action.getName() + " " + body + " -> " + json);
            } catch (Exception e) {
                LogUtils.d(TAG, action.getName() + " failed: " + e);
                json = new JSONObject();
                try {
                    json.put("code", -1).put("msg", String.valueOf(e));
                } catch (Exception ignored) {
                }
            }
            JSONObject j = json;
            JSONObject data = j.optJSONObject("data");
            handler.post(() -> answer.on(j.optInt("code", -1), j.optString("msg"), data != null ? data : new JSONObject()));
        });
    }

    /** Takes the user fields present in an answer. */
    private void take(JSONObject d) {
        userType = d.optInt("user_type", userType);
        able = d.optBoolean("able", able);
        maxTime = d.optInt("max_time", maxTime);
        leftTime = d.optInt("left_time", leftTime);
        single = d.optInt("single_amount", single);
        max = d.optInt("max_amount", max);
        left = d.optInt("left_amount", left);
    }

    /** Answer of register and login. */
    private void logged(int code, String msg, JSONObject d) {
        if (code != 0) {
            listener.loginError(msg, code);
            return;
        }
        take(d);
        userId = d.optString("user_id");
        loggedIn = reg = true;
        mark = SystemClock.elapsedRealtime();
        prefs().edit().putBoolean("reg", true).putString("user_id", userId).putInt("user_type", userType).apply();
        if (dialog != null) {
            dialog.dismiss();
        }
        listener.loginSuccess(userId);
        listener.loginStatus(able ? 0 : TIME_UP);
    }

    public String getUserId() {
        return userId;
    }

    public void getAge(String idNumber, GetAgeCallback callback) {
        request(URLConfigs.Action.GETAGE, (code, msg, d) -> {
            if (code != 0) {
                callback.getAgeError(msg);
                listener.loginError(msg, code);
            } else if (d.optBoolean("is_play")) {
                callback.getAgeSucess(1, msg);
            } else {
                callback.getAgeError(TOO_YOUNG);
            }
        }, "id_number", idNumber, "play_age", playAge);
    }

    public void setIsPlayAge(int age) {
        playAge = age;
    }

    public void switchTestMode(boolean isTest) {
        request(URLConfigs.Action.SWITCH, (code, msg, d) -> LogUtils.d(TAG, "switch " + code), "test", isTest);
    }

    /** The one caller passes the real name first and the ID number second. */
    public void reg(String name, String idNumber) {
        request(URLConfigs.Action.REGISTER, this::logged, "name", name, "id_number", idNumber);
    }

    public boolean isReg() {
        return reg;
    }

    public void login(String userId) {
        request(URLConfigs.Action.LOGIN, this::logged, "user_id", userId);
    }

    public void loginOut() {
        loggedIn = false;
        userType = 0;
        listener.loginOut();
    }

    public boolean isAble() {
        return able;
    }

    public void checkAbled() {
        request(URLConfigs.Action.ACTIVE, (code, msg, d) -> {
            if (code != 0) {
                listener.checkError(msg);
            } else {
                take(d);
                listener.checkSuccess(able);
            }
        }, "user_id", userId);
    }

    public void pay(int amount) {
        request(URLConfigs.Action.PAY, (code, msg, d) -> take(d), "user_id", userId, "amount", amount);
    }

    public int maxAmount() {
        return max;
    }

    public int signleAmount() {
        return single;
    }

    public int leftAmount() {
        return left;
    }

    public int maxTime() {
        return maxTime;
    }

    public int leftTime() {
        return leftTime;
    }

    public int userType() {
        return userType;
    }

    public int getLastTimeUserType() {
        return lastType;
    }

    /** From the last known limits; -1 means no limit. */
    public boolean canPay(int amount) {
        return (single < 0 || amount <= single) && (left < 0 || amount <= left);
    }

    public void exit() {
        listener.exit();
    }

    public void onResume() {
        mark = SystemClock.elapsedRealtime();
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, HEART_MS);
    }

    public void onPause() {
        handler.removeCallbacks(beat);
        heart();
    }

    /** Sends the whole seconds played since the last beat while a user is logged in. */
    private void heart() {
        int seconds = (int) ((SystemClock.elapsedRealtime() - mark) / 1000);
        mark += seconds * 1000L;
        if (loggedIn && seconds > 0) {
            request(URLConfigs.Action.HEART, (code, msg, d) -> {
                take(d);
                if (code == TIME_UP && loggedIn) {
                    listener.loginStatus(code);
                }
            }, "user_id", userId, "seconds", seconds);
        }
    }

    public void showRealNameDialog(Activity activity) {
        dialog = new RealNameAuthDialog(activity);
        dialog.setOnAuthListener(new RealNameAuthDialog.OnAuthListener() {
            @Override
            public void onAuthSuccess(String name, String idNumber) {
                getAge(idNumber, new GetAgeCallback() {
                    @Override
                    public void getAgeSucess(int code, String message) {
                        reg(name, idNumber);
                    }

                    @Override
                    public void getAgeError(String msg) {
                        if (TOO_YOUNG.equals(msg)) {
                            reg(name, idNumber);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtils.d(TAG, "real-name dialog cancelled");
            }
        });
        dialog.show();
    }

    public void showPrivacy(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("隐私政策")
                .setMessage("我们仅为实名认证和防沉迷保护收集您的姓名和身份证号。")
                .setPositiveButton("同意", (d, w) -> listener.privacyDialogAgree())
                .setNegativeButton("不同意", (d, w) -> listener.privacyDialogDisagree())
                .setOnDismissListener(d -> listener.privacyDialogClose())
                .show();
        privacyShown = true;
        listener.privacyDialogShoweRsult(true);
    }

    public boolean isDisplayedPrivacyDialog() {
        return privacyShown;
    }

    public void setRealNameDialogAutoShow(boolean enable) {
        autoShow = enable;
    }
}
