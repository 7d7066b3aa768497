/*
 * The calls AdManager makes on its controller: init, load, show, readiness and the retry timer.
 */
package syvitor.util.ad;

import android.app.Activity;

public interface AdControllerListener {
    void InitAd(Activity activity);
    boolean InterstitialAdIsReady();
    boolean RewardVideoAdIsReady();
    void LoadInterstitialAd();
    void ShowInterstitialAd(String adPosition);
    void LoadRewardVideoAd();
    void ShowRewardVideoAd(String adPosition);
    void StartAdTimer();
    void TimerAdUpdate();
    void StopAdTimer();
}
