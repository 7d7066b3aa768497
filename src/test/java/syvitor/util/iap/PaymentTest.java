/*
 * Payments as the game asks for them: MainActivity is built as the start builds it, then
 * IAPManager.Instance.purchase takes the request JSON. The real Alipay and WeChat SDKs answer (there is
 * no Alipay or WeChat app here) and the start's "back" plays the user who backs out. Only the last
 * test hands in a paid answer. Unity messages are read from standard output.
 */
package syvitor.util.iap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.ralvevik.android.cn.MainActivity;
import com.ralvevik.android.cn.start.GameHost;
import com.ralvevik.android.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    static final String FAIL = "UnitySendMessage UACommunication IAPFailCallBack ";
    static final String PAID = "UnitySendMessage UACommunication PurchaseCallBack ";
    static final String WECHAT = "{\"payWay\":\"20013\",\"partner_id\":\"1900000109\",\"prepay_id\":\"wx1\","
            + "\"package\":\"Sign=WXPay\",\"nonce_str\":\"n1\",\"timestamp\":\"1412000000\",\"sign\":\"S\"}";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void setUp() {
        System.setOut(new PrintStream(out, true));
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private void purchase(String request) {
        IAPManager.Instance.purchase("p1", 1, "月卡", "30 days", "order1", "", request);
    }

    private String await(String part) throws InterruptedException {
        for (int i = 0; i < 200 && !out.toString().contains(part); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(out.toString(), out.toString().contains(part));
        return out.toString();
    }

    @Test
    public void alipayEndsUnpaid() throws InterruptedException {
        purchase("{\"payWay\":\"20012\",\"payment\":\"app_id=X&biz_content=%7B%22out_trade_no%22%3A%22M1%22%7D"
                + "&method=alipay.trade.app.pay&sign=X&sign_type=RSA2\"}");
        String said = await(FAIL + "{\"code\":\"-1\",\"msg\":\"{code:");
        assertFalse(said, said.contains("code:5000") || said.contains(PAID));
    }

    @Test
    public void weChatCancelledEndsUnpaid() throws Exception {
        purchase(WECHAT);
        GameHost.Session.back();
        assertFalse(await(FAIL + "{\"code\":\"-2\",\"msg\":\"取消购买\"}").contains(PAID));
    }

    @Test
    public void missingOrOtherPayWayPaysNothing() {
        assertThrows(RuntimeException.class, () -> purchase("{\"payment\":\"x\"}"));
        purchase("{\"payWay\":\"20014\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(out.toString().contains(PAID) || out.toString().contains(FAIL));
    }

    @Test
    public void paidAnswerHandedInByTheTestIsReported() throws InterruptedException {
        purchase(WECHAT);
        new WXPayEntryActivity().onResp(new PayResp()); // errCode 0: paid, handed in by this test only
        await(PAID + "{\"productId\":\"p1\",\"productName\":\"月卡\",\"orderId\":\"order1\"");
    }
}
