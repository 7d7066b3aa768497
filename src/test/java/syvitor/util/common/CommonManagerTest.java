/*
 * CommonManager's device helpers as the game calls them on the started app.
 */
package syvitor.util.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Enumeration;

import syvitor.util.Game;

public class CommonManagerTest extends Game {
    @Test
    public void vibratesAndCancels() {
        // The shadow records duration, pattern and cancellation so the test can read them back.
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        CommonManager.Instance.startVibrate(100);
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());
        // A repeat index of -1 plays the pattern once without repeating.
        CommonManager.Instance.startVibrate(new long[] {0, 200, 100, 200}, -1);
        assertArrayEquals(new long[] {0, 200, 100, 200}, vibrator.getPattern());
        CommonManager.Instance.cancelVibrate();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void copiesToClipboard() {
        CommonManager.Instance.CopyData("CDK-2024");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is expected as item 0 of the primary clip.
        assertEquals("CDK-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readsAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", CommonManager.Instance.getDeviceId());
    }

    @Test
    public void signIsMd5OfCertificate() throws Exception {
        // The JDK's cacerts supplies real DER certificates. Loading it with a null password skips
        // the integrity check.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            store.load(in, null);
        }
        // a certificate whose digest has a byte below 0x10, which needs its leading zero
        Enumeration<String> names = store.aliases();
        byte[] der;
        String hex;
        do {
            der = store.getCertificate(names.nextElement()).getEncoded();
            hex = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(der)));
        } while (!hex.matches("(..)*0.*"));
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // The package is reinstalled with this single certificate as its signature.
        info.signatures = new Signature[] {new Signature(der)};
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals(hex, CommonManager.Instance.GetSign());
    }

    @Test
    public void readsBatteryTemperatureAndLeavesNoReceiver() {
        int receivers = shadowOf(activity.getApplication()).getRegisteredReceivers().size();
        // Temperature comes in tenths of a degree, so 325 reads as 32.5. The second sticky
        // broadcast replaces the first, so 300 reads as 30.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 325));
        assertEquals(32.5f, CommonManager.Instance.StartBroadCast(), 0);
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 300));
        assertEquals(30f, CommonManager.Instance.StartBroadCast(), 0);
        // An unchanged receiver count means reading the temperature leaves no receiver registered.
        assertEquals(receivers, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void missingMarketIsSwallowed() {
        // With activity checking on, an intent that no installed activity resolves throws
        // ActivityNotFoundException. GotoAPPMarket must absorb it and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        CommonManager.Instance.GotoAPPMarket("com.missing.market");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
