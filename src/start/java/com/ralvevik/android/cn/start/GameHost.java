/*
 * The start: launches the app under Robolectric as Android would (MyApplication, then MainActivity
 * through its lifecycle) with the anti-addiction and game server stand-ins on loopback, then plays
 * the game's part. Before MainActivity starts, the device is given what every Android device has:
 * a signing certificate for the app's package (one the JDK ships), a sticky battery-changed
 * broadcast (temperature 325), an ANDROID_ID and storage figures for the data directory; with
 * -Dnetwork=off it has no network. Each line of standard input names a manager and a public method
 * with its arguments, e.g. "CommonManager toast hello"; it is called on that manager's Instance (or
 * statically) on the main thread, the looper runs, and the host prints the return value, the
 * UnitySendMessage lines, the activities the app started, the last toast and the newest showing
 * dialog's texts. A method whose parameter count equals the number of words is taken first; a last
 * String takes the rest of the line only when none does; an Activity or Context parameter takes
 * the running MainActivity and no word. The user's part:
 * "tap <view id>", "type <view id> <text>", "done <view id>" (the editor's done action) and
 * "key <KEYCODE name>" act on the showing dialogs, newest first, or the activity; "wait <seconds>"
 * lets that much play time pass; "network on|off" switches the network; "relaunch" finishes
 * MainActivity and launches a new one in the same process and storage; "back" backs out of a
 * screen: the newest activity the app started is launched and left with back (another app's
 * screen is just left), or, with none, the WeChat app answers WXPayEntryActivity with a cancelled
 * PayResp through the SDK's channel.
 */
package com.ralvevik.android.cn.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvevik.android.cn.MainActivity;
import com.ralvevik.android.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import standin.AntiAddictionServer;
import standin.GameServer;

public class GameHost {
    static final String[] PACKAGES = {"syvitor.util.account.", "syvitor.util.ad.", "syvitor.util.ali.",
            "syvitor.util.analytics.", "syvitor.util.antiaddiction.", "syvitor.util.common.",
            "syvitor.util.dialog.", "syvitor.util.iap.", "syvitor.util.utils.", "syvitor.util.view.",
            "com.ralvevik.android.cn.", "com.zenratra.antiaddiction.", "com.mobile.auth.c."};

