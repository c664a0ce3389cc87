package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.bean.ImLvbItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Live room chat: tapping a prompt row (follow, call, gift) hands its message to the room; system tips are not tappable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveMessageAdapterTest {

    @Test
    public void tappedPromptReachesTheRoomButSystemTipDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        LiveMessageAdapter adapter = new LiveMessageAdapter(activity, 7);
        ImLvbItem follow = new ImLvbItem();
        follow.setLiveMessageType(1);
        ImLvbItem tip = new ImLvbItem();
        tip.setLiveMessageType(0);
        tip.setGroup_custom_type(2);
        adapter.messages.add(follow);
        adapter.messages.add(tip);
        List<ImLvbItem> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(tapped::add);
        list.setAdapter(adapter);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();

        assertEquals(1, tapped.size());
        assertSame(follow, tapped.get(0));
    }
}
