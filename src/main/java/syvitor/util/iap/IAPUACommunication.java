/*
 * Forwards payment events to Unity. Each static method logs the string and calls
 * UnityPlayer.UnitySendMessage on the "UACommunication" object, using the method name for that
 * event. The payload passes through unchanged, so its shape is set by the caller, such as
 * IAPController's success and failure JSON.
 */
package syvitor.util.iap;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

public class IAPUACommunication {
    private static String TAG = "IAPUACommunication";

    public static void queryProductDetailsSuccessCallBack(String queryProduct) {
        LogUtil.d(TAG, "PurchaseCallBack --- purchaseResult = " + queryProduct);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryProductDetailsCallBack", queryProduct);
    }

    public static void purchaseSuccessCallBack(String purchaseResult) {
        LogUtil.d(TAG, "purchaseSuccessCallBack --- purchaseResult = " + purchaseResult);
        UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", purchaseResult);
    }

    public static void queryPurchaseInAppCallBack(String inAppProductList){
        LogUtil.d(TAG, "queryPurchaseInAppCallBack --- result = " + inAppProductList);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryPurchasesInAppCallBack", inAppProductList);
    }

    public static void queryPurchaseSubsSuccessCallBack(String subProductList){
        LogUtil.d(TAG, "queryPurchaseSubsSuccessCallBack --- result = " + subProductList);
        UnityPlayer.UnitySendMessage("UACommunication", "QueryPurchasesSubsSuccessCallBack", subProductList);
    }

    public static void consumeProductSuccessCallBack(String consumeResult){
        LogUtil.d(TAG, "consumeProductSuccessCallBack --- result = " + consumeResult);
        UnityPlayer.UnitySendMessage("UACommunication", "ConsumeProductSuccessCallBack", consumeResult);
    }

    /**
     * Used for both cancellations and errors, so the receiver has to tell them apart from the code
     * and msg fields inside the payload.
     */
    public static void failCallBack( String failResult){
        LogUtil.d(TAG, "failCallBack --- result = "+failResult);
        UnityPlayer.UnitySendMessage("UACommunication", "IAPFailCallBack", failResult);
    }


}
