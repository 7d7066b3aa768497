/*
 * Analytics backends; AnalyticsManager compares a type string with each constant's name.
 */
package syvitor.util.analytics;

public enum E_AnalyticsType
{
    GA,
    FireBase,
    YFDataAgent,
    AppsFlyer,
    Adjust
}
