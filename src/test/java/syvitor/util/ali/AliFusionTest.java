/*
 * One-tap phone sign-in as the game drives it, against the game-server stand-in on a free port.
 */
package syvitor.util.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.auth.c.a;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import syvitor.util.Game;
import syvitor.util.common.CommonManager;
import syvitor.util.utils.Constant;

/**
 * One server serves every test in the class; port 0 lets the system choose a free port, which
 * address() reports.
 */
public class AliFusionTest extends Game {
    private static final String TAG = "=== AliFusionController === ";
    private static GameServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new GameServer(0);
    }

    @AfterClass
    public static void close() {
        server.stop();
    }

    /**
     * After the server address is given, the test waits for the log of login flag 0 as true;
     * startLogin then ends in the fail callback with state 1 and template id 100001.
     */
    @Test
    public void loginAfterTokenEndsAsFailedLogin() throws Exception {
        CommonManager.Instance.getServiceAddress(server.address());
        assertTrue(await(() -> logged(TAG, "LoginFlag0---->true")));
        AliFusionManager.Instance.startLogin();
        assertTrue(await(() -> unity("aliFusionLoginFailCallBack", "{\"state\":\"1\",\"templatedId\":\"100001\"}")));
    }

    /**
     * An empty SERVER_ADDRESS makes startLogin refuse at once, so its callback and toast are
     * checked without waiting.
     */
    @Test
    public void loginBeforeServerAddressIsRefused() throws Exception {
        Constant.SERVER_ADDRESS = "";
        AliFusionManager.Instance.startLogin();
        assertTrue(unity("aliFusionLoginFailCallBack", "{\"state\":\"1\"}"));
        assertEquals("sdk初始化失败---", ShadowToast.getTextOfLatestToast());
        // the refusal asks for a new token, which fails without a server address
        assertTrue(await(() -> logged(TAG, "token请求错误")));
    }

    /**
     * Passes the activity, the server's third_auth_token URL and a JSON body to a.a, and expects a
     * JSON string with code 0 back.
     */
    @Test
    public void postsJsonToGameServer() throws Exception {
        String body = a.a(activity, server.address() + "/api/v1/player/third_auth_token",
                "{\"loginMethod\":\"3\",\"platform\":\"android\"}");
        assertEquals("0", new JSONObject(body).getString("code"));
    }
}
