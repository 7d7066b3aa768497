/*
 * Callback contract for Alipay payment outcomes: success data, error message, or cancel.
 */
package cg.iap.alipay;

/**
 * desc   : 支付宝支付-回调接口
 */
public interface AlipayPurchaseListener {

    void onPurchaseSuccess(String isPurResult);

    void onPurchaseError(String message);

    void onPurchaseCancel();

}
