/*
 * The app's Application. Keeps the activities that register with AddActivity, starting the
 * network check for each, and finishes them through RemoveActivity.
 */
package com.ralvevik.android.cn;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import syvitor.util.dialog.DialogUtil;

public class MyApplication extends Application {
    private final List<Activity> activities = new ArrayList<>();

    public void AddActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        DialogUtil.StartNetworkDialogTimer(activity, this);
    }

    public void RemoveActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }
}
