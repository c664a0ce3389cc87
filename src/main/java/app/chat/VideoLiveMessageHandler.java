/*
 * Chat-row click handler for the Zego video live fragment, dispatching on message type with null
 * checks before each action. Type 1 follows the anchor when isWatch is 2. Type 2 runs when the
 * room's chatSwitch is 1: it stops playback, calls the anchor, releases Agora, leaves the room and
 * switches to reconnecting. Type 3 sends the pending gift, directly or through a dialog. Other
 * rows open a user card for anyone but the signed-in user.
 */
package app.chat;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;
import com.gartevia.show.ui.live.LivePageV2Activity;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.dialog.GiftDialog;
import app.dialog.LiveUserCardDialog;
import app.util.SpUtil;
import app.zego.AgoraManager;
import app.zego.CallManager;
import app.zego.ZegoManager;

import java.util.Objects;

public final class VideoLiveMessageHandler implements LiveMessageAdapter.OnItemClickListener {
 public final VideoLiveZegoFragment fragment;
 /**
  * Room detail captured when the handler was built; only the user-card branch reads it, while the
  * other branches read the fragment's current roomDetail.
  */
 public final LiveRoomDetail roomDetail;

 @Override
 public final void onItemClick(ImLvbItem msg) {
  Objects.requireNonNull(fragment);
  if (msg.getLiveMessageType() == 1) {
   LiveRoomDetail currentDetail = fragment.roomDetail;
   if (currentDetail != null) {
    int isWatch = currentDetail.isWatch;
    if (isWatch == 2) {
     fragment.presenter.follow(isWatch, currentDetail.lvbInfo.userId);
    }
   }
  } else if (msg.getLiveMessageType() == 2) {
   // Types 2 and 3 do nothing until a presenter exists and ownerUserId is nonzero.
   if (fragment.presenter != null && fragment.ownerUserId != 0) {
    LiveRoomDetail currentDetail = fragment.roomDetail;
    if (currentDetail != null) {
     LiveRoomDetail.LvbInfoBean lvbInfo = currentDetail.lvbInfo;
     if (lvbInfo != null) {
      // The static releaseOnDestroy flag is set to false even when chatSwitch turns out not to be
      // 1.
      LivePageV2Activity.releaseOnDestroy = false;
      if (lvbInfo.getChatSwitch() == 1) {
       // Playback stops before the call starts. Afterwards Agora is released, enterLeave reports
       // leaving with 2 and true, and the fragment enters its reconnecting state.
       ZegoManager.getInstance().stopAllPlayingStreams();
       LiveRoomDetail.LvbInfoBean anchorInfo = fragment.roomDetail.lvbInfo;
       CallUserBean bean = new CallUserBean(anchorInfo.userId, anchorInfo.userInfo.getHeadImg(),
         fragment.roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
       CallManager.getInstance().startVideoCall(bean, fragment.getActivity(), false, null);
       AgoraManager.getInstance().release();
       fragment.presenter.enterLeave(fragment.roomDetail, 2, true);
       fragment.onReconnecting();
      }
     }
    }
   }
  } else if (msg.getLiveMessageType() == 3) {
   if (fragment.presenter != null && fragment.ownerUserId != 0) {
    LiveRoomDetail currentDetail = fragment.roomDetail;
    if (currentDetail != null && currentDetail.lvbInfo != null && fragment.pendingGift != null) {
     // A false or missing preference shows GiftDialog, with ZegoGiftCallback handling its result;
     // true sends immediately.
     if (!(Boolean) SpUtil.get("SAVE_MESSAGE_SENG_GIFT_DIALOG", Boolean.FALSE)) {
      new GiftDialog(fragment.context, fragment.pendingGift,
        fragment.roomDetail.lvbInfo.userInfo.getHeadImg(), new ZegoGiftCallback(fragment)).show();
     } else {
      VideoLiveZegoPresenter presenter = fragment.presenter;
      // The direct send goes to liveListBean's user id rather than the room detail's anchor id.
      int userId = fragment.liveListBean.getUserId();
      GiftBeanV2 gift = fragment.pendingGift;
      presenter.sendGift(userId, gift.giftPrice, gift.giftId);
     }
    }
   }
  } else if (msg.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()
    && roomDetail != null && roomDetail.lvbInfo != null) {
   new LiveUserCardDialog(fragment.context, msg.getGroup_custom_userid(), roomDetail.lvbInfo.userId,
     fragment.managerFlag).show();
  }
 }

 public VideoLiveMessageHandler(VideoLiveZegoFragment fragment, LiveRoomDetail roomDetail) {
  this.fragment = fragment;
  this.roomDetail = roomDetail;
 }
}
