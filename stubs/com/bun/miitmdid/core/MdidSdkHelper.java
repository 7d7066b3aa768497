/*
 * Stand-in for the MSA device-identifier SDK's entry point (the SDK is not served by any
 * registry). No identifier service exists here, so no OAID is ever delivered:
 * - InitCert accepts only a non-empty PEM-looking certificate (BEGIN and END markers) and returns
 *   false for a null or empty one, as the app ships none.
 * - setGlobalTimeout just stores the value.
 * - InitSdk calls the listener's onSupport(null) right away and returns
 *   INIT_ERROR_CERT_ERROR when no certificate was accepted, else INIT_ERROR_DEVICE_NOSUPPORT.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_CERT_ERROR = -1001;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = -1002;

    private static boolean certAccepted = false;
    private static long globalTimeout = 0;

    public static boolean InitCert(Context context, String cert) {
        if (cert == null) {
            return false;
        }
        String pem = cert.trim();
        boolean valid = pem.startsWith("-----BEGIN ") && pem.endsWith("-----")
                && pem.contains("-----END ");
        if (valid) {
            certAccepted = true;
        }
        return valid;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(null);
        }
        return certAccepted ? INIT_ERROR_DEVICE_NOSUPPORT : INIT_ERROR_CERT_ERROR;
    }
}
