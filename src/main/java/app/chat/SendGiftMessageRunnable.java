/*
 * Adds a gift notice to the video page's chat. If there is a current gift with a non-empty image,
 * it builds a type 3 message with that image and the host's head image and passes it to
 * addChatMessage.
 */
package app.chat;

import android.text.TextUtils;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class SendGiftMessageRunnable implements io.reactivex.rxjava3.functions.Action {
    public final LiveVideoPageActivity activity;

    public SendGiftMessageRunnable(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public final void run() {
        // With no gift or an empty image nothing is added. When this check passes, roomDetail,
        // lvbInfo and userInfo must all be non-null.
        if (activity.currentGift != null && !TextUtils.isEmpty(activity.currentGift.giftImg)) {
           ImLvbItem imLvbItem = new  ImLvbItem();
            imLvbItem.setLiveMessageType(3);
            imLvbItem.setGift_custom_image(activity.currentGift.giftImg);
            imLvbItem.setGroup_custom_headimg(activity.roomDetail.lvbInfo.userInfo.getHeadImg());
            activity.addChatMessage(imLvbItem);
        }
    }
}
