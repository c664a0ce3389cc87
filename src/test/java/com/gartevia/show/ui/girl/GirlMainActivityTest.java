package com.gartevia.show.ui.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiHost;
import app.util.ActivityStack;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.setting.SaveGroupMsgActivity;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Signed in as a woman, GirlMainActivity opens on her home, whose Hot list shows the men the backend holds and whose VIP tab the VIPs among them; her Tasks. */
@RunWith(RobolectricTestRunner.class)
public class GirlMainActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    /** The first TextView under root whose id is id and whose text is text, or null. */
    public static TextView find(View root, int id, String text) {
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

    @Test
    public void homeListShowsTheMenTheBackendHolds() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "bob@mail.example", 1, 0);
        SignedIn.signUp(server, "anna@mail.example", 0, 0);

        GirlMainActivity activity = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        TextView bob = null;
        for (long end = System.currentTimeMillis() + 10_000; bob == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            bob = find(decor, R.id.tv_nick, "bob");
        }
        assertNotNull("bob is not in the anchor's list", bob);
        GirlHomeFragment home = (GirlHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("GirlHomeFragment");
        assertEquals(1, ((GirlListFragment) home.fragments.get(0)).dataList.size());
    }

    @Test
    public void vipTabListsOnlyTheVipMen() throws Exception {
        SignedIn.init();
        int bob = SignedIn.signUp(server, "bob@mail.example", 1, 0).getUserData().getUserId();
        SignedIn.setVip(server, bob);
        SignedIn.signUp(server, "carl@mail.example", 1, 0);
        SignedIn.signUp(server, "anna@mail.example", 0, 0);

        GirlMainActivity activity = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        SignedIn.idle(100);
        GirlHomeFragment home = (GirlHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("GirlHomeFragment");
        home.tabLayout.getTabAt(2).select();
        GirlListFragment vip = (GirlListFragment) home.fragments.get(2);
        for (int i = 0; i < 1000 && find(vip.rootView, R.id.tv_nick, "bob") == null; i++) SignedIn.idle(10);
        assertNotNull("bob is not in the VIP list", find(vip.rootView, R.id.tv_nick, "bob"));
        assertEquals(1, vip.dataList.size());
    }

    /** A new anchor's task centre (2114) has tasks to do, so her Me tab (which shows her silver, 2012) lists Tasks, which open her anchor tasks. */
    @Test
    public void aNewAnchorsTasksRowOpensHerTasks() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "anna@mail.example", 0, 30);
        GirlMainActivity activity = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        TextView diamonds = activity.findViewById(R.id.tv_diamond);
        SignedIn.await(() -> "0".contentEquals(diamonds.getText())); // the task centre answered
        activity.findViewById(R.id.myself_btn_group).performClick();
        SignedIn.await(() -> activity.findViewById(R.id.tv_specimen) != null);
        TextView silver = activity.findViewById(R.id.tv_specimen);
        SignedIn.await(() -> "30".contentEquals(silver.getText()));
        assertEquals("30", silver.getText().toString());
        RecyclerView menu = activity.findViewById(R.id.recy2);
        shadowOf(Looper.getMainLooper()).idle(); // laid out on the default screen
        View row = find(menu, R.id.tv, "Tasks");
        assertNotNull("no Tasks row", row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AnchorTaskActivity.class.getName(), next.getComponent().getClassName());

        // her tasks stay on screen once their list (2113) has loaded
        AnchorTaskActivity tasks = Robolectric.buildActivity(AnchorTaskActivity.class, next).setup().get();
        SignedIn.await(() -> !tasks.list.isEmpty());
        assertFalse(tasks.isFinishing());
    }

    /** Me > Group messages keeps the text and photo of her mass message; the mass-message screen starts with them. */
    @Test
    public void herGroupMessageRowKeepsTheMassMessage() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "anna@mail.example", 0, 0);
        GirlMainActivity activity = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        activity.findViewById(R.id.myself_btn_group).performClick();
        SignedIn.await(() -> activity.findViewById(R.id.recy2) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(activity.findViewById(R.id.recy2), R.id.tv, activity.getString(R.string.group_messages));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        SaveGroupMsgActivity save = Robolectric.buildActivity(SaveGroupMsgActivity.class, next).setup().get();
        ((EditText) save.findViewById(R.id.ed_message)).setText("Come and see me live");
        save.findViewById(R.id.lin_selectPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iamgechose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(save).getNextStartedActivityForResult();
        shadowOf(save).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/anna.png")));
        save.findViewById(R.id.btu_save).performClick();

        SendGroupActivity send = Robolectric.buildActivity(SendGroupActivity.class).setup().get();
        assertEquals("Come and see me live", ((EditText) send.findViewById(R.id.ed_message)).getText().toString());
        assertEquals("/sdcard/anna.png", send.url);
    }

    /** A man's call reaches her home: the invitation screen opens once, with the call, and nothing covers it. */
    @Test
    public void anIncomingCallOpensOneInvitationWithTheCall() throws Exception {
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear(); // screens other tests left open
        SignedIn.init();
        SignedIn.signUp(server, "anna@mail.example", 0, 0);
        UserData.UserDataBean me = MyApplication.instance.getUserDataBean();
        ImManager.getInstance().login(String.valueOf(me.getUserId()), MyApplication.instance.getUserData().getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        ActivityController<GirlMainActivity> controller = Robolectric.buildActivity(GirlMainActivity.class).setup();
        Application app = controller.get().getApplication();
        SignedIn.idle(100);
        shadowOf(app).clearNextStartedActivities();

        String json = "{\"im_custom_type\":2,\"im_custom_nickfrom\":\"Bob\",\"param\":{\"trtc_action\":1000,\"trtc_callType\":2,"
                + "\"recordId\":9002,\"msgId\":\"girl-9002\",\"userid_from\":7}}";
        V2TIMMessage invite = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        invite.getTextElem().appendElem(elem);
        assertTrue("the invitation was not delivered", V2TIMLocalServer.deliverC2C("7", invite));
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen for the call", call);
        assertEquals(CallInvitedActivity.class.getName(), call.getComponent().getClassName());
        TRtcBean shown = (TRtcBean) call.getSerializableExtra("tRtcBean");
        assertNotNull("the call screen has no call", shown);
        assertEquals(7, shown.getParam().getUserid_from());
        assertNull("a second screen covers the call", shadowOf(app).getNextStartedActivity());
        controller.destroy();
        V2TIMManager.getInstance().logout(null);
    }
}
