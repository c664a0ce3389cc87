/*
 * RxJava action that turns the fragment's pending gift into a chat entry of message type 3. The
 * entry carries the gift image and the anchor's head image, is appended to the chat adapter's
 * list, and the chat then scrolls to its last entry.
 */
package app.chat;

import android.text.TextUtils;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

public final class GiftMessageAppendTask implements Action {
   public final VideoLiveZegoFragment fragment;

   @Override
   public final void run() {
      VideoLiveZegoFragment liveFragment = fragment;
      GiftBeanV2 gift = liveFragment.pendingGift;
      // Nothing is appended when there is no pending gift or its image is empty.
      if (gift != null && !TextUtils.isEmpty(gift.giftImg)) {
         ImLvbItem item = new ImLvbItem();
         item.setLiveMessageType(3);
         item.setGift_custom_image(liveFragment.pendingGift.giftImg);
         item.setGroup_custom_headimg(liveFragment.roomDetail.lvbInfo.userInfo.getHeadImg());
         LiveMessageAdapter chatAdapter = liveFragment.chatAdapter;
         if (chatAdapter != null && liveFragment.chatRecycler != null) {
            List<ImLvbItem> messages = chatAdapter.messages;
            if (messages != null) {
               messages.add(item);
               // The whole list is redrawn so the new last row exists before the scroll below.
               chatAdapter.notifyDataSetChanged();
            }

            // The scroll target is the last index; for example, 5 messages give position 4.
            liveFragment.chatRecycler.scrollToPosition(liveFragment.chatAdapter.messages.size() - 1);
         }
      }

   }

   public GiftMessageAppendTask(VideoLiveZegoFragment fragment) {
      this.fragment = fragment;
   }
}
