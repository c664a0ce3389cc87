/*
 * Binds one chat item to a barrage view factory, so the barrage can build that item's row later
 * from the sender's image, nickname and bullet text.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveAudioPageActivity;
import com.gartevia.show.view.BarrageView;

public final class BarrageViewFactory implements BarrageView.ViewFactory {
    public final LiveAudioPageActivity activity;
    public final ImLvbItem item;

    public BarrageViewFactory(LiveAudioPageActivity liveAudioPageActivity, ImLvbItem imLvbItem) {
        this.activity = liveAudioPageActivity;
        this.item = imLvbItem;
    }

    @Override
    public final View createView(Context context) {
        // The Context argument is not used. The row comes from the activity's barrage view, so
        // barrageView must already be set when the barrage calls this.
        return activity.barrageView.createItemView(item.getGroup_custom_userImg(), item.getGroup_custom_usernick(), item.getBullet_screen_text());
    }
}
