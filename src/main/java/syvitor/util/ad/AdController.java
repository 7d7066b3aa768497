/*
 * Concrete ad controller that AdManager creates. Each load and show override only applies the
 * state change or Unity callback from AdControllerBase; ShowInterstitialAd also logs the position.
 * Both readiness checks return false, so any caller that goes through AdManager sees neither ad
 * type as ready.
 */
package syvitor.util.ad;

import android.app.Activity;

import syvitor.util.utils.LogUtil;

import java.util.Timer;

public class AdController extends AdControllerBase {
    private static final String TAG = "AdController";


    private Timer timer;
    private boolean isTimerRunning = false;
    private Timer timer0;
    private boolean isTimer0Running = false;


    private boolean isReady = false;
    private String ad_id;

    private String REWARDED_UNIT_ID = "5424589943862553";
    private String INTERSTITIAL_UNIT_ID = "1528532474172999";
    private String APP_ID = "40357";


    @Override
    public boolean InterstitialAdIsReady() {
        return false;
    }

    @Override
    public boolean RewardVideoAdIsReady() {
        return false;
    }

    @Override
    public void InitAd(Activity activity) {
        super.InitAd(activity);

    }

    @Override
    public void LoadInterstitialAd() {
        super.LoadInterstitialAd();
    }

    @Override
    public void ShowInterstitialAd(String adPosition) {
        super.ShowInterstitialAd(adPosition);
        // The log comes after super, so Unity has already received the CallShow state when this
        // line runs.
        LogUtil.d(TAG, "ShowInterstitialAd --- adPosition: " + adPosition);
    }

    @Override
    public void LoadRewardVideoAd() {
        super.LoadRewardVideoAd();
    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {
        super.ShowRewardVideoAd(adPosition);
    }
}
