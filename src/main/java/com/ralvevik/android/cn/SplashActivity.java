/*
 * Layers a splash view over the Unity player in one FrameLayout and removes it later. It is a
 * plain helper held in a static Instance, not an Activity.
 */
package com.ralvevik.android.cn;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

/*启动页*/
public class SplashActivity {
    Activity mActivity;
    FrameLayout mLayoutContainer;
    UnityPlayer mUnityPlayer;
    public static SplashActivity Instance;
    /**
     * These are the child positions in the container. A FrameLayout draws later children on top,
     * so the splash at 1 covers the game at 0.
     */
    final int INDEX_UNITY = 0;
    final int INDEX_SPLASH = 1;
    public static boolean isLog = true;


    public SplashActivity(Activity mActivity, FrameLayout mLayoutContainer, UnityPlayer mUnityPlayer) {
        this.mActivity = mActivity;
        this.mLayoutContainer = mLayoutContainer;
        this.mUnityPlayer = mUnityPlayer;
    }

    /**
     * Call this once: adding mUnityPlayer again while it already has a parent makes addView throw.
     */
    public void ShowSplashLayoutEnable(){
        View splashView = LayoutInflater.from(mActivity).inflate(R.layout.activity_splash, null);
        mLayoutContainer.addView(mUnityPlayer, INDEX_UNITY, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutContainer.addView(splashView, INDEX_SPLASH, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void HideSplash() {
        // isLog is cleared before the activity check, so it becomes false even when nothing is
        // removed.
        isLog = false;
        LogUtil.d("HideSplash----");
        // Returns early when the activity is null, finishing or destroyed, so no view work is
        // posted for it.
        if(mActivity == null || (mActivity.isFinishing())
                || (mActivity.isDestroyed())){
            return;
        }
        mActivity.runOnUiThread(()->{
            // Removal needs at least two children. Once the splash is gone the count is 1, so a
            // repeated call leaves the Unity view in place.
            if(mLayoutContainer != null && mLayoutContainer.getChildCount() > INDEX_UNITY + 1){
                mLayoutContainer.removeViewAt(INDEX_SPLASH);
            }
        });
    }
}
