/*
 * Runs Alipay payments and reports their outcome to Unity as JSON strings through
 * IAPUACommunication. initIAP builds both the WeChat and the Alipay helper, each with a listener
 * that turns results into success or failure callbacks, so it must run before any purchase.
 * Purchase stores the product and order fields in instance state, reads payWay from the extra JSON
 * and, for "20012", hands its "payment" string to Alipay. The listeners later read whatever the
 * latest Purchase call stored. consumeProduct and queryOrderInfo do nothing.
 */
package syvitor.util.iap;

import android.app.Activity;

import cg.iap.alipay.AlipayPurchaseListener;
import cg.iap.alipay.AlipayUtil;
import cg.iap.wechat.PurchaseListener;
import cg.iap.wechat.WeChatIAPUtil;

import syvitor.util.utils.LogUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPController extends IAPControllerBase {
    private String TAG = IAPController.class.getSimpleName();
    private Activity mActivity;

    private AlipayUtil myAlipayUtil;
    private WeChatIAPUtil myWeChatIAPUtil;

    /**
     * These fields are written by Purchase and read by the asynchronous SDK listeners; they are
     * null until the first Purchase call.
     */
    private String productId1;
    private String productName1;
    private String productDesc1;

    private String orderId1;
    private String extra1;
    private String payWay;

    public IAPController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Both helpers are created here and nowhere else, so the purchase methods depend on this
     * having run first.
     */
    void initIAP() {
        LogUtil.d(TAG, "initIAP---");
        weChatInit();
        alipayInit();
    }

    /**
     * extra must be a JSON object with a string payWay. A missing key throws JSONException, which
     * is rethrown as RuntimeException, and a non-string value fails the cast. Any payWay other
     * than "20012" does nothing here.
     */
    void Purchase(String productId, int productType, String productName, String productDesc, String orderId, String extra) {
        productId1 = productId;
        productName1 = productName;
        productDesc1 = productDesc;
        orderId1 = orderId;
        extra1 = extra;
        LogUtil.d(TAG, "productId=" + productId + "----orderId=" + orderId);
        try {
            JSONObject jsonObject = new JSONObject(extra);
            payWay = (String) jsonObject.get("payWay");
            LogUtil.d(TAG, "payWay=" + payWay);

            if (payWay == "20012" || payWay.equals("20012")) {
                // The whole extra string is passed on, because alipayPurchase reads "payment" from
                // that same object.
                alipayPurchase(extra);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    void consumeProduct() {

    }

    void queryOrderInfo() {

    }

    private void alipayInit() {
        myAlipayUtil = new AlipayUtil.Builder(mActivity)
                .setAppId("YOUR_ALIPAY_APP_ID")
                .setLogEnable(false)
                .setOnPurchaseListener(new AlipayPurchaseListener() {
                    @Override
                    public void onPurchaseSuccess(String result) {
                        // orderId is used for both orderId and zeusOrderId. developerPayload and
                        // receipt are empty, and payWay is fixed to "20012".
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("productId", productId1);
                            jsonObject.put("productName", productName1);
                            jsonObject.put("orderId", orderId1);
                            jsonObject.put("zeusOrderId", orderId1);
                            jsonObject.put("developerPayload", "");
                            jsonObject.put("receipt", "");
                            jsonObject.put("payWay", "20012");
                            IAPUACommunication.purchaseSuccessCallBack(jsonObject.toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        LogUtil.d("$tag onPurchaseSuccess ===> result=" + result);
                    }

                    @Override
                    public void onPurchaseCancel() {
                        LogUtil.d("$tag onPurchaseCancel===>");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Cancel and error both report code "-1" to failCallBack. Only msg
                            // differs: fixed text for a cancel, and the SDK's own message for an
                            // error.
                            jsonObject.put("code", "-1");
                            jsonObject.put("msg", "支付取消");
                            IAPUACommunication.failCallBack(jsonObject.toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onPurchaseError(String msg) {
                        LogUtil.d("$tag onPurchaseError===>msg=" + msg);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", "-1");
                            jsonObject.put("msg", msg);
                            IAPUACommunication.failCallBack(jsonObject.toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).build();
    }

    private void alipayPurchase(String request) {
        LogUtil.d("$tag alipayPurchase ===> request=" + request);

        try {
            JSONObject jsonObject = new JSONObject(request);
            // The "payment" value is passed unchanged to AlipayUtil.purchase as the order string.
            String orderInfo = (String) jsonObject.get("payment");
            myAlipayUtil.purchase(orderInfo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void weChatInit() {
        myWeChatIAPUtil = new WeChatIAPUtil.Builder(mActivity)
                .setLogEnable(false)
                .registerApp("YOUR_WECHAT_APP_ID")
                .setOnPurchaseListener(new PurchaseListener() {
                    @Override
                    public void onRequest(BaseReq baseReq) {
                        LogUtil.d(TAG, "myWeChatIAPUtil--onRequest---baseReq---->" + baseReq);
                        LogUtil.d(TAG, "myWeChatIAPUtil--onRequest---baseReq--openId-->" + baseReq.openId);
                    }

                    @Override
                    public void onComplete(BaseResp baseResp) {
                        // errCode 0 counts as success. Any other value is reported as a failure
                        // carrying the SDK's integer errCode and its errStr.
                        if (baseResp.errCode == 0) {
                            LogUtil.d(TAG, "myWeChatIAPUtil---购买完成");
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Unlike the Alipay payload, this one carries extra1 as
                                // developerPayload, has no receipt field, and uses payWay "20013".
                                jsonObject.put("productId", productId1);
                                jsonObject.put("productName", productName1);
                                jsonObject.put("orderId", orderId1);
                                jsonObject.put("zeusOrderId", orderId1);
                                jsonObject.put("developerPayload", extra1);
                                jsonObject.put("payWay", "20013");
                                IAPUACommunication.purchaseSuccessCallBack(jsonObject.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            LogUtil.d(TAG, "myWeChatIAPUtil---购买失败");
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", baseResp.errCode);
                                jsonObject.put("msg", baseResp.errStr);
                                IAPUACommunication.failCallBack(jsonObject.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                    }

                }).build();
    }

    private void weChatPurchase(String request) {
        LogUtil.d("$tag weChatPurchase ===> request--->" + request);
        try {
            // "payment" is itself a JSON string and is parsed a second time. Each of the six
            // fields must be present as a string: a missing key throws JSONException, which is
            // rethrown as RuntimeException, and a non-string value fails its cast.
            JSONObject tempObj = new JSONObject(request);
            String payment = tempObj.getString("payment");
            JSONObject jsonObject = new JSONObject(payment);
            String partnerId = (String) jsonObject.get("partnerId");
            String prepayId = (String) jsonObject.get("prepayId");
            String packageValue = (String) jsonObject.get("package");
            String nonceStr = (String) jsonObject.get("nonceStr");
            String timeStamp = (String) jsonObject.get("timeStamp");
            String sign = (String) jsonObject.get("sign");

            myWeChatIAPUtil.purchase(partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
