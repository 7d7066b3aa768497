/*
 * Logs a verification state string and hands it to Unity by calling
 * AntiAddictionVerifiedCallBackState on the Unity object named UACommunication.
 */
package syvitor.util.antiaddiction;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AntiAddictionUACommunication {

    private static final String TAG = "AntiAddictionUACommunication";


    public static void AntiAddictionVerifiedCallBackState(String state)
    {
        LogUtil.d(TAG, "AntiAddictionVerifiedCallBackState --- state: " + state);

        UnityPlayer.UnitySendMessage("UACommunication", "AntiAddictionVerifiedCallBackState", state);
    }
}
