/*
 * MainActivity and its screens as Android starts them: consent dialog, agreement pages, network
 * check, splash, volume keys, the CDK box and the CommonManager calls the game makes. Unity
 * messages are read from standard output.
 */
package com.ralvevik.android.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import syvitor.util.Game;
import syvitor.util.common.CommonManager;
import syvitor.util.view.CDKManager;

/**
 * Game has already built and resumed a MainActivity before each test, so most tests first idle to
 * let its posted work run.
 */
public class MainActivityTest extends Game {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs main-looper work due within the next five seconds, one second at a time, so delayed
     * posts and one-second reposts both fire.
     */
    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * False until consent is stored, as on a fresh run, since the key defaults to false.
     */
    private boolean consented() {
        return app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("isShowUserInfo", false);
    }

    /**
     * Counts exact InitAntiAddiction lines under that tag, the sign the anti-addiction SDK
     * started; ShadowLog.clear resets it.
     */
    private long sdkStarts() {
        return ShadowLog.getLogsForTag("AntiAddictionControllerBase").stream().filter(log -> log.msg.equals("InitAntiAddiction")).count();
    }

    /**
     * Agree without the cb_agree0 tick only toasts and stores nothing; after the tick it stores
     * consent, closes the dialog and starts the SDK once.
     */
    @Test
    public void consentNeedsTheTickThenSkipsTheDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, sdkStarts());
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(consented());
        dialog.findViewById(R.id.cb_agree0).performClick();
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).performClick();
        // Lets work posted by the click run before consent and the SDK count are checked.
        idle();
        assertTrue(consented());
        assertFalse(dialog.isShowing());
        assertEquals(1, sdkStarts());

        // The stored preference outlives the activity, so a second launch shows no dialog;
        // resetting dialogs and logs first makes null and 1 refer to that launch alone.
        ShadowDialog.reset();
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, sdkStarts());
    }

    /**
     * Privacy policy starts UserInfoActivity with code 2, user agreement with code 1; a page given
     * code 4 loads the third-party page, and its tv view finishes it.
     */
    @Test
    public void agreementLinksOpenTheirPagesAndBackCloses() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_privacyPolicy).performClick();
        // getNextStartedActivity consumes each intent, so the next call returns the one from the
        // second click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("code"));
        dialog.findViewById(R.id.tv_userAgreement).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("code"));

        // Reuses the agreement intent with its code replaced by 4.
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent.putExtra("code", "4")).setup().get();
        WebView webView = page.findViewById(R.id.mWebview);
        assertEquals("https://studio.example/thirdparty_cn.html", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.tv).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Game's activity started online; taking the network away and then starting a second one shows
     * the network dialog, whose buttons open wireless settings or finish that activity.
     */
    @Test
    public void withoutNetworkTheNetworkDialogExitsOrOpensSettings() {
        idle();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.network_dialog_tv_title));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.network_dialog_btn_settings).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.network_dialog_btn_exit).performClick();
        assertTrue(offline.isFinishing());
    }

    /**
     * Start-up leaves two children, game and splash; hiding twice must remove only the splash, so
     * a count of 0 would mean the game view went too.
     */
    @Test
    public void splashHidesOnceAndKeepsTheGame() {
        idle();
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(2, container.getChildCount());
        SplashActivity.Instance.HideSplash();
        SplashActivity.Instance.HideSplash();
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.unity3d.player.UnityPlayer);
    }

    /**
     * From volume 5, down through dispatchKeyEvent is consumed and gives 4; up through onKeyDown
     * gives 5 again.
     */
    @Test
    public void volumeKeysStepTheMusicStream() {
        idle();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int before = 5;
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(before - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Three openings close three ways: IME done, back before the IME, and btn_cdk. Only done
     * reports the edited value, ABCD, before show false; the other two report show false alone.
     */
    @Test
    public void cdkBoxTellsUnityItsTextAndEachWayItCloses() {
        idle();
        TextView field = activity.findViewById(R.id.et_cdk);
        CDKManager.Instance.OpenInput("ABC");
        idle();
        field.setText("ABCD");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CDKManager.Instance.OpenInput("X");
        idle();
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        CDKManager.Instance.OpenInput("Y");
        idle();
        activity.findViewById(R.id.btn_cdk).performClick();
        // Strips the Unity prefix so the expected text lists method and message; a failure prints
        // the whole output.
        String said = said().replace("UnitySendMessage UACommunication ", "");
        assertTrue(said, said.contains("OnInputValueChange ABC\nOnInputShowChange true\nOnInputValueChange ABCD\nOnInputShowChange false\n"
                + "OnInputValueChange X\nOnInputShowChange true\nOnInputShowChange false\n"
                + "OnInputValueChange Y\nOnInputShowChange true\nOnInputShowChange false\n"));
    }

    /**
     * IsNetwork is true under the default connectivity, OpenWebPage starts an activity whose data
     * is the URL, and exitGameApp finishes MainActivity.
     */
    @Test
    public void commonManagerAnswersTheGame() throws Exception {
        idle();
        CommonManager common = CommonManager.Instance;
        assertEquals("com.ralvevik.android.cn", common.GetPackageName());
        assertTrue(common.IsNetwork());
        common.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        common.OpenWebPage("https://studio.example/");
        assertEquals("https://studio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        common.exitGameApp();
        assertTrue(activity.isFinishing());
    }
}
