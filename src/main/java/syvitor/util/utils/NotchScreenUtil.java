/*
 * Tells whether the activity's screen has a notch, from the display cutout of its window.
 */
package syvitor.util.utils;

import android.app.Activity;
import android.view.WindowInsets;

public class NotchScreenUtil {
    public static NotchScreenUtil Instance;

    private final Activity mActivity;

    public NotchScreenUtil(Activity activity) {
        mActivity = activity;
    }

    public boolean hasNotchScreen() {
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
