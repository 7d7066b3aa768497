/*
 * Analytics backend for Adjust. Every call is handled by AnalyticsBase, which logs it under this
 * backend's name.
 */
package syvitor.util.analytics;

public class AnalyticsAdjust extends AnalyticsBase
{
    private static final String TAG = "AnalyticsAdjust";
}
