/*
 * Starts WeChat payments from server-supplied prepay parameters and relays the result as JSON to
 * IAPUACommunication's success or failure callbacks. Purchase saves the order details in static
 * fields and passes the extra JSON to weChatPurchase, which hands six fields to WeChatIAPUtil.
 * When WeChat later starts this activity, onCreate gives the intent to the SDK, which dispatches
 * to onReq or onResp, and the activity finishes at once. onResp builds its callback from the saved
 * static fields.
 */
package com.ralvevik.android.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cg.iap.wechat.WeChatIAPUtil;

import syvitor.util.iap.IAPUACommunication;
import syvitor.util.utils.LogUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    /**
     * The same id is used to create and to register the API in onCreate; being public and static,
     * it can be set from elsewhere before WeChat starts this activity.
     */
    public static String wxAPPID = "YOUR_WX_APP_ID";
    private IWXAPI api;
    private WeChatIAPUtil weChatIAPUtil;
    // Static: the instance WeChat starts with its answer is not the one Purchase filled in.
    private static String productId,  orderId;
    private static String productName,productType;
    private static int price;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, wxAPPID);
        api.registerApp(wxAPPID);

        api.handleIntent(getIntent(), this);
        LogUtil.d(TAG, "onCreate");
        // Finishing right after handing over the intent gives the activity no screen of its own.
        finish();
    }

    public void Purchase(String productId, int price, String productName,
                         String currency, String orderId, String productType, String extra) {
        // These assignments go to static fields despite the "this." prefix, so the values survive
        // for the later instance that receives onResp.
        this.productId = productId;
        this.orderId = orderId;
        this.price = price;
        this.productName = productName;
        this.productType = productType;

        LogUtil.d(TAG,"extra----->" +extra);

        weChatPurchase(extra);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtil.d(TAG, "onNewIntent");

    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d(TAG, "onReq---openId=" + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 reports success, -2 cancellation and -1 any other error; a code outside these
        // three sends no callback at all.
        int result = resp.errCode;
        String code = "";
        String msg = "";
        LogUtil.d(TAG, "onResp---errCode=" + result);
        if (result == 0) {
            LogUtil.d(TAG, "支付成功");
            JSONObject callback = null; //当前页面回调
            try {
                callback = new JSONObject();
                // If Purchase has not run in this process these fields are null, and
                // JSONObject.put with a null value drops the key instead of storing it.
                callback.put("productId", this.productId);
                callback.put("productName", this.productName);
                callback.put("orderId", this.orderId);
                // zeusOrderId repeats the same order id, and payWay is the fixed "20013" on every
                // success.
                callback.put("zeusOrderId", this.orderId);
                callback.put("developerPayload", "");
                callback.put("receipt", "");
                callback.put("payWay", "20013");
                IAPUACommunication.purchaseSuccessCallBack(callback.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else if (result == -2) {
            LogUtil.d(TAG, "取消支付");
            JSONObject callback = null; //当前页面回调
            try {
                // Failure payloads carry code and msg as strings, e.g. {"code":"-2","msg":"取消购买"}.
                code = "-2";
                msg= "取消购买";
                callback = new JSONObject();
                callback.put("code", code);
                callback.put("msg", msg);
                IAPUACommunication.failCallBack(callback.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else if (result == -1) {
            LogUtil.d(TAG, "其他错误");
            JSONObject callback = null; //当前页面回调
            try {
                code = "-1";
                msg= "其他错误";
                callback = new JSONObject();
                callback.put("code", code);
                callback.put("msg", msg);
                IAPUACommunication.failCallBack(callback.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void weChatPurchase(String request) {
        weChatIAPUtil = new WeChatIAPUtil();
        LogUtil.d("$tag weChatPurchase ===> request:$request");
        try {
            // The request must be a JSON object holding all six string keys. A missing key throws
            // JSONException, which is rethrown as RuntimeException before any purchase starts.
            JSONObject body = new JSONObject(request);
            String partnerID = body.getString("partner_id"); //商户号
            String prepayID = body.getString("prepay_id"); // 预付单号
            String packageValue = body.getString("package"); // 扩展字段
            String nonce = body.getString("nonce_str"); // 随机串
            String timeStamp = body.getString("timestamp"); // 时间戳
            String sign = body.getString("sign"); // 签名

            weChatIAPUtil.purchase(partnerID, prepayID, packageValue, nonce, timeStamp, sign);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

}
