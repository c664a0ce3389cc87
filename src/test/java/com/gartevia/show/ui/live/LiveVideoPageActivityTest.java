package com.gartevia.show.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiHost;
import app.util.ActivityStack;
import app.util.SpUtil;
import app.zego.ZegoManager;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A viewer opens a live room the backend holds from its card on his home's Live tab (beside the recommended
 * users), a chat line sent from the room's input shows in its message list, following the anchor from the room
 * is kept by the backend and hides the follow button, the viewer's barrage runs over the room, and when the
 * anchor mutes the viewer his room tells him and stays open, and when the anchor kicks him out it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // the start runner's screen
public class LiveVideoPageActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(IGNORE);
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear(); // the home this test started
        ApiHost.address = "";
        server.stop();
    }

    private static View liveCard(MainActivity main) {
        Fragment live = main.getSupportFragmentManager().findFragmentByTag(LiveListFragment.class.getSimpleName());
        RecyclerView rooms = live == null ? null : live.getView().findViewById(R.id.rv);
        return rooms == null ? null : rooms.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void enterTheRoomSendAChatLineAndFollow() throws Exception {
        SignedIn.init();
        int anchorId = SignedIn.signUp(server, "ann@mail.example", 0, 0).getUserData().getUserId();
        JSONObject opened = SignedIn.request(new JSONObject().put("name", "Ann live").put("imgUrl", ""), 6013).data;
        SignedIn.request(new JSONObject().put("recordId", opened.getJSONObject("lvbInfo").getInt("recordId")), 6014);
        UserData anchor = MyApplication.instance.userData;
        UserData viewer = SignedIn.signUp(server, "bob@mail.example", 1, 100);
        V2TIMManager.getInstance().login(String.valueOf(viewer.getUserData().getUserId()), viewer.getUserSign(), IGNORE);

        SpUtil.put("SAVE_USER_DATA", new Gson().toJson(viewer));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_live).performClick();
        SignedIn.await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value() && liveCard(main) != null);
        assertNotNull("no live room on the Live tab", liveCard(main));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        liveCard(main).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVideoPageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveVideoPageActivity> room = Robolectric.buildActivity(LiveVideoPageActivity.class, intent).setup();
        LiveVideoPageActivity activity = room.get();
        for (int i = 0; i < 500 && activity.roomDetail == null; i++) SignedIn.idle(20);
        assertNotNull("the room was not entered", activity.roomDetail);
        assertEquals(anchorId, activity.roomDetail.lvbInfo.userId);
        SignedIn.idle(500);
        assertTrue("the room's chat is not on the screen", activity.chatRecycler.getGlobalVisibleRect(new Rect()));

        activity.findCurrentView(R.id.rl_message).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("hello Ann");
        input.findViewById(R.id.iv_send_message).performClick();
        for (int i = 0; i < 500 && activity.chatAdapter.messages.stream().noneMatch(m -> "hello Ann".equals(m.getMsgContent())); i++) SignedIn.idle(20);
        ImLvbItem line = activity.chatAdapter.messages.stream().filter(m -> "hello Ann".equals(m.getMsgContent())).findFirst().orElse(null);
        assertNotNull("the chat line is not in the room's list", line);
        assertEquals(viewer.getUserData().getUserId(), line.getGroup_custom_userid());

        View follow = activity.findCurrentView(R.id.iv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        for (int i = 0; i < 500 && follow.getVisibility() == View.VISIBLE; i++) SignedIn.idle(20);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(1, SignedIn.request(new JSONObject().put("anchorId", anchorId), 6016).data.getInt("isWatch"));

        List<String> barrage = new ArrayList<>(); // what crossed the room's barrage lanes (each is gone once it has crossed)
        activity.barrageView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                barrage.add(((TextView) ((ViewGroup) child).getChildAt(1)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        activity.findCurrentView(R.id.rl_message).performClick();
        input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.lin2).performClick();
        ((EditText) input.findViewById(R.id.et_input)).setText("hi all");
        input.findViewById(R.id.iv_send_message).performClick();
        SignedIn.await(() -> !barrage.isEmpty());
        assertEquals(Collections.singletonList("bob: hi all"), barrage);

        // the anchor mutes the viewer; his room stays open and tells him
        MyApplication.instance.userData = anchor;
        SignedIn.send(new JSONObject().put("anchorId", anchorId).put("userId", viewer.getUserData().getUserId()).put("action", 2), 6018);
        MyApplication.instance.userData = viewer;
        SignedIn.await(() -> activity.chatAdapter.messages.stream().anyMatch(m -> "bob was muted".equals(m.getSystem_text_en())));
        assertTrue("the muted viewer's room shows no notice or closed",
                activity.chatAdapter.messages.stream().anyMatch(m -> "bob was muted".equals(m.getSystem_text_en())) && !activity.isFinishing());

        // the anchor kicks the viewer out; the viewer's room closes
        MyApplication.instance.userData = anchor;
        SignedIn.send(new JSONObject().put("anchorId", anchorId).put("userId", viewer.getUserData().getUserId()).put("action", 3), 6018);
        MyApplication.instance.userData = viewer;
        SignedIn.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        room.pause().stop().destroy(); // its timers and IM listener stop, so no later test lays the closed room out
    }
}
