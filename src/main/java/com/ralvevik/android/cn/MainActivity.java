/*
 * Main game activity that ties the Unity player, splash, activation-code field and SDK managers
 * together. BaseActivity.onCreate calls initView and setListener in turn. initView builds
 * the splash and every manager singleton, then either shows the user-info dialog or starts the
 * SDKs. setListener connects the code field to CDKManager. Pauses and resumes are forwarded to the
 * anti-addiction SDK, and getResources pins the font scale.
 */
package com.ralvevik.android.cn;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;

import syvitor.util.ad.AdManager;
import syvitor.util.ad.GetOaidObject;
import syvitor.util.ali.AliFusionManager;
import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.antiaddiction.AntiAddictionManager;
import syvitor.util.common.CommonManager;
import syvitor.util.dialog.DialogUtil;
import syvitor.util.iap.IAPManager;
import syvitor.util.utils.LogUtil;
import syvitor.util.utils.NotchScreenUtil;
import syvitor.util.utils.SharedPreferencesUtil;
import syvitor.util.view.CDKManager;
import syvitor.util.view.MyEditText;

import com.zenratra.antiaddiction.YFAntiaddiction;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private final String tag = "=== UnityPlayerActivity === ";

    private MyApplication myApplication;
    private FrameLayout mLayoutContainer;
    private MyEditText et_cdk;
    private Button btn_cdk;
    private Button bt_login;
    private Button bt_pay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Only logs the class name of the top activity of the first running task.
        ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
        String currentActivity = taskInfo.topActivity.getClassName();
        Log.d("current activity is ",currentActivity);
        myApplication = (MyApplication) getApplication();
        myApplication.AddActivity(this);

        mLayoutContainer = findViewById(R.id.main_layout_container);
        et_cdk = findViewById(R.id.et_cdk);
        btn_cdk = findViewById(R.id.btn_cdk);

        // SplashActivity is a plain helper that puts mUnityPlayer and the splash view into the
        // container, so the container must be looked up first.
        SplashActivity.Instance = new SplashActivity(this, mLayoutContainer, mUnityPlayer);
        SplashActivity.Instance.ShowSplashLayoutEnable();

        // Each manager gets this activity and is stored in its static Instance. These must exist
        // before setListener and initSdk, which read CDKManager.Instance, AdManager.Instance and
        // the others.
        CommonManager.Instance = new CommonManager(this); //Common
        NotchScreenUtil.Instance = new NotchScreenUtil(this); //异形屏
        AdManager.Instance = new AdManager(this);  //ad
        AnalyticsManager.Instance = new AnalyticsManager(this);  //数据统计
        AntiAddictionManager.Instance = new AntiAddictionManager(this);  //防沉迷
        CDKManager.Instance = new CDKManager(this, btn_cdk, et_cdk);  //CDK
        IAPManager.Instance = new IAPManager(this);  //支付
        AliFusionManager.Instance = new AliFusionManager(this);  //AliFusionManager

        // The "isShowUserInfo" flag in the "UserInfo" preferences decides the start. While it
        // reads false, the user-info dialog is shown and initSdk is not called from here; once it
        // is true, the SDKs start at once.
        boolean isShow = SharedPreferencesUtil.getInstance().GetBooleanData(
                this,
                "UserInfo",
                "isShowUserInfo");
        if (!isShow) {
            DialogUtil.ShowUserInfoDialog(this);
        } else {
            initSdk();
        }
    }

    /**
     * Starts the SDKs in a fixed order: OAID first, then ads, analytics, anti-addiction and
     * payments, each through the instance created in initView.
     */
    @Override
    public void initSdk() {
        //初始化 OAID
        GetOaidObject.instance.initOaidSdk(this);
        //初始化 ad
        AdManager.Instance.InitAd();
        //初始化 analytics
        AnalyticsManager.Instance.InitAnalytics();
        //初始化 antiAddiction 防沉迷
        AntiAddictionManager.Instance.InitAntiAddiction();
        //初始化支付
        IAPManager.Instance.initIAP();
    }

    @Override
    public void setListener() {

        /*CDK 输入监听*/
        et_cdk.addTextChangedListener(CDKManager.Instance.textWatcher);//增加监听事件
        // All three listeners come from CDKManager.Instance, so initView must already have created
        // it.
        et_cdk.setOnEditorActionListener(CDKManager.Instance.textAction);//软键盘按键监听
        et_cdk.SetOnKeyPreImeListener(CDKManager.Instance.textKey);//输入框在输入法处理前的按键监听
        btn_cdk.setOnClickListener(v -> {
            //点击关闭输入框
            CDKManager.Instance.CloseInput();
        });

        JSONObject obj = new JSONObject();
        try {
            obj.put("payment","app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22out_trade_no%22%3A%22MTt6zY5gv6XGTDiiAPnqVZ%22%2C%22subject%22%3A%22%E6%9C%88%E5%8D%A1%22%2C%22total_amount%22%3A%2230.00%22%7D&charset=utf-8&format=JSON&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fpay.example%2Fgame%2Fapi%2Fv1%2Fpay%2F20012&sign=YOUR_SIGNATURE&sign_type=RSA2&timestamp=2026-04-09+14%3A59%3A24&version=1.0");
            obj.put("payWay","20012");
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, which would stop onCreate.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(tag + " onPause ===> ");
        //防沉迷
        YFAntiaddiction.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(tag + " onResume ===> ");
        //防沉迷
        YFAntiaddiction.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(tag + " onRestart ===> ");
    }

    private JSONObject paymentInnerJson;
    @Override
    public Resources getResources() {
        //禁用系统字体缩放策略
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }
}
