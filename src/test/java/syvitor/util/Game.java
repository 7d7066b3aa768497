/*
 * Starts the app as Android does (MainActivity on top of its task, all managers built) for the
 * flow tests, which then play the game's part and read what it gets: Unity messages from standard
 * output, toasts and logs.
 */
package syvitor.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.ralvevik.android.cn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class Game {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    protected MainActivity activity;

    @Before
    public void start() {
        System.setOut(tee(out, stdout));
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // A device has been up a while (the Alipay SDK takes a pay within 3 s of boot as a repeat).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.setOut(stdout);
    }

    /** Writes to both: the test reads out, the run's output still shows all. */
    public static PrintStream tee(ByteArrayOutputStream out, PrintStream stdout) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                stdout.write(b);
            }
        }, true);
    }

    /** All written to standard output since the start. */
    protected String said() {
        return out.toString();
    }

    /** Whether Unity got this message. */
    protected boolean unity(String method, String message) {
        return said().contains("UnitySendMessage UACommunication " + method + " " + message + System.lineSeparator());
    }

    protected static boolean logged(String tag, String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals(tag) && log.msg.equals(msg));
    }

    /** Lets background threads and the main looper run until the condition holds, 10 s at most. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
