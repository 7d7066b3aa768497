/*
 * Analytics backend for YFDataAgent. Both OnEvent overloads have empty bodies, so events routed
 * here do nothing in this class. Init and the three user-property calls are passed straight to
 * AnalyticsBase.
 */
package syvitor.util.analytics;

import android.app.Activity;

public class AnalyticsYFDataAgent extends AnalyticsBase
{
    private static final String TAG = "AnalyticsYFDataAgent";

    @Override
    void OnEvent(String eventID) {
    }

    @Override
    void OnEvent(String eventID, String attributesID) {
    }

    @Override
    public void OnTrackUserSetOnceEvent(String json) {
        super.OnTrackUserSetOnceEvent(json);
    }

    @Override
    public void OnTrackUserSetEvent(String json) {
        super.OnTrackUserSetEvent(json);
    }

    @Override
    public void OnTrackUserAdd(String json) {
        super.OnTrackUserAdd(json);
    }

    @Override
    public void AnalyticsInit(Activity activity) {
        super.AnalyticsInit(activity);
    }
}
