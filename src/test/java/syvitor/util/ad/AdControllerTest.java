/*
 * The ad controller's shared retry timer as an ad network's load callbacks drive it.
 */
package syvitor.util.ad;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syvitor.util.Game;

public class AdControllerTest extends Game {
    @Test
    public void aLoadedRewardedVideoLeavesAFailedInterstitialRetrying() throws Exception {
        AdController ads = new AdController();
        ads.InitAd(activity);
        AdControllerBase.Schedule_Timer = 500;
        try {
            ads.LoadInterstitialAd();
            ads.OnInterstitialAdLoadFailed();
            // the timer's first pass reloads at once, and that load fails too
            assertTrue(await(() -> AdControllerBase.State_LoadInterstitial == AdControllerBase.State_Load_Ing));
            ads.OnInterstitialAdLoadFailed();
            ads.LoadRewardVideoAd();
            ads.OnRewardedVideoAdLoadSucceed();
            assertTrue(await(() -> AdControllerBase.State_LoadInterstitial == AdControllerBase.State_Load_Ing));
        } finally {
            ads.OnInterstitialAdLoadSucceed();
            AdControllerBase.Schedule_Timer = 60000;
        }
    }
}
