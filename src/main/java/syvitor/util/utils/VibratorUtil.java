/*
 * Wraps the Android Vibrator service behind one shared instance for one-shot vibration, patterned
 * vibration and cancelling. Each method looks the service up again from the activity it is given
 * and stores it in a static field. It does nothing when the service is null or the device has no
 * vibrator.
 */
package syvitor.util.utils;

import android.app.Activity;
import android.os.Vibrator;

/*
* 震动管理类
* */
public class VibratorUtil {
    private static final String TAG = "VibratorUtil";

    private static final VibratorUtil INSTANCE = new VibratorUtil();

    private VibratorUtil() {}

    public static VibratorUtil getInstance() {
        return INSTANCE;
    }

    private static Vibrator myVibrator;

    //震动milliseconds毫秒
    public void StartVibrate(Activity m_activity, long milliseconds){
        LogUtil.d(TAG,"StartVibrate --- milliseconds: "+milliseconds);
        // The service is fetched on every call, so the static field only holds the one from the
        // latest call.
        myVibrator=(Vibrator)m_activity.getSystemService(m_activity.VIBRATOR_SERVICE);
        if(myVibrator == null){
            return;
        }
        if (myVibrator.hasVibrator()) {
            myVibrator.vibrate(milliseconds);
        }
    }

    //以毫秒为单位的数字数组（为开和关）,repeat 为重复起始下标，-1 表示不重复
    public void StartVibrate(Activity m_activity, long[] pattern, int repeat){
        // The log reads pattern.length, so a null pattern throws here. Even indexes are waits and
        // odd ones are vibrations: {0, 200, 100, 200} with repeat -1 vibrates 200 ms, pauses 100
        // ms, vibrates 200 ms, then stops.
        LogUtil.d(TAG,"StartVibrate --- pattern: "+pattern.length+", repeat: "+repeat);
        myVibrator=(Vibrator)m_activity.getSystemService(m_activity.VIBRATOR_SERVICE);
        if(myVibrator == null){
            return;
        }
        if (myVibrator.hasVibrator()) {
            myVibrator.vibrate(pattern,repeat);
        }
    }
    /*
    * 取消震动
    * */
    public void Cancel(Activity m_activity){
        LogUtil.d(TAG,"Cancel ---");
        myVibrator=(Vibrator)m_activity.getSystemService(m_activity.VIBRATOR_SERVICE);
        if(myVibrator == null){
            return;
        }
        if (myVibrator.hasVibrator()) {
            myVibrator.cancel();
        }
    }


}
