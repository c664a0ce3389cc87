/*
 * Rx consumer fed a count value that appends a local item to the fragment's chat list at two
 * points. At 10 it adds a type 1 item unless roomDetail.isWatch is 1. At 5 it adds a type 2 item
 * only when the chat switch is 1. Both items carry the host's head image, and the list then
 * scrolls to its last row.
 */
package app.chat;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

/**
 * 根据计数值向聊天列表插入提示消息
 */
public final class ChatMessageConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final VideoLiveZegoFragment fragment;

    public ChatMessageConsumer(VideoLiveZegoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object remainingSeconds) {
        // The value must be a Long or the cast throws ClassCastException; the comparisons with 10
        // and 5 unbox it.
        Long value = (Long) remainingSeconds;
        if (value == 10) {
            if (fragment.roomDetail == null) {
                return;
            }
            if (fragment.roomDetail.isWatch == 1) {
                return;
            }
            // The item is built before the adapter and list are checked, so it is simply discarded
            // if either is missing.
            ImLvbItem time = new ImLvbItem();
            time.setLiveMessageType(1);
            time.setGroup_custom_headimg(fragment.roomDetail.lvbInfo.userInfo.getHeadImg());
            if (fragment.chatAdapter == null || fragment.chatRecycler == null) {
                return;
            }
            if (fragment.chatAdapter.messages != null) {
                fragment.chatAdapter.messages.add(time);
                // notifyDataSetChanged redraws the whole list after the single append.
                fragment.chatAdapter.notifyDataSetChanged();
            }

            // Scrolls to index size minus 1, the item just appended; for example, with 4 items it
            // scrolls to 3.
            fragment.chatRecycler.scrollToPosition(fragment.chatAdapter.messages.size() - 1);
        } else if (value == 5) {
            if (fragment.roomDetail == null) {
                return;
            }
            // Only a chat switch value of exactly 1 lets the type 2 item through.
            if (fragment.roomDetail.lvbInfo.getChatSwitch() != 1) {
                return;
            }
            ImLvbItem time = new ImLvbItem();
            time.setLiveMessageType(2);
            time.setGroup_custom_headimg(fragment.roomDetail.lvbInfo.userInfo.getHeadImg());
            if (fragment.chatAdapter == null || fragment.chatRecycler == null) {
                return;
            }
            if (fragment.chatAdapter.messages != null) {
                fragment.chatAdapter.messages.add(time);
                fragment.chatAdapter.notifyDataSetChanged();
            }

            fragment.chatRecycler.scrollToPosition(fragment.chatAdapter.messages.size() - 1);
        }
    }
}
