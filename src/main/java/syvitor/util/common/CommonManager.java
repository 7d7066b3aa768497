/*
 * Exposes device, package and app-level helpers over one Activity held in mActivity, which every
 * instance method uses for system services, package lookups and starting intents. Callers reach it
 * through the static Instance, which getInstance returns but the constructor leaves unset, so it
 * stays null until something assigns it. Package lookups fall back to an empty string, zero or
 * null when they fail, the vibration methods hand on to VibratorUtil, and several methods have
 * empty bodies.
 * StartBroadCast shares the temperature field with the receiver it registers, and
 * getServiceAddress stores the server address before it starts the Ali fusion SDK.
 */
package syvitor.util.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import syvitor.util.ali.AliFusionManager;
import syvitor.util.utils.ClipBoardUtil;
import syvitor.util.utils.Constant;
import syvitor.util.utils.LogUtil;
import syvitor.util.utils.NotchScreenUtil;
import syvitor.util.utils.VibratorUtil;

import com.ralvevik.android.cn.MyApplication;
import com.ralvevik.android.cn.UserInfoActivity;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import org.json.JSONObject;

public class CommonManager {
    private static final String TAG = "=== CommonManager === ";
    /**
     * Shared handle returned by getInstance and, through it, used by DialogUtil's network timer;
     * it must be assigned before those calls or they dereference null.
     */
    public static CommonManager Instance = null;

    /**
     * Activity whose context, package manager, content resolver and window manager back every
     * instance method; it is set once in the constructor.
     */
    public Activity mActivity;

    public CommonManager(Activity activity) {
        mActivity = activity;
    }

