/*
 * Device id, ads, analytics and accounts as the game drives them on the started app.
 */
package syvitor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import syvitor.util.account.AccountBase;
import syvitor.util.account.AccountManager;
import syvitor.util.account.AccountUtil;
import syvitor.util.ad.AdManager;
import syvitor.util.ad.GetOaidObject;
import syvitor.util.analytics.AnalyticsManager;

/**
 * Each test drives a manager on the activity Game started and checks only the logs and Unity
 * messages it leaves.
 */
public class FlowsTest extends Game {
    /**
     * With no OAID supplier, init still runs to its end: no cert, the null supplier and code -1001
     * both logged, and a null OAID.
     */
    @Test
    public void oaidInitRunsToItsEndWithoutCert() {
        ShadowLog.clear();
        GetOaidObject.instance.initOaidSdk(activity);
        assertFalse(GetOaidObject.instance.isCertInit);
        assertTrue(logged("GetOaidObject", "OAIDManager: supplier == null"));
        assertTrue(logged("GetOaidObject", "InitOaidSdk_code:-1001"));
        assertNull(GetOaidObject.instance.getOaid());
    }

    /**
     * With nothing loaded, each show still sends callback state 0 to Unity, and neither ad is
     * ready afterwards.
     */
    @Test
    public void adsSendCallShow() {
        AdManager.Instance.ShowInterstitialAd("level_end");
        AdManager.Instance.ShowRewardVideoAd("double_gold");
        assertTrue(unity("InterstitialAdCallBackState", "0"));
        assertTrue(unity("RewardVideoAdCallBackState", "0"));
        assertFalse(AdManager.Instance.InterstitialAdIsReady() || AdManager.Instance.RewardVideoAdIsReady());
    }

    /**
     * The backend name picks the target: the three named ones each log one AnalyticsBase line in
     * call order, while Umeng reaches none and only AnalyticsManager logs it.
     */
    @Test
    public void analyticsReachTheNamedBackend() {
        ShadowLog.clear();
        AnalyticsManager.Instance.OnEvent("level_up", "Adjust");
        AnalyticsManager.Instance.OnTrackUserAdd("{\"gold\":5}", "YFDataAgent");
        AnalyticsManager.Instance.OnRecordPurchaseEvent("p1", "gems", "CNY", 6.0, "AppsFlyer");
        AnalyticsManager.Instance.OnEvent("lost", "Umeng");
        assertEquals(Arrays.asList("AnalyticsAdjust --- OnEvent --- eventId: level_up",
                "AnalyticsYFDataAgent --- OnTrackUserAdd --- jsonStr: {\"gold\":5}",
                "AnalyticsAppsFlyer --- OnRecordPurchaseEvent --- af_content_id: p1, af_content: gems, af_currency: CNY, af_price: 6.0"),
                ShadowLog.getLogsForTag("AnalyticsBase").stream().map(log -> log.msg).collect(Collectors.toList()));
        assertTrue(logged("AnalyticsManager", "OnEvent --- eventId: lost, analyticsType: Umeng"));
    }

    /**
     * Only UWP_Android reaches the controller: an unknown name like taptap returns false with no
     * controller log, and after logout the channel is not logged in.
     */
    @Test
    public void accountsRunThroughController() {
        AccountManager accounts = new AccountManager(activity);
        accounts.initAccount();
        accounts.login(AccountBase.Channel.UWP_Android);
        accounts.loginOut(AccountBase.Channel.UWP_Android);
        // Clearing here keeps the login and logout lines out of the checks below.
        ShadowLog.clear();
        assertFalse(accounts.isLogin("taptap"));
        assertTrue(ShadowLog.getLogsForTag("AccountMgController").isEmpty());
        assertFalse(accounts.isLogin(AccountBase.Channel.UWP_Android));
        assertTrue(logged("AccountMgController", "isLogin===IsLogin:false"));
        // The success JSON gives UWP_AndroidChannel as 8 and omits the null last argument; the
        // fail JSON gives the channel as uwp_android.
        AccountUtil.loginSuccessCallBackResult(AccountBase.Channel.UWP_AndroidChannel, "phone", "u1", null);
        AccountUtil.loginFailCallBackResult(3, "denied", AccountBase.Channel.UWP_Android);
        assertTrue(unity("LoginSuccessCallBack", "{\"channel\":8,\"type\":\"phone\",\"sdkId\":\"u1\"}"));
        assertTrue(unity("LoginFailCallBack", "{\"code\":3,\"errorMsg\":\"denied\",\"channel\":\"uwp_android\"}"));
    }
}
