/*
 * Runs an Alipay payment and turns its result map into listener calls. The Builder writes the
 * listener, app id and log switch into static fields shared by every instance, so they need to be
 * set before purchase is called. purchase runs the SDK call on a new thread, then posts the result
 * to the main looper, where handlePayResult maps the status code to success, error or cancel.
 */
package cg.iap.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * desc   : 支付宝支付工具类
 */
public class AlipayUtil {

    private static final String TAG = "Android ===> SDK";
    /**
     * Static, so setLogEnable on any Builder changes logging for every instance.
     */
    private static boolean isLog = true;
    private final Activity mActivity;

    /**
     * Set only through the Builder; while it is null, results are dropped with no callback.
     */
    private static AlipayPurchaseListener myAliPurchaseListener;
    private static String mAppId = "";

    public AlipayUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 调起支付宝支付，回调在主线程处理
     */
    public void purchase(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 waits for the payment flow to finish, which is why it runs on this worker
                // thread and not the caller's.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                // Hands the result back to the main thread so listener callbacks can touch the UI.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handlePayResult(result);
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        // Returns at once; the outcome arrives later through the listener.
        payThread.start();
    }

    private void handlePayResult(Map<String, String> result) {
        if (result == null || myAliPurchaseListener == null) {
            return;
        }
        // resultStatus picks the branch; result carries the data passed on success.
        String resultStatus = result.get("resultStatus");
        String resultData = result.get("result");
        log("=== AlipayUtil === purchase ===> result:" + result);
        // For example, resultStatus 6001 calls onPurchaseCancel, while an unlisted code such as
        // 7000 falls to default and reports code -1.
        switch (resultStatus) {
            // Only 9000 yields success; the raw result string is handed on unchanged.
            case "9000"://订单支付成功
                // 同步返回需要验证的信息
                myAliPurchaseListener.onPurchaseSuccess(resultData);
                break;
            // 8000 and 6004 go to onPurchaseError even though the money may have moved, so the
            // caller must check the order.
            case "8000"://正在处理中，支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态
                myAliPurchaseListener.onPurchaseError("{code:8000,msg:正在处理中，支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态}");
                break;
            case "4000"://订单支付失败
                myAliPurchaseListener.onPurchaseError("{code:4000,msg:订单支付失败}");
                break;
            case "5000"://重复请求
                myAliPurchaseListener.onPurchaseError("{code:5000,msg:重复请求}");
                break;
            case "6001"://用户中途取消
                myAliPurchaseListener.onPurchaseCancel();
                break;
            case "6002"://(6002)网络连接出错
                myAliPurchaseListener.onPurchaseError("{code:6002,msg:网络连接出错}");
                break;
            case "6004"://(6004)支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态
                myAliPurchaseListener.onPurchaseError("{code:6004,msg:支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态}");
                break;
            default://其它支付错误
                myAliPurchaseListener.onPurchaseError("{code:-1,msg:未知错误}");
                break;
        }
    }

    private void log(String msg) {
        if (isLog) {
            Log.d(TAG, msg);
        }
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnPurchaseListener(AlipayPurchaseListener listener) {
            // Replaces the static listener used by all instances, including purchases still in
            // flight.
            myAliPurchaseListener = listener;
            return this;
        }

        public Builder setAppId(String mAppId) {
            AlipayUtil.mAppId = mAppId;
            return this;
        }

        public Builder setLogEnable(boolean isLog) {
            AlipayUtil.isLog = isLog;
            return this;
        }

        /**
         * Only the Activity is kept; the other settings already live in static fields.
         */
        public AlipayUtil build() {
            return new AlipayUtil(activity);
        }
    }


}
