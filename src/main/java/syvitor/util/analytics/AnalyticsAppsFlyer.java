/*
 * Analytics backend for AppsFlyer, the only one that receives purchases. Every call is logged
 * under this backend's name by AnalyticsBase.
 */
package syvitor.util.analytics;

public class AnalyticsAppsFlyer extends AnalyticsBase
{
    private static final String TAG = "AnalyticsAppsFlyer";

    public void OnRecordPurchaseEvent(String af_content_id, String af_content, String af_currency, double af_price)
    {
        Log("OnRecordPurchaseEvent --- af_content_id: " + af_content_id + ", af_content: " + af_content
                + ", af_currency: " + af_currency + ", af_price: " + af_price);
    }
}
