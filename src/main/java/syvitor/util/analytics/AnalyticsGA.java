/*
 * Analytics backend for GA. Every call is handled by AnalyticsBase, which logs it under this
 * backend's name.
 */
package syvitor.util.analytics;

public class AnalyticsGA extends AnalyticsBase
{
    private static final String TAG = "AnalyticsGA";
}