    public static void main(String[] args) throws Exception {
        AntiAddictionServer antiAddiction = new AntiAddictionServer(Integer.getInteger("antiaddiction.port", 41556));
        System.setProperty("antiaddiction.host", antiAddiction.address());
        GameServer game = new GameServer(Integer.getInteger("gameserver.port", 18080));
        System.out.println("anti-addiction server at " + antiAddiction.address() + ", game server at " + game.address());
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        antiAddiction.stop();
        game.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        ActivityController<MainActivity> controller;
        MainActivity activity;
        CharSequence lastToast;
        NetworkInfo online;
        /** Activities the app started and the user has not backed out of, oldest first. */
        final List<Intent> started = new ArrayList<>();

        @Test
        public void play() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(app, MainActivity.class);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            // A device has been up a while: the Alipay SDK takes a pay within 3 s of boot as a repeat (5000).
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            // A device starts with some volume; Robolectric's music stream starts at 0, which it never raises.
            ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
            device(app);
            online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if ("off".equals(System.getProperty("network"))) network("off");
            launch();
            report();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    run(new ArrayList<>(Arrays.asList(line.trim().split("\\s+"))));
                } catch (Throwable e) {
                    Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                    System.out.println("error: " + cause);
                }
                report();
            }
        }

        void run(List<String> words) throws Exception {
            String head = words.remove(0);
            switch (head) {
                case "tap":
                    view(words.get(0)).performClick();
                    return;
                case "type":
                    ((TextView) view(words.get(0))).setText(String.join(" ", words.subList(1, words.size())));
                    return;
                case "done":
                    ((TextView) view(words.get(0))).onEditorAction(EditorInfo.IME_ACTION_DONE);
                    return;
                case "key":
                    key(KeyEvent.keyCodeFromString("KEYCODE_" + words.get(0)));
                    return;
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words.get(0))));
                    return;
                case "back":
                    back(started.isEmpty() ? null : started.remove(started.size() - 1));
                    return;
                case "network":
                    network(words.get(0));
                    return;
                case "relaunch":
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                        if (dialog.isShowing()) dialog.dismiss(); // Android removes a finished activity's windows
                    }
                    activity.finish();
                    controller.pause().stop().destroy();
                    launch();
                    return;
            }
            Class<?> type = find(head);
            String name = words.remove(0);
            for (boolean rest : new boolean[] {false, true}) {
                for (Method method : type.getMethods()) {
                    Object[] values = method.getName().equals(name) ? values(method.getParameterTypes(), words, rest) : null;
                    if (values == null) continue;
                    Object target = Modifier.isStatic(method.getModifiers()) ? null : instance(type);
                    Object result = method.invoke(target, values);
                    if (method.getReturnType() != void.class) System.out.println("-> " + result);
                    return;
                }
            }
            throw new IllegalArgumentException("no method " + head + "." + name + " takes " + words);
        }

        Class<?> find(String name) throws ClassNotFoundException {
            for (String pkg : PACKAGES) {
                try {
                    return Class.forName(pkg + name);
                } catch (ClassNotFoundException ignored) {
                }
            }
            throw new ClassNotFoundException(name);
        }

        /** The manager's Instance; one the game creates itself (AccountManager) is made with the activity. */
        Object instance(Class<?> type) throws Exception {
            Object instance = type.getField("Instance").get(null);
            if (instance == null) {
                instance = type.getConstructors()[0].newInstance(activity);
                type.getField("Instance").set(null, instance);
            }
            return instance;
        }

        /**
         * Converts the words to the parameter types, one word each, or with rest a last String
         * parameter takes the rest of the line; an Activity or Context takes the running activity.
         */
        Object[] values(Class<?>[] types, List<String> words, boolean rest) {
            List<Class<?>> wordTypes = new ArrayList<>();
            for (Class<?> t : types) if (!Context.class.isAssignableFrom(t)) wordTypes.add(t);
            int count = wordTypes.size();
            if (rest ? count == 0 || count > Math.max(words.size(), 1) || wordTypes.get(count - 1) != String.class
                    : count != words.size()) return null;
            Object[] values = new Object[types.length];
            for (int i = 0, j = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (Context.class.isAssignableFrom(t)) {
                    if (!t.isInstance(activity)) return null;
                    values[i] = activity;
                    continue;
                }
                String word = rest && j == count - 1 ? String.join(" ", words.subList(j, words.size())) : words.get(j);
                j++;
                values[i] = t == String.class ? word : t == int.class ? (Object) Integer.parseInt(word)
                        : t == long.class ? (Object) Long.parseLong(word) : t == double.class ? (Object) Double.parseDouble(word)
                        : t == float.class ? (Object) Float.parseFloat(word) : t == boolean.class ? (Object) Boolean.parseBoolean(word)
                        : t == long[].class ? Arrays.stream(word.split(",")).mapToLong(Long::parseLong).toArray() : null;
                if (values[i] == null) return null;
            }
            return values;
        }

        View view(String idName) {
            int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            for (Dialog dialog : showing()) {
                View view = dialog.findViewById(id);
                if (view != null) return view;
            }
            View view = activity.findViewById(id);
            if (view == null) throw new IllegalArgumentException("no view " + idName);
            return view;
        }

        /** The user backs out of an SDK's screen (see the header); only ever a cancel. */
        public static void back() throws ClassNotFoundException {
            back(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        static void back(Intent next) throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            if (next != null && next.getComponent() == null) return; // another app's screen
            if (next == null) {
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                MMessageActV2.Args args = new MMessageActV2.Args();
                args.targetPkgName = app.getPackageName();
                args.targetClassName = WXPayEntryActivity.class.getName();
                args.bundle = new Bundle();
                resp.toBundle(args.bundle);
                args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
                MMessageActV2.send(app, args);
                next = shadowOf(app).getNextStartedActivity();
            }
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            screen.onBackPressed();
            screen.finish();
        }

        /** As Android routes a key: the focused view sees it before the input method, then the activity. */
        void key(int code) {
            View focus = activity.getWindow().getDecorView().findFocus();
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent event = new KeyEvent(action, code);
                if (focus == null || !focus.onKeyPreIme(code, event)) activity.dispatchKeyEvent(event);
            }
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            System.out.println("music volume " + audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }

        /** Lets the looper and the background requests run for a second, then prints what came back. */
        void report() throws InterruptedException {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> now = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) now.add(0, next);
            for (Intent intent : now) System.out.println("started: " + describe(intent));
            started.addAll(now);
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
            lastToast = toast;
            List<Dialog> dialogs = showing();
            if (!dialogs.isEmpty()) {
                List<String> texts = new ArrayList<>();
                texts(dialogs.get(0).getWindow().getDecorView(), texts);
                System.out.println("dialog: " + String.join(" | ", texts));
            }
            System.out.flush();
        }

        /** The showing dialogs, newest first. */
        static List<Dialog> showing() {
            List<Dialog> dialogs = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) dialogs.add(0, dialog);
            }
            return dialogs;
        }

        /** Component or action, package, data in full and extras of a started activity. */
        static String describe(Intent intent) {
            StringBuilder line = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            if (intent.getPackage() != null) line.append(" package=").append(intent.getPackage());
            if (intent.getData() != null) line.append(' ').append(intent.getData());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : new TreeSet<>(extras.keySet())) line.append(' ').append(key).append('=').append(extras.get(key));
            }
            return line.toString();
        }

        void launch() {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }

        /** "on" gives the device back the network it started with, "off" takes it away. */
        void network(String state) {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo("on".equals(state) ? online : null);
        }

        /** What every Android device has and Robolectric's starts without (see the header). */
        static void device(Application app) throws Exception {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
                store.load(in, null);
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.signatures = new Signature[] {new Signature(store.getCertificate(store.aliases().nextElement()).getEncoded())};
            shadowOf(app.getPackageManager()).installPackage(info);
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 325));
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
            // The figures are those of the host's file system that holds (or would hold) the data directory.
            File data = Environment.getDataDirectory(), disk = data.getAbsoluteFile();
            while (!disk.exists()) disk = disk.getParentFile();
            ShadowStatFs.registerStats(data, blocks(disk.getTotalSpace()), blocks(disk.getFreeSpace()), blocks(disk.getUsableSpace()));
        }

        static int blocks(long bytes) {
            return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
        }

        static void texts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
