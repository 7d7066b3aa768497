/*
 * Payments as the game asks for them: MainActivity is built as the start builds it and the user
 * agrees, then IAPManager.Instance.purchase takes the request JSON. The real Alipay and WeChat SDKs
 * answer (there is no Alipay or WeChat app here) and the start's "back" plays the user who backs
 * out. Only the last test hands in a paid answer. Unity messages are read from standard output.
 */
package syvitor.util.iap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ralvevik.android.cn.R;
import com.ralvevik.android.cn.start.GameHost;
import com.ralvevik.android.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import syvitor.util.Game;

public class PaymentTest extends Game {
    static final String FAIL = "UnitySendMessage UACommunication IAPFailCallBack ";
    static final String PAID = "UnitySendMessage UACommunication PurchaseCallBack ";
    static final String WECHAT = "{\"payWay\":\"20013\",\"partner_id\":\"1900000109\",\"prepay_id\":\"wx1\","
            + "\"package\":\"Sign=WXPay\",\"nonce_str\":\"n1\",\"timestamp\":\"1412000000\",\"sign\":\"S\"}";

    @Before
    public void consent() {
        // payments start with the other SDKs once the user agrees
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_agree0).performClick();
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).performClick();
    }

    private void purchase(String request) {
        IAPManager.Instance.purchase("p1", 1, "月卡", "30 days", "order1", "", request);
    }

    private String await(String part) throws InterruptedException {
        assertTrue(said(), await(() -> said().contains(part)));
        return said();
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
        assertFalse(said().contains(PAID) || said().contains(FAIL));
    }

    @Test
    public void paidAnswerHandedInByTheTestIsReported() throws InterruptedException {
        purchase(WECHAT);
        new WXPayEntryActivity().onResp(new PayResp()); // errCode 0: paid, handed in by this test only
        await(PAID + "{\"productId\":\"p1\",\"productName\":\"月卡\",\"orderId\":\"order1\"");
    }
}
