package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.gartevia.show.bean.GiftBeanV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live room gift panel: a gift the panel's gift layout reports as sent reaches the room (countdown, lucky message, animation). */
@RunWith(RobolectricTestRunner.class)
public class GiftPopupWindowTest {

    @Test
    public void giftSentFromThePanelReachesTheRoomsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        GiftPopupWindow panel = new GiftPopupWindow(activity, anchor, 12, "group-12", 5);
        List<GiftBeanV2> sent = new ArrayList<>();
        panel.listener = sent::add;
        GiftBeanV2 gift = new GiftBeanV2();

        // what GiftsLayout does once the send request succeeds
        ((GiftPopupWindow) panel.giftLayout.sendSuccessView).sendSuccess(gift);

        assertEquals(1, sent.size());
        assertSame(gift, sent.get(0));
    }
}
