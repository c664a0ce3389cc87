package app.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * Quick match (job 4/17): the backend's group message 102 reaches the anchor through the IM and
 * MatchMessageManager hands its param to the presenter's MatchListener.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchMessageManagerTest {
    private JSONObject matched;

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @Before
    public void login() {
        V2TIMManager.getInstance().login("5", "sig-5", IGNORE);
        V2TIMManager.getInstance().joinGroup("anchor-5", "", IGNORE);
        shadowOf(Looper.getMainLooper()).idle();
        MatchMessageManager.getInstance().listener = object -> matched = object;
    }

    @After
    public void release() {
        MatchMessageManager.getInstance().release();
        V2TIMManager.getInstance().logout(IGNORE);
    }

    private static byte[] custom(int type, String param) {
        return ("{\"group_custom_type\":" + type + ",\"param\":" + param + "}").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void matchMessageFromTheBackendReachesTheListener() throws Exception {
        V2TIMLocalServer.deliverGroup("anchor-5", "admin",
                V2TIMManager.getMessageManager().createCustomMessage(custom(102, "{\"userId\":42,\"recordId\":7}")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(42, matched.getInt("userId"));
        assertEquals(7, matched.getInt("recordId"));
    }

    /** A wait that ended (6202 releases the manager) leaves the next wait's listener listening. */
    @Test
    public void theNextWaitAfterARelease() throws Exception {
        MatchMessageManager.getInstance().release();
        MatchMessageManager.getInstance().listener = object -> matched = object;
        V2TIMLocalServer.deliverGroup("anchor-5", "admin",
                V2TIMManager.getMessageManager().createCustomMessage(custom(102, "{\"userId\":43}")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(43, matched.getInt("userId"));
    }

    @Test
    public void otherTypesAndOtherGroupsAreNotMatches() {
        V2TIMLocalServer.deliverGroup("anchor-5", "admin",
                V2TIMManager.getMessageManager().createCustomMessage(custom(23, "{\"userId\":42}")));
        V2TIMLocalServer.deliverGroup("anchor-9", "admin",
                V2TIMManager.getMessageManager().createCustomMessage(custom(102, "{\"userId\":42}")));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(matched);
    }
}
