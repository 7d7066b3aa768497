/*
 * Reads and writes booleans in a named SharedPreferences file of the given context.
 */
package syvitor.util.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    private SharedPreferencesUtil() {}

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    public boolean GetBooleanData(Context context, String fileName, String key) {
        // A missing key reads as false, so a key never saved looks the same as one saved as false.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void SaveBooleanData(Context context, String fileName, String key, boolean value) {
        // apply() writes to disk in the background, but the in-memory value is there at once, so
        // GetBooleanData with the same file and key sees it immediately.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
