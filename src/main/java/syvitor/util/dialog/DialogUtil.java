/*
 * Builds and drives the app's modal dialogs through MyDialog.Builder: a consent dialog whose
 * agreement starts the OAID, ad, analytics, anti-addiction and payment SDKs, a no-network dialog
 * watched by a one-second timer, and an anti-addiction notice. State is static and shared between
 * calls: myDialog, isProcessing and mainHandler for the consent flow, and networkDialog,
 * isShowNetworkDialog and networkDialogTimer for the network flow. The timer must start only after
 * CommonManager's Instance is set, since each tick asks it whether a network is up.
 */
package syvitor.util.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import syvitor.util.ad.AdManager;
import syvitor.util.ad.GetOaidObject;
import syvitor.util.ali.AliFusionManager;
import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.antiaddiction.AntiAddictionManager;
import syvitor.util.common.CommonManager;
import syvitor.util.iap.IAPManager;
import syvitor.util.utils.LogUtil;
import syvitor.util.utils.SharedPreferencesUtil;

import com.ralvevik.android.cn.MyApplication;
import com.ralvevik.android.cn.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtil {

    /**
     * Consent dialog from the latest ShowUserInfoDialog call; it also supplies the context for the
     * cooldown toast.
     */
    private static MyDialog myDialog;
    /**
     * Elapsed-realtime stamp of the last toast shown; starting at 0 lets the first toast through
     * once the device has been up for 2500 ms.
     */
    private static long lastToastTime = 0;
    private static final long TOAST_COOLDOWN_MS = 2500; // Toast最多每2.5秒显示一次

    // 防抖标志位
    private static boolean[] isProcessing;
    /**
     * Main-looper handler that clears isProcessing 500 ms after a handled tap; it and the
     * one-element isProcessing array are recreated each time the consent dialog is shown.
     */
    private static Handler mainHandler;

    /**
     * 显示个人信息收集对话框
     */
    public static void ShowUserInfoDialog(Activity activity) {
        // The builder makes the dialog in its constructor, so create can run before the views are
        // wired and later builder calls still act on myDialog.
        MyDialog.Builder builder = new MyDialog.Builder(activity, R.layout.userinfo_dialog);
        myDialog = builder.create();

        // 初始化防抖
        isProcessing = new boolean[]{false};
        mainHandler = new Handler(Looper.getMainLooper());

        // 设置基本对话框属性
        builder.initView(R.id.userInfo_dialog_tv_title, R.id.userInfo_dialog_tv_message,
                        R.id.userInfo_dialog_btn_cancel, R.id.userInfo_dialog_btn_agree)
                .setCancelable(false)
                .setOnCancelListener(v -> {
                    // The first cancel tap ends the process with System.exit; isProcessing makes
                    // any further tap return at once.
                    LogUtil.d("999--取消");
                    // 防抖处理
                    if (isProcessing[0]) return;
                    isProcessing[0] = true;

                    // 退出应用
                    System.exit(0);

                    // 重置防抖标志
                    mainHandler.postDelayed(() -> isProcessing[0] = false, 500);
                })
                .setOnConfirmListener(v -> {
                    // btnAgree below is found by the same confirm id, so its click handler takes
                    // this listener's place whenever both views exist; this one runs only when
                    // they do not.
                    LogUtil.d("999--确认1");
                    myDialog.dismiss();
                    CheckBox cb_agree = myDialog.findViewById(R.id.cb_agree0);
                    boolean isChecked = cb_agree.isChecked();

                    // Writes true to UserInfo/isShowUserInfo before any SDK starts.
                    SharedPreferencesUtil.getInstance().SaveBooleanData(activity, "UserInfo", "isShowUserInfo", true);
                    GetOaidObject.getInstance().initOaidSdk(activity);
                    AdManager.Instance.InitAd();
                    AnalyticsManager.Instance.InitAnalytics();
                    AntiAddictionManager.Instance.InitAntiAddiction();
                    if (AliFusionManager.Instance != null && IAPManager.Instance != null)
                        IAPManager.Instance.initIAP();
                });

        myDialog.show();

        // 初始化复选框和按钮
        CheckBox cbAgree = myDialog.findViewById(R.id.cb_agree0);
        Button btnAgree = myDialog.findViewById(R.id.userInfo_dialog_btn_agree);

        // If either view is missing, the agree button keeps the confirm listener above and the
        // checkbox is not enforced.
        if (cbAgree != null && btnAgree != null) {
            // 设置按钮初始状态（半透明，可点击）
            btnAgree.setAlpha(0.5f);
            // Stays clickable while unchecked so a tap can raise the reminder toast; only the
            // alpha gives the disabled look.
            btnAgree.setClickable(true);

            // 复选框状态变化监听
            cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
                btnAgree.setAlpha(isChecked ? 1f : 0.5f);
            });

            // 同意按钮点击事件
            btnAgree.setOnClickListener(v -> {
                // An unchecked box yields a throttled reminder instead of agreeing.
                if (!cbAgree.isChecked()) {
                    showToastWithCooldown("请先阅读并同意用户协议和隐私政策");
                } else {
                    handleAgreeAction(activity, myDialog);
                }
            });
        }
    }

    /**
     * 处理同意按钮的逻辑
     */
    private static void handleAgreeAction(Activity activity, MyDialog myDialog) {
        LogUtil.d("999--确认2");

        // 防抖处理
        if (isProcessing[0]) return;
        // Set before dismissing, so a second tap within 500 ms returns at once; the delayed post
        // at the end clears it.
        isProcessing[0] = true;

        // 关闭对话框
        myDialog.dismiss();

        // 保存用户信息已显示
        SharedPreferencesUtil.getInstance().SaveBooleanData(activity, "UserInfo", "isShowUserInfo", true);

        // 初始化各个SDK
        GetOaidObject.getInstance().initOaidSdk(activity);
        AdManager.Instance.InitAd();
        AnalyticsManager.Instance.InitAnalytics();
        AntiAddictionManager.Instance.InitAntiAddiction();
        // Unlike the confirm listener, IAP starts whenever IAPManager.Instance exists, without
        // checking AliFusionManager.
        if (IAPManager.Instance != null)
            IAPManager.Instance.initIAP();

        // 重置防抖标志
        mainHandler.postDelayed(() -> isProcessing[0] = false, 500);
    }


    /**
     * 防抖方式显示Toast消息
     */
    private static void showToastWithCooldown(String message) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the cooldown: after a
        // toast at 10000 ms, a tap at 11000 gives 1000, below 2500, and is dropped; a tap at 12600
        // gives 2600 and shows.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastToastTime >= TOAST_COOLDOWN_MS) {
            Toast.makeText(myDialog.getContext(), message, Toast.LENGTH_SHORT).show();
            lastToastTime = currentTime;
        }
    }


    private static MyDialog networkDialog;
    private static boolean isShowNetworkDialog;
    private static Timer networkDialogTimer;

    /**
     * 显示网络检测对话框
     */
    public static void ShowNetworkDialog(Activity activity, MyApplication myApp) {
        // Set before building, so timer ticks that still see no network skip opening a second
        // dialog.
        isShowNetworkDialog = true;
        MyDialog.Builder builder = new MyDialog.Builder(activity, R.layout.network_dialog);
        networkDialog = builder.create();
        builder.setCancelable(false)
                .initView(R.id.network_dialog_tv_title, R.id.network_dialog_tv_message, R.id.network_dialog_btn_exit, R.id.network_dialog_btn_settings)
                .setOnCancelListener(v -> {
                    // Exit hands the activity to RemoveActivity; the settings button opens
                    // wireless settings and leaves the dialog up, and only the timer dismisses it
                    // once a network is seen.
                    if (myApp != null) myApp.RemoveActivity(activity);
                })
                .setOnConfirmListener(v -> {
                    activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                });
        networkDialog.show();
    }

    /**
     * 启动后台刷新，每秒检测网络一次
     */
    public static void StartNetworkDialogTimer(final Activity activity, final MyApplication myApplication){
        networkDialogTimer = new Timer();
        // Runs once at once, then 1000 ms after each run on the Timer's own thread, so the check
        // and all dialog work are posted to the UI thread.
        networkDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    if (!(CommonManager.getInstance().IsNetwork())) {
                        if (!isShowNetworkDialog) {
                            ShowNetworkDialog(activity, myApplication);
                        }
                    } else {
                        // A tick queued before the cancel can still run afterwards, so the timer
                        // is checked for null before it is cancelled.
                        if (networkDialogTimer != null) {
                            networkDialogTimer.cancel();
                            networkDialogTimer = null;
                        }
                        if (networkDialog != null) {
                            networkDialog.dismiss();
                        }
                        // Clearing the flag lets a later loss of network show the dialog again,
                        // but only once the timer has been started again.
                        isShowNetworkDialog = false;
                    }
                });
            }
        }, 0, 1000);
    }


    /**
     * 显示实名认证信息和游戏时间对话框
     */
    public static void ShowAntiAddictionDialog(Activity activity) {
        // Uses a local dialog instead of the static fields, so it leaves the consent and network
        // flows untouched; cancel finishes the activity, agree only dismisses.
        MyDialog.Builder builder = new MyDialog.Builder(activity, R.layout.antiaddiction_dialog);
        MyDialog localDialog = builder.create();
        builder.initView(R.id.antInfo_dialog_tv_title, R.id.antInfo_dialog_tv_message, R.id.antInfo_dialog_btn_cancel, R.id.antInfo_dialog_btn_agree)
                .setCancelable(false)
                .setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        localDialog.dismiss();
                    }
                });
        localDialog.show();
    }
}
