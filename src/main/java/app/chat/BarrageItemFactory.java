/*
 * Supplies the barrage view with item views on request: each call to createView builds a view for
 * the one message held at construction, using the live page activity's barrage view.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.gartevia.show.view.BarrageView;

public final class BarrageItemFactory implements BarrageView.ViewFactory {
    public final LiveVideoPageActivity activity;
    public final ImLvbItem item;

    public BarrageItemFactory(LiveVideoPageActivity activity, ImLvbItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final View createView(Context context) {
        // The passed context is ignored, and the view comes from the activity's barrage view using
        // this item's custom user image, custom nickname and bullet text.
        return activity.barrageView.createItemView(item.getGroup_custom_userImg(), item.getGroup_custom_usernick(), item.getBullet_screen_text());
    }
}
