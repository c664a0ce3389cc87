package com.gartevia.show.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiHost;
import app.im.ImActionCallback;
import app.im.ImManager;
import app.util.SpUtil;
import app.zego.ZegoManager;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.VideoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The square's recommended feed lists the anchors the backend holds; an anchor's profile opens from it,
 * following her is stored, and blocking her takes her out of the feed; a live anchor's card opens her room;
 * A VIP plays her profile's video.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(null);
        ApiHost.address = "";
        server.stop();
    }

    /** The first TextView under root whose id is id and whose text is text, or null. */
    static TextView find(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView await(View root, int id, String text) throws InterruptedException {
        TextView view = null;
        for (long end = System.currentTimeMillis() + 10_000; view == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            view = find(root, id, text);
        }
        assertNotNull(text + " not shown", view);
        return view;
    }

    private UserData anna;
    private HomeFragment home;

    /** anna (an anchor, live if asked) and bob signed up, bob signed in; the square's recommended tab open and listing anna; her card clicked: the screen it starts. */
    private Intent clickAnnasCard(boolean live) throws Exception {
        SignedIn.init();
        anna = SignedIn.signUp(server, "anna@mail.example", 0, 0);
        if (live) {
            JSONObject opened = SignedIn.request(new JSONObject().put("name", "Anna live").put("imgUrl", ""), 6013).data;
            SignedIn.request(new JSONObject().put("recordId", opened.getJSONObject("lvbInfo").getInt("recordId")), 6014);
        }
        UserData bob = SignedIn.signUp(server, "bob@mail.example", 1, 0);
        // the video engine's room, as the men's home logs in to it on start (MainPresenter.loginZeGoRoom)
        ZegoManager.getInstance().createEngine();
        SignedIn.await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value());
        // and to the IM, as the login presenters sign in to it
        ImManager.getInstance().login(String.valueOf(bob.getUserData().getUserId()), bob.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        home.recommendTab.performClick();
        View item = await(home.recommendFragment.rootView, R.id.tv_name, "anna");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        return shadowOf(host.getApplication()).getNextStartedActivity();
    }

    /** anna's profile opened from her card in the feed. */
    private UserInfoActivity openAnnasProfileFromTheFeed() throws Exception {
        Intent profile = clickAnnasCard(false);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(anna.getUserData().getUserId()), profile.getStringExtra("id"));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        await(activity.getWindow().getDecorView(), R.id.tv_userName, "anna");
        assertTrue("the photo banner has no room", activity.findViewById(R.id.banner).getHeight() > 0);
        return activity;
    }

    @Test
    public void feedListsTheAnchorAndFollowingHerIsStored() throws Exception {
        UserInfoActivity activity = openAnnasProfileFromTheFeed();
        activity.findViewById(R.id.iv_attention).performClick();
        JSONArray follows = new JSONArray();
        for (long end = System.currentTimeMillis() + 10_000; follows.length() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            follows = SignedIn.request(new JSONObject().put("likeAction", 2).put("pageNum", 1).put("pageSize", 20), 3003).data.getJSONArray("watchList");
        }
        assertEquals(1, follows.length());
        assertEquals(anna.getUserData().getUserId(), follows.getJSONObject(0).getInt("userId"));
    }

    @Test
    public void aBlockedAnchorIsKeptInTheBlacklistAndLeavesTheFeed() throws Exception {
        UserInfoActivity activity = openAnnasProfileFromTheFeed();
        activity.findViewById(R.id.iv_block).performClick();
        RecommendFragment feed = home.recommendFragment;
        for (long end = System.currentTimeMillis() + 10_000; !feed.dataList.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, feed.dataList.size());
        // the blacklist BlackListActivity reads names her by her nick
        String id = String.valueOf(anna.getUserData().getUserId());
        String saved = (String) SpUtil.getFromFile(String.valueOf(MyApplication.instance.getUserId()), "BLACK_LIST", "");
        assertEquals("anna", new JSONObject(saved).getJSONObject(id).getString("nick"));
        // and the backend leaves her out of the feed from now on
        JSONObject page = new JSONObject().put("pageNum", 1).put("pageSize", 10).put("type", 1);
        assertEquals(0, SignedIn.request(page, 6302).data.getJSONArray("userList").length());
    }

    /** A live anchor's card opens her room. */
    @Test
    public void aLiveAnchorsCardOpensHerRoom() throws Exception {
        Intent room = clickAnnasCard(true);
        assertEquals(LiveVideoPageActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("data").contains("\"userId\":" + anna.getUserData().getUserId()));
    }

    /** A VIP opens the anchor's video from her profile's video list in the video player. */
    @Test
    public void aVipOpensTheAnchorsVideoFromHerProfile() throws Exception {
        Intent profile = clickAnnasCard(false);
        SignedIn.addVideo(server, anna.getUserData().getUserId(), "https://cdn.example/v/1.mp4", "https://cdn.example/v/1.jpg");
        SignedIn.setVip(server, MyApplication.instance.getUserId());
        MyApplication.instance.getUserDataBean().setIsVip(1); // as a VIP's sign-in keeps it
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        RecyclerView videos = activity.findViewById(R.id.recycler_userVideo);
        SignedIn.await(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).performClick();
        Intent video = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://cdn.example/v/1.mp4", video.getStringExtra("url"));
    }
}
