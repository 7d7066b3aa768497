/*
 * Builds a JSON payload for a login success or failure and hands its string form to
 * AccountUACommunication, which sends it to Unity.
 */
package syvitor.util.account;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtil {

    public static void loginSuccessCallBackResult(int channel, String type, String sdkId, String token){
        JSONObject result = new JSONObject();
        try {
            // org.json put removes a key when the value is null, so a null type, sdkId or token
            // leaves that key out of the payload.
            result.put("channel",channel);
            result.put("type",type);
            result.put("sdkId",sdkId);
            result.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AccountUACommunication.onLoginSuccessCallBack(result.toString());

    }

    public static void loginFailCallBackResult(int code, String errorMsg, String channel){
        JSONObject result = new JSONObject();
        try {
            result.put("code",code);
            result.put("errorMsg",errorMsg);
            // Here channel is a String, while the success payload stores it as an int.
            result.put("channel",channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AccountUACommunication.onLoginFailCallBack(result.toString());
    }
}
