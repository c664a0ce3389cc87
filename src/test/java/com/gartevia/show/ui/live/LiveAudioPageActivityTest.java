package com.gartevia.show.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiHost;
import app.zego.ZegoManager;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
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

/** A listener in a party room taps a free mic seat; the backend keeps them on it, the room shows them there at once and on entering again, and empties it when the owner takes them off. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioPageActivityTest {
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
        ZegoManager.getInstance().destroyEngine();
        ApiHost.address = "";
        server.stop();
    }

    private LiveAudioPageActivity enter(String data) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAudioPageActivity.class).putExtra("data", data);
        LiveAudioPageActivity activity = Robolectric.buildActivity(LiveAudioPageActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.wheatAdapter == null; i++) SignedIn.idle(20);
        assertNotNull("the room's seats were not shown", activity.wheatAdapter);
        SignedIn.idle(300);
        return activity;
    }

    private static View seat(LiveAudioPageActivity activity, int position) {
        RecyclerView seats = activity.findCurrentPageViewById(R.id.rv_videoList);
        return seats.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void takingAFreeMicSeat() throws Exception {
        SignedIn.init();
        UserData anchor = SignedIn.signUp(server, "ann@mail.example", 0, 0);
        int anchorId = anchor.getUserData().getUserId();
        int recordId = SignedIn.request(new JSONObject().put("type", 1).put("voiceRoomImg", ""), 6040).data.getInt("recordId");
        SignedIn.request(new JSONObject().put("recordId", recordId), 6041);
        UserData listener = SignedIn.signUp(server, "bob@mail.example", 1, 100);
        int userId = listener.getUserData().getUserId();
        V2TIMManager.getInstance().login(String.valueOf(userId), listener.getUserSign(), IGNORE);
        // the voice engine, as the home screen starts it after login (MainPresenter.loginZeGoRoom)
        ZegoManager.getInstance().createEngine();
        String data = "[{\"anchorId\":" + anchorId + ",\"recordId\":" + recordId + "}]";

        LiveAudioPageActivity activity = enter(data);
        assertTrue("the room's seats and chat are not on the screen", activity.findCurrentPageViewById(R.id.rv_videoList).getGlobalVisibleRect(new Rect())
                && activity.chatRecyclerView.getGlobalVisibleRect(new Rect()));
        assertEquals(View.GONE, seat(activity, 0).findViewById(R.id.iv_managerMute).getVisibility());
        seat(activity, 0).findViewById(R.id.iv_head).performClick();
        JSONObject seatOne = null;
        for (int i = 0; i < 100 && (seatOne == null || seatOne.getInt("userId") != userId); i++) {
            seatOne = SignedIn.request(new JSONObject().put("anchorId", anchorId), 6046).data.getJSONArray("multiplayerList").getJSONObject(0);
        }
        assertEquals(1, seatOne.getInt("rank"));
        assertEquals(userId, seatOne.getInt("userId"));
        // the room's seat message shows the listener on seat 1 at once (their own name)
        SignedIn.await(() -> seat(activity, 0).findViewById(R.id.tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, seat(activity, 0).findViewById(R.id.tv).getVisibility());
        activity.finish();

        // entering again, the room shows the listener on seat 1 (their own seat's name and mute switch)
        LiveAudioPageActivity again = enter(data);
        assertEquals(View.VISIBLE, seat(again, 0).findViewById(R.id.tv).getVisibility());
        assertEquals(View.VISIBLE, seat(again, 0).findViewById(R.id.iv_managerMute).getVisibility());
        assertEquals(View.GONE, seat(again, 1).findViewById(R.id.iv_managerMute).getVisibility());

        // the owner takes the listener off seat 1 (6043, action 2): the room's message empties the seat on the listener's screen
        MyApplication.instance.userData = anchor;
        SignedIn.request(new JSONObject().put("action", 2).put("anchorId", anchorId).put("userId", userId).put("rank", 1).put("recordId", recordId), 6043);
        MyApplication.instance.userData = listener;
        SignedIn.await(() -> seat(again, 0).findViewById(R.id.tv).getVisibility() == View.GONE);
        assertEquals(View.GONE, seat(again, 0).findViewById(R.id.tv).getVisibility());
    }
}
