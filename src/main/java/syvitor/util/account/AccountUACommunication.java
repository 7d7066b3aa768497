/*
 * Passes login outcomes to the Unity side by sending messages to the UACommunication game object,
 * logging each one first.
 */
package syvitor.util.account;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AccountUACommunication {
    private static final String TAG = "=== AccountUACommunication === ";

    public static void onLoginSuccessCallBack(String result){
        LogUtil.d(TAG +"onLoginSuccessCallBack ===> " + "result:" + result);
        UnityPlayer.UnitySendMessage("UACommunication","LoginSuccessCallBack",result);
    }

    public static void onLoginFailCallBack(String result){
        LogUtil.d(TAG +"onLoginFailCallBack ===> "+ "result:" + result);
        UnityPlayer.UnitySendMessage("UACommunication","LoginFailCallBack",result);
    }

    /**
     * UnitySendMessage returns nothing, so this only posts the onLoginUserId message and returns
     * its local string unchanged, not an id from Unity.
     */
    public static String onLoginUserId(){
        String loginUserId = "";
        UnityPlayer.UnitySendMessage("UACommunication","onLoginUserId","");
        return loginUserId;
    }
}