    public String GetVersionName(){
        LogUtil.d(TAG,"GetVersionName --- ");
        try {
            // Flag 0 asks for no extra package data; a NameNotFoundException for the app's own
            // package makes the method return an empty string.
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            LogUtil.d(TAG,"GetVersionName -- versionName: " + packageInfo.versionName);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getVersionCode(){
        LogUtil.d(TAG,"GetVersionName --- ");
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            LogUtil.d(TAG,"GetVersionName -- versionName: " + packageInfo.versionName);
            // From API 28 the long version code carries the major version in its upper 32 bits;
            // the int cast keeps the lower 32, which match the legacy versionCode, so both
            // branches give the same number when no major version is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                return (int)packageInfo.getLongVersionCode();
            else
                return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String GetChannelName(){
        return "taptap";
    }

    public void Review(){
        LogUtil.d(TAG,"Review --- ");
    }

    public void OpenWebPage(String web){
        // Null or empty input returns without launching anything.
        if (TextUtils.isEmpty(web))
            return;
        Uri uri = Uri.parse(web);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No resolver check is made first, so a URI that no installed app can view makes
        // startActivity throw ActivityNotFoundException to the caller.
        mActivity.startActivity(intent);
    }

    public void startVibrate(long milliseconds){
        LogUtil.d(TAG,"StartVibrate --- milliseconds: " + milliseconds);
        VibratorUtil.getInstance().StartVibrate(mActivity, milliseconds);
    }

    public void startVibrate(long[] pattern, int repeat){
        // The log reads pattern.length, so a null pattern throws NullPointerException.
        LogUtil.d(TAG,"StartVibrate --- pattern: " + pattern.length + ", repeat: " + repeat);
        VibratorUtil.getInstance().StartVibrate(mActivity, pattern, repeat);
    }

    public void cancelVibrate(){
        LogUtil.d(TAG,"CancelVibrate ---");
        VibratorUtil.getInstance().Cancel(mActivity);
    }

    public long getFreeDiskSpace(){
        try {
            // StatFs on the data directory reports the internal storage partition;
            // getAvailableBytes counts only the blocks usable by apps.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes();
        }
        catch (Throwable throwable){
            LogUtil.d(TAG,"GetFreeDiskSpace: " + throwable.getLocalizedMessage());
        }
        // Any Throwable from StatFs is logged and turned into a fixed 1024 bytes rather than
        // passed on.
        return 1024;
    }

    /**
     * 判断是否有网络链接
     *
     * @return true/false
     */
    public boolean IsNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which maps to false;
        // otherwise the result is whether that network is available.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public void AnalyticsJL(){}
    public void GetUserDate(int type, int a, String b, String c, String d, String e, int f, long g, long h){}

    public boolean IsSDKLog() {
        return true;
    }

    /**
     * Returns the static Instance as it stands, null if nothing has assigned it.
     */
    public static CommonManager getInstance(){return Instance;}

    /**
     * 拷贝到系统剪贴板
     */
    @SuppressLint("NewApi")
    public void CopyData(final String data) {
        ClipBoardUtil.getInstance().copy(data, mActivity);
    }

    /**
     * Hands the held Activity to MyApplication.RemoveActivity; exitGameApp makes the identical
     * call, and both need the application object to be a MyApplication.
     */
    public void ExitGame() {
        ((MyApplication) mActivity.getApplication()).RemoveActivity(mActivity);
    }
    public void ChannelExitGame() {
    }

    /**
     * Computes an MD5 fingerprint of the app's first signing certificate as 32 lowercase hex
     * digits, or returns null if any step throws.
     */
    public String GetSign() {
        String str = null;
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo packageInfo = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Only signatures[0] is used; its bytes are parsed as an X.509 certificate, and
            // getEncoded returns the whole DER encoding, so the digest covers the full
            // certificate, not only its public key.
            X509Certificate certificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
            byte[] encodedCertificate = certificate.getEncoded();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(encodedCertificate);
            byte[] md = md5.digest();
            StringBuilder sb = new StringBuilder();
            int value;
            for (byte b : md) {
                // Masking turns a signed byte into 0..255 and the zero pad keeps two digits per
                // byte: byte 0x0A gives 10, so "0" then "a" make "0a"; byte -1 gives 255 and "ff".
                value = b & 0xFF;
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Long.toHexString(value & 0xFF));
            }
            str = sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d(TAG, "GetSign  ---  str = " + str);
        return str;
    }

    public String mapToJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Last battery temperature in degrees Celsius, written by the receiver from StartBroadCast and
     * read when that method returns; it starts at 0 and keeps its value when no battery broadcast
     * has been sent.
     */
    private float temperature;

    /**
     * 获取广播信息
     */
    public float StartBroadCast(){
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int temp_temperature = intent.getIntExtra("temperature", -1);
                    // The battery extra is in tenths of a degree Celsius, so 325 becomes 32.5; a
                    // missing extra gives -1 and so -0.1.
                    temperature = (float) (temp_temperature / 10.0);

                    Log.d("00000000000wendu",temperature+"");

                }
            }
        };
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // battery-changed is a sticky broadcast, so registering returns the current value; the
        // receiver reads it at once and is unregistered, so none is left on the Activity.
        br.onReceive(mActivity, mActivity.registerReceiver(br, itFilter));
        mActivity.unregisterReceiver(br);
        LogUtil.d(TAG, "StartBroadCast  ---  temperature = " + temperature);
        return temperature;
    }
    /**
     * 获取包名
     */
    private String packageName;
    /**
     * Stores the result in packageName; if the lookup fails, the value from an earlier successful
     * call, or null, is returned.
     */
    public String GetPackageName(){
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            packageName = packageInfo.packageName;
            LogUtil.d("SplashActivity-----HideSplash","自身包名为："+packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 刘海屏信息
     */
    public boolean getBangsInfo() {
        // Needs NotchScreenUtil.Instance to exist already; this method only reads and logs its
        // answer.
        boolean isNotch = NotchScreenUtil.Instance.hasNotchScreen();
        LogUtil.d(TAG,"GetBangInfo  ---  isNotch = "+isNotch);
        return isNotch;
    }

    public void exitGameApp() {
        ((MyApplication) mActivity.getApplication()).RemoveActivity(mActivity);
    }


    public void toast(String text){
        Toast.makeText(mActivity ,text,Toast.LENGTH_SHORT).show();
    }

    public void restartApp(){
    }


    /**
     * A null argument is ignored; any non-null string, even an empty one, replaces the server
     * address and starts the Ali fusion SDK.
     */
    public void getServiceAddress(String serverAddress){
        LogUtil.d(TAG + " getServiceAddress ===> serviceData:"+serverAddress);
        if(serverAddress != null){
            // Stored before the SDK init, so anything that init reads from Constant.SERVER_ADDRESS
            // sees the new value.
            Constant.SERVER_ADDRESS = serverAddress;
            AliFusionManager.Instance.initAliFusionSDK(mActivity);
        }
    }

    /**
     * 打开应用商店
     */
    public void GotoAPPMarket(String marketPackageName){
        LogUtil.d(TAG, "OpenAPPMarket --- marketPackageName: " + marketPackageName);
        String pkg = mActivity.getPackageName();
        // An empty market package name ends the method with no intent, so any intent that is sent
        // always targets a specific store.
        if (TextUtils.isEmpty(marketPackageName))
            return;

        try
        {
            if (TextUtils.isEmpty(pkg))
            {
                return;
            }
            
            // The market scheme with details?id asks the store to show this app's own listing, not
            // the listing of the market package.
            String url = "market://details?id="+pkg;
            Uri uri = Uri.parse(url);
            
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            /* 如果传入了marketPackageName，则指定该应用商店为目标应用商店*/
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // If the targeted store app is not installed, startActivity throws
            // ActivityNotFoundException, which the catch below prints and swallows.
            mActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * 获取设备的Android ID
     */
    public String getDeviceId(){
        ContentResolver contentResolver = mActivity.getContentResolver();
        // ANDROID_ID is read from secure settings and returned as given.
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        LogUtil.d(TAG, "getDeviceID --- androidId: " + androidId);
        return androidId;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String data){
        // Passes data as the code extra; MyDialog's agreement and privacy links start the same
        // activity with codes 1 and 2.
        Intent intent=new Intent(mActivity,UserInfoActivity.class);
        intent.putExtra("code",data);
        mActivity.startActivity(intent);
    }

    public int getPhysicalScreenWidth() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the full display including system bars, so this width can exceed
        // the app's usable window width.
        display.getRealMetrics(dm);
        int pw = dm.widthPixels;
        LogUtil.d(TAG,"物理屏宽: " + pw);
        return pw;
    }

    public int getPhysicalScreenHeight() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int ph = dm.heightPixels;
        LogUtil.d(TAG,"物理屏高: " + ph);
        // Same measurement as the width method, returning the height in pixels instead.
        return ph;
    }


    public void JumpLeisureSubject() {
    }

    public void setAccountLogin() {
    }

    public void setDyAccountLogin() {
    }

    public void setDyRegister() {
    }

    public void getGameUid() {
    }

    public void setOnPay() {
    }

}
