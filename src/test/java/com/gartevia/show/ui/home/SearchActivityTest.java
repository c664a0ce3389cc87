package com.gartevia.show.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Search: the screen recommends the anchors the backend holds, finds one by her id and follows her;
 * an anchor blocked from her profile is gone from the search screen when it shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer server;
    private UserData anna;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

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

    /** anna (an anchor) and bob signed up, bob signed in (and to the IM, as the login presenters do); search recommends anna; her id searched. */
    private void searchAnna() throws Exception {
        SignedIn.init();
        anna = SignedIn.signUp(server, "anna@mail.example", 0, 0);
        UserData bob = SignedIn.signUp(server, "bob@mail.example", 1, 0);
        ImManager.getInstance().login(String.valueOf(bob.getUserData().getUserId()), bob.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        for (int i = 0; i < 1000 && activity.rvRecommend.getChildCount() == 0; i++) SignedIn.idle(10);
        View recommended = activity.rvRecommend.getChildAt(0);
        assertNotNull("nothing recommended", recommended);
        assertEquals("anna", ((TextView) recommended.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.VISIBLE, recommended.findViewById(R.id.tv_follow).getVisibility());

        ((EditText) activity.findViewById(R.id.edit_id)).setText(String.valueOf(anna.getUserData().getUserId()));
        activity.findViewById(R.id.tv_search).performClick();
        for (int i = 0; i < 1000 && activity.layoutSearch.getVisibility() != View.VISIBLE; i++) SignedIn.idle(10);
        assertEquals(View.VISIBLE, activity.layoutSearch.getVisibility());
        assertEquals("anna", activity.tvNick.getText().toString());
    }

    @Test
    public void findsTheAnchorByIdAndFollowsHer() throws Exception {
        searchAnna();
        activity.tvAttention.performClick();
        for (int i = 0; i < 1000 && activity.tvAttention.getVisibility() == View.VISIBLE; i++) SignedIn.idle(10);
        JSONArray follows = SignedIn.request(new JSONObject().put("likeAction", 2).put("pageNum", 1).put("pageSize", 20), 3003).data.getJSONArray("watchList");
        assertEquals(1, follows.length());
        assertEquals(anna.getUserData().getUserId(), follows.getJSONObject(0).getInt("userId"));
    }

    @Test
    public void anAnchorBlockedFromHerProfileIsGoneWhenSearchShowsAgain() throws Exception {
        searchAnna();
        activity.findViewById(R.id.rl_head).performClick();
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        controller.pause().stop();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        for (int i = 0; i < 1000 && info.presenter.getBlock() == 0; i++) SignedIn.idle(10);
        info.findViewById(R.id.iv_block).performClick();
        for (int i = 0; i < 1000 && info.presenter.getBlock() != 2; i++) SignedIn.idle(10);
        SignedIn.idle(100);
        info.finish();

        controller.restart().resume();
        SignedIn.idle(100);
        assertEquals(View.INVISIBLE, activity.layoutSearch.getVisibility());
        assertEquals(0, activity.rvRecommend.getAdapter().getItemCount());
    }
}
