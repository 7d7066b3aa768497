/*
 * Base of the analytics backends. The analytics services themselves are not part of this app, so
 * every call is written to the log with the name of the backend that received it.
 */
package syvitor.util.analytics;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

public class AnalyticsBase
{
    private static final String TAG = "AnalyticsBase";

    protected Activity mActivity = null;

    protected void Log(String call)
    {
        LogUtil.d(TAG, getClass().getSimpleName() + " --- " + call);
    }

    public void AnalyticsInit(Activity activity)
    {
        mActivity = activity;
        Log("AnalyticsInit");
    }

    void OnEvent(String eventID)
    {
        Log("OnEvent --- eventId: " + eventID);
    }

    void OnEvent(String eventID, String attributesID)
    {
        Log("OnEvent --- eventId: " + eventID + ", attributesId: " + attributesID);
    }

    public void OnTrackUserSetOnceEvent(String json)
    {
        Log("OnTrackUserSetOnceEvent --- jsonStr: " + json);
    }

    public void OnTrackUserSetEvent(String json)
    {
        Log("OnTrackUserSetEvent --- jsonStr: " + json);
    }

    public void OnTrackUserAdd(String json)
    {
        Log("OnTrackUserAdd --- jsonStr: " + json);
    }
}
