/*
 * The app's logger over android.util.Log. Nothing is written while isDebug is false.
 */
package syvitor.util.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isDebug = true;

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }
}
