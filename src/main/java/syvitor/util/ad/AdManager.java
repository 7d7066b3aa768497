/*
 * Holds the activity and one AdController and passes init, readiness and show calls straight
 * through to it. InitAd should run before any show call so the controller has its activity and
 * both load states are reset. The static Instance field is not assigned here.
 */
package syvitor.util.ad;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

public class AdManager {

    public static AdManager Instance;

    private AdControllerBase adController = null;

    protected Activity mActivity;

    public AdManager(Activity activity){
        mActivity = activity;
        adController = new AdController();
    }

    public void InitAd(){
        adController.InitAd(mActivity);
    }

    public boolean InterstitialAdIsReady(){
        return adController.InterstitialAdIsReady();
    }

    public void ShowInterstitialAd(String adPosition){
        // Logged here before the controller acts, so the position shows up even if the
        // controller's own path logs nothing.
        LogUtil.d("=== AdManager === ShowInterstitialAd ===> " +"adPosition:"+ adPosition);
        adController.ShowInterstitialAd(adPosition);
    }

    public void ShowRewardVideoAd(String adPosition){
        adController.ShowRewardVideoAd(adPosition);
    }

    public boolean RewardVideoAdIsReady(){
        return adController.RewardVideoAdIsReady();
    }
}
