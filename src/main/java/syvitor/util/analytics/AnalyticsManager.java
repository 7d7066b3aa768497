/*
 * Routes analytics calls to five backends (GA, Firebase, YFDataAgent, AppsFlyer and Adjust),
 * chosen on each call by a type string. The constructor creates one instance of each backend, and
 * InitAnalytics must run afterwards to pass each one the stored activity. Plain events go to
 * whichever backend matches the type. User-property calls reach only YFDataAgent, and purchases
 * reach only AppsFlyer. Every method logs its arguments first, and a type that matches nothing is
 * logged and then ignored.
 */
package syvitor.util.analytics;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

public class AnalyticsManager
{
    private AnalyticsGA myAnalyticsGA = null;
    private AnalyticsFireBase myAnalyticsFireBase = null;
    private AnalyticsYFDataAgent myAnalyticsYFDataAgent = null;
    private AnalyticsAppsFlyer myAnalyticsAppsFlyer = null;
    private AnalyticsAdjust myAnalyticsAdjust = null;
    /**
     * Stored at construction and passed to every backend by InitAnalytics.
     */
    protected Activity mActivity = null;

    /**
     * The constructor does not set this field, and AntiAddictionController dereferences it
     * directly, so it must hold a manager before that code runs.
     */
    public static AnalyticsManager Instance = null;

    private static final String TAG = "AnalyticsManager";

    /**
     * The fields start as null, so each check passes and every manager gets its own fresh
     * backends, none of them initialised until InitAnalytics is called.
     */
    public AnalyticsManager(Activity activity)
    {
        this.mActivity = activity;
        if (myAnalyticsGA == null)
        {
            myAnalyticsGA = new AnalyticsGA();
        }

        if (myAnalyticsFireBase == null)
        {
            myAnalyticsFireBase = new AnalyticsFireBase();
        }

        if (myAnalyticsYFDataAgent == null)
        {
            myAnalyticsYFDataAgent = new AnalyticsYFDataAgent();
        }

        if (myAnalyticsAppsFlyer == null)
        {
            myAnalyticsAppsFlyer = new AnalyticsAppsFlyer();
        }

        if (myAnalyticsAdjust == null)
        {
            myAnalyticsAdjust = new AnalyticsAdjust();
        }
    }

    /**
     * Initialises the backends in a fixed order, GA first and Adjust last, all with the same
     * activity.
     */
    public void InitAnalytics()
    {
        myAnalyticsGA.AnalyticsInit(this.mActivity);
        myAnalyticsFireBase.AnalyticsInit(this.mActivity);
        myAnalyticsYFDataAgent.AnalyticsInit(this.mActivity);
        myAnalyticsAppsFlyer.AnalyticsInit(this.mActivity);
        myAnalyticsAdjust.AnalyticsInit(this.mActivity);
    }

    /**
     * Each check is a separate if rather than an else-if, and each compares against the enum
     * constant's toString(). A type equal to E_AnalyticsType.AppsFlyer.toString() is therefore
     * passed to myAnalyticsAppsFlyer. A null analyticsType throws a NullPointerException at the
     * first equals.
     */
    public void OnEvent(String eventID, String analyticsType)
    {
        LogUtil.d(TAG, "OnEvent --- eventId: " + eventID + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.GA.toString()))
        {
            myAnalyticsGA.OnEvent(eventID);
        }

        if (analyticsType.equals(E_AnalyticsType.FireBase.toString()))
        {
            myAnalyticsFireBase.OnEvent(eventID);
        }

        if (analyticsType.equals(E_AnalyticsType.YFDataAgent.toString()))
        {
            myAnalyticsYFDataAgent.OnEvent(eventID);
        }

        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString()))
        {
            myAnalyticsAppsFlyer.OnEvent(eventID);
        }

        if (analyticsType.equals(E_AnalyticsType.Adjust.toString()))
        {
            myAnalyticsAdjust.OnEvent(eventID);
        }
    }

    /**
     * Uses the same routing as the single-argument overload and passes attributesID through
     * unchanged. AntiAddictionController uses it to send a JSON string as the attributes of a bind
     * event.
     */
    public void OnEvent(String eventID, String attributesID, String analyticsType)
    {
        LogUtil.d(TAG, "OnEvent --- eventId: " + eventID + ", attributesId: " + attributesID + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.GA.toString()))
        {
            myAnalyticsGA.OnEvent(eventID, attributesID);
        }

        if (analyticsType.equals(E_AnalyticsType.FireBase.toString()))
        {
            myAnalyticsFireBase.OnEvent(eventID, attributesID);
        }

        if (analyticsType.equals(E_AnalyticsType.YFDataAgent.toString()))
        {
            myAnalyticsYFDataAgent.OnEvent(eventID, attributesID);
        }

        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString()))
        {
            myAnalyticsAppsFlyer.OnEvent(eventID, attributesID);
        }

        if (analyticsType.equals(E_AnalyticsType.Adjust.toString()))
        {
            myAnalyticsAdjust.OnEvent(eventID, attributesID);
        }
    }

    /**
     * Only the YFDataAgent type is forwarded here, and the same holds for OnTrackUserSetEvent and
     * OnTrackUserAdd. Any other type is only logged.
     */
    public void OnTrackUserSetOnceEvent(String json, String analyticsType)
    {
        LogUtil.d(TAG, "OnTrackUserSetOnceEvent --- jsonStr: " + json + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.YFDataAgent.toString()))
        {
            myAnalyticsYFDataAgent.OnTrackUserSetOnceEvent(json);
        }
    }

    public void OnTrackUserSetEvent(String json, String analyticsType)
    {
        LogUtil.d(TAG, "OnTrackUserSetEvent --- jsonStr: " + json + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.YFDataAgent.toString()))
        {
            myAnalyticsYFDataAgent.OnTrackUserSetEvent(json);
        }
    }

    public void OnTrackUserAdd(String json, String analyticsType)
    {
        LogUtil.d(TAG, "OnTrackUserAdd --- jsonStr: " + json + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.YFDataAgent.toString()))
        {
            myAnalyticsYFDataAgent.OnTrackUserAdd(json);
        }
    }

    /**
     * Only an AppsFlyer type forwards the purchase. The log labels af_content_id, af_content,
     * af_currency and af_price as eventId, sku, type and revenue.
     */
    public void OnRecordPurchaseEvent(String af_content_id, String af_content, String af_currency, double af_price, String analyticsType)
    {
        LogUtil.d(TAG, "OnRecordPurchaseEvent --- eventId: " + af_content_id + ", sku: " + af_content + ", type: " + af_currency + ", revenue: " + af_price + ", analyticsType: " + analyticsType);
        if (analyticsType.equals(E_AnalyticsType.AppsFlyer.toString()))
        {
            myAnalyticsAppsFlyer.OnRecordPurchaseEvent(af_content_id, af_content, af_currency, af_price);
        }
    }
}
