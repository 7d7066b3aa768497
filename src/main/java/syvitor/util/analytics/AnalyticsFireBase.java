/*
 * Analytics backend for FireBase. Every call is handled by AnalyticsBase, which logs it under this
 * backend's name.
 */
package syvitor.util.analytics;

public class AnalyticsFireBase extends AnalyticsBase
{
    private static final String TAG = "AnalyticsFireBase";
}
