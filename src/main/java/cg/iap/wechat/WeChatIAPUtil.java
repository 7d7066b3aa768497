/*
 * Wraps the WeChat Open SDK payment flow. The Builder fills static fields (app id, the IWXAPI
 * object, the listener, the log flag), and build returns an instance that reads them, so every
 * instance shares the most recent configuration. purchase copies the order fields and the
 * registered app id into a PayReq and sends it through the IWXAPI. As an IWXAPIEventHandler, each
 * instance passes the SDK's request and response events on to the registered PurchaseListener.
 * registerApp has to run before purchase, or no request is sent.
 */
package cg.iap.wechat;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatIAPUtil implements IWXAPIEventHandler {
    private static final String TAG = "Android ===> SDK";

    /**
     * 日志开关
     */
    private static boolean isLog = true;
    /**
     * 微信监听
     */
    private static PurchaseListener mPurchaseListener;
    /**
     * 功能api接口
     */
    private static IWXAPI wxAPI;
    /**
     * appId
     */
    private static String mAppId = "";

    /**
     * 通过建造者模式--Builder
     */
    public static class Builder {
        /**
         * 上下文
         */
        private Activity mActivity;

        /**
         * 初始化
         *
         * @param activity 上下文
         */
        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        /**
         * 微信注册appid
         *
         * @return Builder
         */
        public WeChatIAPUtil.Builder registerApp(String appid) {
            // These writes go to the outer class's static fields, so each call replaces the app id
            // and API object for all instances; createWXAPI uses the activity given to the Builder
            // constructor.
            mAppId = appid;
            wxAPI = WXAPIFactory.createWXAPI(mActivity, mAppId);
            wxAPI.registerApp(mAppId);
            return this;
        }

        /**
         * 支付监听
         *
         * @param onPurchaseListener 监听回调
         * @return Builder
         */
        public WeChatIAPUtil.Builder setOnPurchaseListener(PurchaseListener onPurchaseListener) {
            mPurchaseListener = onPurchaseListener;
            return this;
        }

        /**
         * 设置log开关
         *
         * @return Builder
         */
        public WeChatIAPUtil.Builder setLogEnable(boolean enable) {
            isLog = enable;
            return this;
        }

        /**
         * 完成后返回WeChatIAPUtil对象
         *
         * @return WeChatIAPUtil对象
         */
        public WeChatIAPUtil build() {
            // The new instance has no fields of its own and depends entirely on what the Builder
            // setters stored.
            return new WeChatIAPUtil();
        }
    }

    /**
     * 进行app内微信支付
     *
     * @param partnerId 商家id
     * @param prepayId  预支付交易会话ID
     * @param pkg       package 扩展字段
     * @param nonceStr  随机字符串
     * @param timeStamp 时间戳
     * @param sign      签名
     */
    public void purchase(String partnerId, String prepayId, String pkg, String nonceStr, String timeStamp, String sign) {
        PayReq request = new PayReq();//调用微信支付的对象
        // Comes from the last registerApp call, not from a parameter.
        request.appId = mAppId;//应用appId
        request.partnerId = partnerId;//商家id
        request.prepayId = prepayId;//预支付交易会话ID
        request.packageValue = pkg;//package 扩展字段
        request.nonceStr = nonceStr;//随机字符串
        request.timeStamp = timeStamp;//时间戳
        request.sign = sign;//签名

        // wxAPI stays null until registerApp runs; without it the request is dropped silently.
        if (wxAPI != null) {
            //直接发起请求
            wxAPI.sendReq(request);
        }
    }

    /**
     * 日志
     *
     * @param log 需要打印的日志
     */
    private void log(String log) {
        if (isLog) {
            Log.d(TAG, log);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The listener is optional; events that arrive before setOnPurchaseListener, or with no
        // listener set, are ignored.
        if (mPurchaseListener != null) {
            mPurchaseListener.onRequest(baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mPurchaseListener != null) {
            mPurchaseListener.onComplete(baseResp);
        }
    }
}
