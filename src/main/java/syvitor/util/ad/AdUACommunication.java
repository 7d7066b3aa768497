/*
 * Sends ad state codes to Unity's UACommunication object as decimal strings, with one method per
 * ad type, and logs each code first.
 */
package syvitor.util.ad;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AdUACommunication {
    private static String TAG = "AdUACommunication";

    public static void InterstitialAdCallBackState(int adState){
        LogUtil.d(TAG, "InterstitialAdCallBackState --- adState: " + adState);

        UnityPlayer.UnitySendMessage("UACommunication","InterstitialAdCallBackState",""+adState);
    }

    public static void RewardVideoAdCallBackState(int adState){
        LogUtil.d(TAG, "RewardVideoAdCallBackState --- adState: " + adState);

        UnityPlayer.UnitySendMessage("UACommunication","RewardVideoAdCallBackState",""+adState);
    }

}
