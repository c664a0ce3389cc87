/*
 * Click handler for chat rows on the video live page, choosing an action by message type. Type 1
 * follows the anchor when isWatch is 2. Type 2 closes the page and starts a video call. Type 3
 * sends the current gift, either directly or after a confirmation dialog. Any other row opens a
 * user card unless it belongs to the signed-in user.
 */
package app.chat;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.dialog.GiftDialog;
import app.dialog.LiveUserCardDialog;
import app.util.SpUtil;
import app.zego.CallManager;

import java.util.Objects;

public final class LiveMessageHandler implements LiveMessageAdapter.OnItemClickListener {
   public final LiveVideoPageActivity activity;

   @Override
   public final void onItemClick(ImLvbItem item) {
	  Objects.requireNonNull(activity);
      if (item.getLiveMessageType() == 1) {
         if (activity.roomDetail != null && activity.roomDetail.isWatch == 2) {
            activity.presenter.follow(activity.roomDetail.isWatch, activity.roomDetail.lvbInfo.userId);
         }

      } else if (item.getLiveMessageType() == 2) {
         // The static shouldRelease flag is set to false before finish, so it is already false
         // while the page closes.
         LiveVideoPageActivity.shouldRelease = false;
         activity.finish();
		 // The call targets the activity's userId, with the head image and nick taken from the
		 // room detail's anchor info.
		 CallUserBean bean = new CallUserBean(activity.userId,
				 activity.roomDetail.lvbInfo.userInfo.getHeadImg(),
				 activity.roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
		 CallManager.getInstance().startVideoCall(bean, activity, false, null);
      } else if (item.getLiveMessageType() == 3) {
         // The stored preference decides the path. When it is false (the default), GiftDialog asks
         // first and GiftSendCallback handles its outcome; when it is true, the gift is sent at
         // once.
         if (!(Boolean) SpUtil.get("SAVE_MESSAGE_SENG_GIFT_DIALOG", false)) {
            (new GiftDialog(activity.context, activity.currentGift, activity.roomDetail.lvbInfo.userInfo.getHeadImg(),
					new GiftSendCallback(activity))).show();
         } else {
            activity.presenter.sendGift(activity.userId, activity.currentGift.giftPrice, activity.currentGift.giftId);
         }

      } else if (item.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
         (new LiveUserCardDialog(activity.context, item.getGroup_custom_userid(), activity.roomDetail.lvbInfo.userId,
				 activity.lvbManager)).show();
      }
   }

   public LiveMessageHandler(LiveVideoPageActivity activity) {
      this.activity = activity;
   }
}
