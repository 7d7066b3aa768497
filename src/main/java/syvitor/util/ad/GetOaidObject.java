/*
 * Eager singleton that initializes the MSA device-identifier SDK and keeps the OAID it reports.
 * initOaidSdk loads the native library, sets up the certificate from a PEM asset until one attempt
 * succeeds, sets a 5000 ms timeout, and calls InitSdk with a listener. The OAID arrives later
 * through onSupport, so getOaid returns null until that callback delivers a supplier.
 */
package syvitor.util.ad;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetOaidObject {
    private String oaid = null;
    private static final String TAG = "GetOaidObject";
    public static final GetOaidObject instance = new GetOaidObject();
    public boolean isCertInit = false;

    private void  setOaid(String str){
        oaid = str;
    }

    public String getOaid(){return oaid;}

    public static GetOaidObject getInstance() {
        return instance;
    }

    private GetOaidObject() {
    }

    public void initOaidSdk(Context context) {
        // Runs on every call; the runtime ignores repeated loads of the same library, but a
        // missing library throws here and is not caught.
        System.loadLibrary("msaoaidsec");

        if (!isCertInit) {
            try {
                // isCertInit becomes true only on success, so a failed attempt is repeated on the
                // next initOaidSdk call. Catching Error lets a linkage failure leave the flag
                // false and carry on.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context,
                        "com.endless.nightmare.bdxj.android.cn.cert" + ".pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // The return code is only logged; no branch depends on it.
        int code = MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {

            @Override
            public void onSupport(IdSupplier supplier) {
                if (supplier == null) {
                    Log.e(TAG, "OAIDManager: supplier == null");
                }
                else {
                    Log.d(TAG, "supplier.oaid:" + supplier.getOAID());
                    // The field is set from the SDK callback, not from initOaidSdk, which may
                    // already have returned by then.
                    oaid = supplier.getOAID();

                }
            }
        });
        Log.d(TAG, "InitOaidSdk_code:" + code);
    }

    /**
     * Reads the asset line by line and adds a newline after each line, so the PEM keeps its line
     * layout. On IOException it logs and returns an empty string.
     */
    private static String loadPemFromAssetFile(Context context, String pemAssetsPath) {
        try (InputStream is = context.getAssets().open(pemAssetsPath);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }
}
