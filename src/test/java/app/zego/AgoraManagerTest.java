package app.zego;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Agora calls and voice rooms (jobs 6, 9): joining, the peer joining and leaving reach the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class AgoraManagerTest {
    private final List<String> events = new ArrayList<>();

    private final AgoraManager.AgoraCallback callback = new AgoraManager.AgoraCallback() {
        @Override
        public void onError(int errCode) {
            events.add("error " + errCode);
        }

        @Override
        public void onUserJoined(String channel, int uid, int elapsed) {
            events.add("joined " + channel + " as " + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            events.add("offline " + uid);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        }

        @Override
        public void enterRoom(int uid) {
            events.add("enter " + uid);
        }
    };

    @Before
    public void signIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        UserData.UserDataBean user = new UserData.UserDataBean();
        user.setUserId(5);
        app.userData = new UserData();
        app.userData.setUserData(user);
        AgoraManager.getInstance().listener = callback;
    }

    @After
    public void release() {
        AgoraManager.getInstance().release();
        AgoraManager.instance = null;
    }

    @Test
    public void voiceChannelJoinAndPeerComingAndGoing() {
        AgoraManager manager = AgoraManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.joinLiveChannel("token", "room-1");
        shadowOf(Looper.getMainLooper()).idle();
        RtcEngine.remoteUserJoined("room-1", 9);
        shadowOf(Looper.getMainLooper()).idle();
        RtcEngine.remoteUserOffline("room-1", 9);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("joined room-1 as 5", "enter 9", "offline 9"), events);
    }
}
