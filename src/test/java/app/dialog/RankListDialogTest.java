package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** When a watched live ends, the room picker hands the chosen room (tapped or timed out) or the exit to the live page. */
@RunWith(RobolectricTestRunner.class)
public class RankListDialogTest {
    private final List<String> events = new ArrayList<>();

    private RankListDialog open(int selectedIndex) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LiveList2Bean> rooms = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            LiveList2Bean room = new LiveList2Bean();
            room.setUserId(id);
            LiveList2Bean.UserInfoBean user = new LiveList2Bean.UserInfoBean();
            user.setNick("anchor" + id);
            room.setUserInfo(user);
            rooms.add(room);
        }
        RankListDialog dialog = new RankListDialog(activity, rooms, new RankListDialog.RankListCallback() {
            @Override
            public void onSelect(LiveList2Bean item) {
                events.add("room " + item.getUserId());
            }

            @Override
            public void onClose() {
                events.add("exit");
            }
        });
        dialog.selectedIndex = selectedIndex;
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void tapTimeoutAndExitReachTheLivePage() {
        open(0).findViewById(R.id.sq_center).performClick();
        open(2);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        open(1).findViewById(R.id.tv_exit).performClick();

        assertEquals(List.of("room 2", "room 3", "exit"), events);
    }
}
