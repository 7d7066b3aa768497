/*
 * The callbacks an ad network gives the controller for rewarded video and interstitial ads.
 */
package syvitor.util.ad;

public interface AdCallBackListener {
    void OnRewardedVideoAdClick();
    void OnRewardedVideoAdDisplay();
    void OnRewardedVideoAdLoadFailed();
    void OnRewardedVideoAdLoadSucceed();
    void OnRewardedVideoAdStart();
    void OnUserRewarded();
    void OnRewardedVideoAdClose();
    void OnRewardedVideoAdDisplayFailed();
    void OnRewardedVideoAdCompleted();
    void OnInterstitialAdLoadSucceed();
    void OnInterstitialAdLoadFailed();
    void OnInterstitialAdClick();
    void OnInterstitialAdDisplay();
    void OnInterstitialAdClose();
    void OnInterstitialAdDisplayFailed();
}
