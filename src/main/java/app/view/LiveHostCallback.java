/*
 * Declares the hooks a host-side live page implements. They cover host readiness, the live start
 * and end, room detail loading, chat, follow, guard and share items, audience count, sent gifts,
 * PK scores, mute, gold and follow results, kicks and bans, the live and rank lists, paging, and
 * stopping the room stream. Many of these signatures match LiveAudienceCallback, but this
 * interface has no giftContainer parameter on the room detail.
 */
package app.view;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for live host page. */
public interface LiveHostCallback extends ActivityView {
    void onHostReady();
    void onLiveStarted();
    void onLiveEnded();
    void onRoomDetailLoaded(LiveRoomDetail detail);
    void onChatReceived(ImLvbItem item);
    void onFollowReceived(ImLvbItem item);
    void onAudienceCountChanged(int count);
    /**
     * Receives a GiftBeanV2 for a sent gift, not the raw ImLvbItem used by most of the other event
     * hooks here.
     */
    void onGiftSent(GiftBeanV2 gift);
    void onPkScoreUpdated(int hLeft, int hRight, int aLeft, int aRight);
    void onMuteToggled(boolean isMute);
    void onNotEnoughGold();
    void onFollowed();
    void bulletContent(ImLvbItem item);
    void onReconnecting();
    void liveManager(ImLvbItem item);
    void onKicked();
    void onBanned();
    void otherJoinLive(int type, ImLvbItem item);
    void onLiveListLoaded(List<LiveList2Bean> liveList);
    void onGuardReceived(ImLvbItem item);
    void onRoomClosed();
    void onPageChanged(int pos);
    void stopRoomStream();
    /**
     * isPk is an int rather than a boolean, so any value the view tests against must agree with
     * what the presenter sends.
     */
    void onNoticeTextReceived(String text, int isPk);
    void onShareReceived(ImLvbItem item);
    void onRankListLoaded(List<LiveRankBean> list);
    void onRankCleared();
}
