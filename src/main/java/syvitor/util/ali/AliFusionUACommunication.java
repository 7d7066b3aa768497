/*
 * Sends login results to Unity with UnityPlayer.UnitySendMessage, addressed to the GameObject
 * "UACommunication" and a method with the same name as the Java one. Callers build the JSON
 * string; it is passed on unchanged.
 */
package syvitor.util.ali;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AliFusionUACommunication {

    /**
     * 【阿里云融合SDK】登录成功回调方法,登录成功后需要调用该方法把数据发送给UA
     * @param loginData 返回的原始数据
     */
    public static void aliFusionLoginSuccessCallBack(String loginData) {
        LogUtil.d("aliFusionLoginSuccessCallBack ===> result received");
        UnityPlayer.UnitySendMessage("UACommunication", "aliFusionLoginSuccessCallBack", loginData);
    }

    /**
     * 【阿里云融合SDK】登录失败回调方法
     * @param message 失败信息
     */
    public static void aliFusionLoginFailCallBack(String message) {
        UnityPlayer.UnitySendMessage("UACommunication", "aliFusionLoginFailCallBack", message);
    }


}
