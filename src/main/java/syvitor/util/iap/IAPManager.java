/*
 * Entry point for purchases. The constructor builds an IAPController and a WXPayEntryActivity
 * object, and purchase routes on the payWay field of the request JSON: "20012" goes to the
 * controller and "20013" goes to the WeChat object. queryInAppAsync forwards to queryOrderInfo,
 * and the other query and consume methods are empty.
 */
package syvitor.util.iap;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

import com.ralvevik.android.cn.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPManager {
    public static IAPManager Instance;
    private IAPController myIAPController = null;
    private WXPayEntryActivity mWXPayEntryActivity = null;
    public IAPManager(Activity mActivity) {
        myIAPController = new IAPController(mActivity);
        if (mWXPayEntryActivity==null){
            mWXPayEntryActivity = new WXPayEntryActivity();
        }
    }

    public void initIAP() {
        myIAPController.initIAP();
    }

    public void queryProductDetailsAsync(String skuList) {
    }

    public void querySubsAsync() {
    }

    public void queryInAppAsync() {
        myIAPController.queryOrderInfo();
    }

    /**
     * request, not extra, is given to the controller as its extra, because IAPController reads
     * payWay and payment from it. A request without payWay throws, and any other payWay value is
     * ignored.
     */
    public void purchase(String productId, int productType,String productName, String productDesc,String orderId,String extra,String request) {
        LogUtil.d("IAPController", "purchase");
        try {
            JSONObject jsonObject = new JSONObject(request);
            String payWay= jsonObject.getString("payWay");
            if (payWay == "20012" || payWay.equals("20012")){
                myIAPController.Purchase(productId, productType,productName,productDesc,orderId,request);
            }
            else if (payWay == "20013" || payWay.equals("20013")){
                mWXPayEntryActivity.Purchase(productId, productType,productName,productDesc,orderId,extra,request);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public void consumeProductAsync(String purchaseToken, String productId) {
    }
}
