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
      LiveVideoPageActivity page = this.activity;
	  Objects.requireNonNull(page);
      if (item.getLiveMessageType() == 1) {
         if (page.roomDetail != null && page.roomDetail.isWatch == 2) {
            page.presenter.follow(page.roomDetail.isWatch, page.roomDetail.lvbInfo.userId);
         }

      } else if (item.getLiveMessageType() == 2) {
         LiveVideoPageActivity.shouldRelease = false;
         page.finish();
		 CallUserBean bean = new CallUserBean(page.userId,
				 page.roomDetail.lvbInfo.userInfo.getHeadImg(),
				 page.roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
		 CallManager.getInstance().startVideoCall(bean, page, false, null);
      } else if (item.getLiveMessageType() == 3) {
         if (!(Boolean) SpUtil.get("SAVE_MESSAGE_SENG_GIFT_DIALOG", false)) {
            (new GiftDialog(page.context, page.currentGift, page.roomDetail.lvbInfo.userInfo.getHeadImg(),
					new GiftSendCallback(page))).show();
         } else {
            page.presenter.sendGift(page.userId, page.currentGift.giftPrice, page.currentGift.giftId);
         }

      } else if (item.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
         (new LiveUserCardDialog(page.context, item.getGroup_custom_userid(), page.roomDetail.lvbInfo.userId,
				 page.lvbManager)).show();
      }
   }

   public LiveMessageHandler(LiveVideoPageActivity activity) {
      this.activity = activity;
   }
}
