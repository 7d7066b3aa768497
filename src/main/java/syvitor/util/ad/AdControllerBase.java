/*
 * Tracks the load state of rewarded video and interstitial ads in static ints and turns ad
 * callbacks into state changes and numeric messages to Unity through AdUACommunication. Load
 * methods set the state to Ing. The load-result callbacks move it to Success or Failed only from
 * Ing, so a result with no earlier load call leaves the state as it is. A failed load starts one
 * shared timer that keeps retrying every ad type still in Failed. A successful load of either type
 * cancels that timer unless the other type is still in Failed. Closing an ad or failing to display
 * it starts a new load.
 */
package syvitor.util.ad;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class AdControllerBase implements AdControllerListener, AdCallBackListener {
    private static final String TAG = "AdControllerBase";

    /**
     * Static, so all controller instances share one state per ad type; InitAd resets both to None.
     */
    protected static int State_LoadRewardVideo;
    protected static int State_LoadInterstitial;

    protected static int State_Load_None = 0;
    /**
     * Each value is built from the one before: None 0, Ing 1, Success 2, Failed 3.
     */
    protected static int State_Load_Ing = State_Load_None + 1;
    protected static int State_Load_Success = State_Load_Ing + 1;
    protected static int State_Load_Failed = State_Load_Success + 1;

    protected Activity mActivity;

    private static Timer adTimer;
    /**
     * Retry period in milliseconds: 60000 gives one retry pass per minute.
     */
    protected static int Schedule_Timer = 60000;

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
        mActivity = activity;
        State_LoadRewardVideo = State_LoadInterstitial = State_Load_None;
    }

    @Override
    public void StartAdTimer() {
        // Only one timer exists at a time, so a second failure while it runs adds nothing. The
        // delay of 0 makes the first retry run at once on the timer's background thread, then
        // every 60000 ms.
        if (adTimer == null) {
            adTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    TimerAdUpdate();
                }
            };
            adTimer.schedule(timerTask, 0, Schedule_Timer);
        }
    }

    @Override
    public void TimerAdUpdate() {
        // Only Failed types are reloaded; the reload sets Ing, so a load still in progress is not
        // started again on the next tick.
        if (State_LoadRewardVideo == State_Load_Failed) {
            LoadRewardVideoAd();
        }
        if (State_LoadInterstitial == State_Load_Failed) {
            LoadInterstitialAd();
        }
    }

    @Override
    public void StopAdTimer() {
        if (adTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let the next
            // failure create a new one.
            adTimer.cancel();
            adTimer = null;
        }
    }

    @Override
    public void LoadInterstitialAd() {
        State_LoadInterstitial = State_Load_Ing;
    }

    @Override
    public void ShowInterstitialAd(String adPosition) {
        // The enum's ordinal is sent, so reordering E_AdCallBackState changes the numbers Unity
        // receives.
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public void LoadRewardVideoAd() {
        State_LoadRewardVideo = State_Load_Ing;
    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public void OnRewardedVideoAdClick() {

    }

    @Override
    public void OnRewardedVideoAdDisplay() {

    }

    @Override
    public void OnRewardedVideoAdLoadFailed() {
        if (State_LoadRewardVideo == State_Load_Ing) {
            State_LoadRewardVideo = State_Load_Failed;
        }
        StartAdTimer();
    }

    @Override
    public void OnRewardedVideoAdLoadSucceed() {
        if (State_LoadRewardVideo == State_Load_Ing) {
            State_LoadRewardVideo = State_Load_Success;
        }
        // The timer is shared, so it stops only when no interstitial is left in Failed to retry.
        if (State_LoadInterstitial != State_Load_Failed) {
            StopAdTimer();
        }
    }

    @Override
    public void OnRewardedVideoAdStart() {

    }

    @Override
    public void OnUserRewarded() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Rewarded.ordinal());
    }

    @Override
    public void OnRewardedVideoAdClose() {
        // The reload starts before Unity is told of the close, so a replacement ad begins loading
        // once the shown one is gone.
        LoadRewardVideoAd();
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Close.ordinal());
    }

    @Override
    public void OnRewardedVideoAdDisplayFailed() {
        LoadRewardVideoAd();
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.DisplayFailed.ordinal());
    }

    @Override
    public void OnRewardedVideoAdCompleted() {
        AdUACommunication.RewardVideoAdCallBackState(E_AdCallBackState.Completed.ordinal());
    }

    @Override
    public void OnInterstitialAdLoadSucceed() {
        if (State_LoadInterstitial == State_Load_Ing) {
            State_LoadInterstitial = State_Load_Success;
        }
        if (State_LoadRewardVideo != State_Load_Failed) {
            StopAdTimer();
        }
    }

    @Override
    public void OnInterstitialAdLoadFailed() {
        if (State_LoadInterstitial == State_Load_Ing) {
            State_LoadInterstitial = State_Load_Failed;
        }
        StartAdTimer();
    }

    @Override
    public void OnInterstitialAdClick() {

    }

    @Override
    public void OnInterstitialAdDisplay() {

    }

    @Override
    public void OnInterstitialAdClose() {
        LoadInterstitialAd();
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.Close.ordinal());
    }

    @Override
    public void OnInterstitialAdDisplayFailed() {
        LoadInterstitialAd();
        AdUACommunication.InterstitialAdCallBackState(E_AdCallBackState.DisplayFailed.ordinal());
    }

}
