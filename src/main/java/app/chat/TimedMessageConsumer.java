/*
 * Adds scripted chat messages at two points of a countdown. At 10 seconds left it adds a type 1
 * message, if room detail exists and isWatch is not 1. At 5 it adds a type 2 message, if the
 * room's chat switch is 1. Both messages carry the host's head image.
 */
package app.chat;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class TimedMessageConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final LiveVideoPageActivity activity;

    public TimedMessageConsumer(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public final void accept(Object remainingSeconds) {
        // The value must be a Long.
        Long number = (Long) remainingSeconds;
        ImLvbItem imLvbItem = null;
        if (number.longValue() == 10) {
            // A null roomDetail makes no message, so the head image lookup below never reads a
            // null roomDetail.
            if (!(activity.roomDetail == null || activity.roomDetail.isWatch == 1)) {
                imLvbItem = new  ImLvbItem();
                imLvbItem.setLiveMessageType(1);
            }
        } else if (number.longValue() == 5 && activity.roomDetail != null && activity.roomDetail.lvbInfo.getChatSwitch() == 1) {
            imLvbItem = new  ImLvbItem();
            imLvbItem.setLiveMessageType(2);
        }
        if (imLvbItem != null) {
            imLvbItem.setGroup_custom_headimg(activity.roomDetail.lvbInfo.userInfo.getHeadImg());
            activity.addChatMessage(imLvbItem);
        }
    }
}
