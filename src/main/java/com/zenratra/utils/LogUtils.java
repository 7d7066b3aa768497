/*
 * The anti-addiction SDK's own logger; it writes only after setDebug(true).
 */
package com.zenratra.utils;

import android.util.Log;

public class LogUtils {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
