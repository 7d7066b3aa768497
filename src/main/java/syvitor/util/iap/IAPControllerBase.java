/*
 * Declares the package-private operations a payment controller must implement, plus SkuType string
 * constants for subscription and in-app products.
 */
package syvitor.util.iap;

public abstract class IAPControllerBase {
    public interface SkuType {
        final String SUBS = "subs"; // 包月业务商品
        final String InAPP = "inapp"; // 游戏内商品
    }

    abstract void initIAP();

    abstract void Purchase(String productId, int productType, String productName, String productDesc, String orderId, String extra);

    abstract void queryOrderInfo();

    abstract void consumeProduct();
}
