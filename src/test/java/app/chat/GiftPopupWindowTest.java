package app.chat;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.message.giftrecording.GiftRecordingActivity;
import com.gartevia.show.ui.message.giftrecording.GiftRecordingFragment;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's gift panel loads the gifts, sends one (7001, coins debited), tells the room's listener and
 * the records list it as sent; a count the coins don't cover opens the top-up instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPopupWindowTest {
    private BackendServer server;
    private int anchorId;
    private final List<GiftBeanV2> sent = new ArrayList<>();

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


    private static JSONObject request(JSONObject params, int requestCode) throws InterruptedException {
        JSONObject[] answer = new JSONObject[1];
        String[] error = new String[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answer[0] = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }
        };
        if (requestCode == 1000) {
            new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", params, 1000, callback);
        } else {
            new ApiClient().requestInterface(params, requestCode, callback);
        }
        await(() -> answer[0] != null || error[0] != null);
        assertNotNull("request " + requestCode + ": " + error[0], answer[0]);
        return answer[0];
    }

    /** An e-mail sign-up (1020, 1018). */
    private void register(String mail) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get(mail)), 1018);
    }

    /** A login (1019), the session kept as the login screens keep it. */
    private static UserData signIn(String mail) throws Exception {
        JSONObject login = new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw"));
        UserData user = new Gson().fromJson(request(login, 1019).toString(), UserData.class);
        MyApplication.instance.userData = user;
        return user;
    }

    /** A viewer with 10 coins (the daily sign-in reward) opens the gift panel in the room of the anchor, as VideoLiveFragment does. */
    private GiftPopupWindow openPanel() throws Exception {
        InitBean init = new Gson().fromJson(request(new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        register("anchor@mail.example");
        register("viewer@mail.example");
        anchorId = signIn("anchor@mail.example").getUserData().getUserId();
        signIn("viewer@mail.example");
        request(new JSONObject(), 2104);
        signIn("viewer@mail.example");
        assertEquals(10, MyApplication.instance.getUserDataBean().getGold());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout roomContainer = new FrameLayout(activity);
        activity.setContentView(roomContainer);
        GiftPopupWindow panel = new GiftPopupWindow(activity, roomContainer, anchorId, "", 5);
        panel.listener = sent::add;
        panel.showPopup();
        await(() -> panel.giftLayout.textContainer.getChildCount() > 0);
        assertEquals("Rose", panel.giftLayout.selectedGift.giftName);
        return panel;
    }

    @Test
    public void giftSentFromThePanelDebitsCoinsAndReachesTheRoomsListener() throws Exception {
        GiftPopupWindow panel = openPanel();
        panel.giftLayout.textContainer.getChildAt(0).performClick(); // count 1
        panel.contentView.findViewById(R.id.iv_gift).performClick();
        await(() -> !sent.isEmpty());

        assertEquals(1, sent.size());
        assertEquals("Rose", sent.get(0).giftName);
        assertEquals("0", panel.giftLayout.coinText.getText().toString());

        // the gift records screen, tab Sent
        GiftRecordingActivity records = Robolectric.buildActivity(GiftRecordingActivity.class).setup().get();
        GiftRecordingFragment sentTab = (GiftRecordingFragment) records.fragments.get(0);
        await(() -> !sentTab.giftRecordList.isEmpty());
        assertEquals(1, sentTab.giftRecordList.size());
        assertEquals(anchorId, sentTab.giftRecordList.get(0).getUserInfo().getUserId().intValue());
        assertEquals(Integer.valueOf(1), sentTab.giftRecordList.get(0).getCount());
    }

    @Test
    public void tooFewCoinsForTheCountOpensTheTopUpAndSendsNothing() throws Exception {
        GiftPopupWindow panel = openPanel();

        panel.contentView.findViewById(R.id.iv_gift).performClick(); // 17 roses, the count the panel starts with

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopUpV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(sent.isEmpty());
        assertEquals("10", panel.giftLayout.coinText.getText().toString());
    }
}
