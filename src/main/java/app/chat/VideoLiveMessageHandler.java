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
 public final LiveRoomDetail roomDetail;

 @Override
 public final void onItemClick(ImLvbItem msg) {
  VideoLiveZegoFragment liveFragment = this.fragment;
  LiveRoomDetail detail = this.roomDetail;
  Objects.requireNonNull(liveFragment);
  if (msg.getLiveMessageType() == 1) {
   LiveRoomDetail currentDetail = liveFragment.roomDetail;
   if (currentDetail != null) {
    int isWatch = currentDetail.isWatch;
    if (isWatch == 2) {
     liveFragment.presenter.follow(isWatch, currentDetail.lvbInfo.userId);
    }
   }
  } else if (msg.getLiveMessageType() == 2) {
   if (liveFragment.presenter != null && liveFragment.ownerUserId != 0) {
    LiveRoomDetail currentDetail = liveFragment.roomDetail;
    if (currentDetail != null) {
     LiveRoomDetail.LvbInfoBean lvbInfo = currentDetail.lvbInfo;
     if (lvbInfo != null) {
      LivePageV2Activity.releaseOnDestroy = false;
      if (lvbInfo.getChatSwitch() == 1) {
       ZegoManager.getInstance().stopAllPlayingStreams();
       LiveRoomDetail.LvbInfoBean anchorInfo = liveFragment.roomDetail.lvbInfo;
       CallUserBean bean = new CallUserBean(anchorInfo.userId, anchorInfo.userInfo.getHeadImg(),
         liveFragment.roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
       CallManager.getInstance().startVideoCall(bean, liveFragment.getActivity(), false, null);
       AgoraManager.getInstance().release();
       liveFragment.presenter.enterLeave(liveFragment.roomDetail, 2, true);
       liveFragment.onReconnecting();
      }
     }
    }
   }
  } else if (msg.getLiveMessageType() == 3) {
   if (liveFragment.presenter != null && liveFragment.ownerUserId != 0) {
    LiveRoomDetail currentDetail = liveFragment.roomDetail;
    if (currentDetail != null && currentDetail.lvbInfo != null && liveFragment.pendingGift != null) {
     if (!(Boolean) SpUtil.get("SAVE_MESSAGE_SENG_GIFT_DIALOG", Boolean.FALSE)) {
      new GiftDialog(liveFragment.context, liveFragment.pendingGift,
        liveFragment.roomDetail.lvbInfo.userInfo.getHeadImg(), new ZegoGiftCallback(liveFragment)).show();
     } else {
      VideoLiveZegoPresenter presenter = liveFragment.presenter;
      int userId = liveFragment.liveListBean.getUserId();
      GiftBeanV2 gift = liveFragment.pendingGift;
      presenter.sendGift(userId, gift.giftPrice, gift.giftId);
     }
    }
   }
  } else if (msg.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()
    && detail != null && detail.lvbInfo != null) {
   new LiveUserCardDialog(liveFragment.context, msg.getGroup_custom_userid(), detail.lvbInfo.userId,
     liveFragment.managerFlag).show();
  }
 }

 public VideoLiveMessageHandler(VideoLiveZegoFragment fragment, LiveRoomDetail roomDetail) {
  this.fragment = fragment;
  this.roomDetail = roomDetail;
 }
}
