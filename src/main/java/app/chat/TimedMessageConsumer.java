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
        LiveVideoPageActivity liveVideoPageActivity = this.activity;
        Long number = (Long) remainingSeconds;
        ImLvbItem imLvbItem = null;
        if (number.longValue() == 10) {
            if (!(liveVideoPageActivity.roomDetail == null || liveVideoPageActivity.roomDetail.isWatch == 1)) {
                imLvbItem = new  ImLvbItem();
                imLvbItem.setLiveMessageType(1);
            }
        } else if (number.longValue() == 5 && liveVideoPageActivity.roomDetail != null && liveVideoPageActivity.roomDetail.lvbInfo.getChatSwitch() == 1) {
            imLvbItem = new  ImLvbItem();
            imLvbItem.setLiveMessageType(2);
        }
        if (imLvbItem != null) {
            imLvbItem.setGroup_custom_headimg(liveVideoPageActivity.roomDetail.lvbInfo.userInfo.getHeadImg());
            liveVideoPageActivity.addChatMessage(imLvbItem);
        }
    }
}
