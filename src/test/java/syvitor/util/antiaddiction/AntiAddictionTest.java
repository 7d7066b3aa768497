/*
 * Tests of real-name verification as the game drives it: AntiAddictionManager's controller, its
 * dialog, the SDK's RequestHelper and the stand-in anti-addiction server, started once per JVM on
 * port 41557, the host the build gives the SDK. Unity messages are read from standard output.
 */
package syvitor.util.antiaddiction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.ralvevik.android.cn.R;
import com.zenratra.antiaddiction.YFAntiaddiction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import standin.AntiAddictionServer;
import syvitor.util.Game;
import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.common.CommonManager;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    /**
     * Set under the class lock once the server is bound here or found bound elsewhere, so later
     * tests in this class loader skip the bind attempt. A bind failure also sets it.
     */
    private static boolean started;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void setUp() {
        synchronized (AntiAddictionTest.class) {
            try {
                if (!started) {
                    // The server runs for the rest of the JVM. Its registrations and its test flag
                    // carry across tests, which is why each test passes its own seq to id.
                    new AntiAddictionServer(41557);
                }
            } catch (IOException e) {
                // already bound by another sandbox of this JVM: reuse it
            }
            started = true;
        }
        // Standard output is teed into out, so verified can search the UnitySendMessage lines that
        // UnityPlayer prints while they still reach the console.
        System.setOut(Game.tee(out, stdout));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test gets fresh singletons on a freshly built activity. All three are in place
        // before InitAntiAddiction runs.
        AntiAddictionManager.Instance = new AntiAddictionManager(activity);
        AnalyticsManager.Instance = new AnalyticsManager(activity);
        CommonManager.Instance = new CommonManager(activity);
        AntiAddictionManager.Instance.InitAntiAddiction();
        // past the 3 s toast cooldowns, which start at 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @After
    public void tearDown() {
        // Restores the stream captured before setUp replaced it, so later classes print to the
        // real console.
        System.setOut(stdout);
    }

    /** A valid ID number of someone age years old; seq tells people of one age apart. */
    static String id(int age, String seq) {
        // The string has seventeen digits: six fixed, then the yyyyMMdd birth date, then the
        // three-digit seq. The birth date goes back an extra 10 days so the birthday has already
        // passed. Period-based age is then exactly age: 30 makes an adult (type 4), 16 makes type
        // 3 and 10 makes type 2.
        String s = "110101" + LocalDate.now().minusYears(age).minusDays(10).format(DateTimeFormatter.BASIC_ISO_DATE) + seq;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        // The check character is computed the same way as in AntiAddictionServer.birth. The
        // weighted sum of the first 17 digits mod 11 indexes this table, so a remainder of 2 gives
        // X and a remainder of 0 gives 1.
        return s + "10X98765432".charAt(sum % 11);
    }

    private void submit(String name, String idNumber) {
        // Idling the main looper shows the dialog, so its fields exist to be filled before confirm
        // is clicked.
        AntiAddictionManager.Instance.ShowRealNameDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_id_number)).setText(idNumber);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(Game.await(done));
    }

    private boolean toast(String part) {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && text.contains(part);
    }

    private void verified(String userType) throws InterruptedException {
        // The expected text has no closing brace after userType, so any fields after it are
        // ignored. State 0 and the SDK's current user id must both match.
        await(() -> out.toString().contains("UnitySendMessage UACommunication AntiAddictionVerifiedCallBackState {\"state\":\"0\",\"userId\":\""
                + YFAntiaddiction.getUserId() + "\",\"userType\":\"" + userType + "\""));
    }

    @Test
    public void emptyFieldsAreRefusedByTheDialog() {
        submit("", id(30, "101"));
        assertTrue(toast("请填写真实姓名"));
        // Moves past the 3 s toast cooldown, so the second refusal shows a new toast instead of
        // leaving the first one latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        submit("张三", "");
        assertTrue(toast("请填写真实有效身份证号"));
    }

    @Test
    public void adultRegisters() throws InterruptedException {
        submit("张三", id(30, "102"));
        verified("4");
        assertTrue(AntiAddictionManager.Instance.IsRegistered());
        assertTrue(AntiAddictionManager.Instance.GetUserType() == 4);
    }

    @Test
    public void minorIsStoppedWhenTimeIsUsedUp() throws InterruptedException {
        // After switch with test true, the server allows a minor 5 s a day instead of 5400 s. Test
        // mode is switched off again at the end because the server is shared.
        YFAntiaddiction.switchTestMode(true);
        YFAntiaddiction.onResume();
        submit("李四", id(16, "103"));
        verified("3");
        // 61 s of main-looper time passes, far beyond the 5 s allowance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The limit dialog is recognised by its title view, not just by being the latest dialog.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.antInfo_dialog_tv_title) != null);
        YFAntiaddiction.switchTestMode(false);
    }

    @Test
    public void invalidIdNumberAsksAgain() throws InterruptedException {
        String valid = id(30, "104");
        // The check character is replaced by one that surely differs: a 0 becomes 1 and anything
        // else becomes 0. The ID number is then invalid, and the server answers code 9.
        submit("王五", valid.substring(0, 17) + (valid.endsWith("0") ? "1" : "0"));
        await(() -> toast("请重新输入"));
    }

    @Test
    public void minorPaysWithinLimits() throws InterruptedException {
        submit("赵六", id(10, "105"));
        verified("2");
        // The server's single-payment limit for type 2 is 50 yuan: 51 is over it, 50 is not.
        assertFalse(YFAntiaddiction.canPay(51));
        assertTrue(YFAntiaddiction.canPay(50));
    }
}
