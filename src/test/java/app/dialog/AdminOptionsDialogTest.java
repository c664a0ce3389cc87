package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Admin tools: a room admin in the video room mutes a viewer from her chat line; the backend keeps it, and the dialog then offers to revoke it, which lifts it. */
@RunWith(RobolectricTestRunner.class)
public class AdminOptionsDialogTest {
    private BackendServer server;

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(IGNORE);
        ApiHost.address = "";
        server.stop();
    }

    /** Clicks the viewer's chat line in the room and waits for her card's manager icon, then opens the admin options. */
    private Dialog openAdminOptions(LiveVideoPageActivity activity, ImLvbItem line) throws Exception {
        RecyclerView list = activity.chatRecycler;
        list.scrollToPosition(activity.chatAdapter.messages.indexOf(line)); // the room's tips came below it
        SignedIn.idle(100);
        list.getLayoutManager().findViewByPosition(activity.chatAdapter.messages.indexOf(line)).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveUserCardDialog);
        for (int i = 0; i < 500 && ((LiveUserCardDialog) card).userInfo == null; i++) SignedIn.idle(20);
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_manager).getVisibility());
        card.findViewById(R.id.iv_manager).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof AdminOptionsDialog);
        return options;
    }

    @Test
    public void theAdminMutesAViewerAndMayRevokeIt() throws Exception {
        SignedIn.init();
        UserData anchor = SignedIn.signUp(server, "ann@mail.example", 0, 0);
        int anchorId = anchor.getUserData().getUserId();
        JSONObject opened = SignedIn.request(new JSONObject().put("name", "Ann live").put("imgUrl", ""), 6013).data;
        SignedIn.request(new JSONObject().put("recordId", opened.getJSONObject("lvbInfo").getInt("recordId")), 6014);
        int carolId = SignedIn.signUp(server, "carol@mail.example", 1, 0).getUserData().getUserId();
        UserData admin = SignedIn.signUp(server, "bob@mail.example", 1, 100);
        MyApplication.instance.userData = anchor;
        SignedIn.request(new JSONObject().put("userId", admin.getUserData().getUserId()).put("action", 1), 6052);
        MyApplication.instance.userData = admin;
        V2TIMManager.getInstance().login(String.valueOf(admin.getUserData().getUserId()), admin.getUserSign(), IGNORE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPageActivity.class)
                .putExtra("data", "[{\"userId\":" + anchorId + ",\"type\":1}]").putExtra("position", 0).putExtra("page", 1);
        LiveVideoPageActivity activity = Robolectric.buildActivity(LiveVideoPageActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.roomDetail == null; i++) SignedIn.idle(20);
        assertNotNull("the room was not entered", activity.roomDetail);
        assertEquals(1, activity.lvbManager);
        SignedIn.idle(500);
        ImLvbItem line = new ImLvbItem();
        line.setGroup_custom_userid(carolId);
        line.setGroup_custom_usernick("carol");
        line.setMsgContent("hi all");
        activity.addChatMessage(line);
        SignedIn.idle(100);

        Dialog options = openAdminOptions(activity, line);
        options.findViewById(R.id.tv_silence).performClick();
        JSONObject card = new JSONObject().put("userId", carolId).put("anchorId", anchorId);
        for (int i = 0; i < 500 && SignedIn.request(card, 2014).data.getInt("isLvbForbid") != 1; i++) SignedIn.idle(20);
        assertEquals(1, SignedIn.request(card, 2014).data.getInt("isLvbForbid"));

        options = openAdminOptions(activity, line);
        assertEquals("Revoke the mute", ((TextView) options.findViewById(R.id.tv_silence)).getText().toString());
        options.findViewById(R.id.tv_silence).performClick();
        for (int i = 0; i < 500 && SignedIn.request(card, 2014).data.getInt("isLvbForbid") == 1; i++) SignedIn.idle(20);
        assertEquals(2, SignedIn.request(card, 2014).data.getInt("isLvbForbid"));
    }
}
