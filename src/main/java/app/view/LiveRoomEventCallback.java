/*
 * Declares the live-room hooks for the lifecycle, room detail with a host ViewGroup, notices, and
 * IM items such as chat, follow, guard, share and bullet content. It also covers mute, gold,
 * follow, ban, reconnect and kick results, other users joining, and received gifts.
 */
package app.view;

import android.view.ViewGroup;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveRoomDetail;

import app.mvp.ActivityView;

/**
 * 直播间事件回调 — 直播生命周期、房间信息与 IM 事件。
 */
public interface LiveRoomEventCallback extends ActivityView {
    void onLiveStarted();
    void onLiveEnded();
    /**
     * The detail comes with a ViewGroup so the view can mount room UI when the detail is ready.
     */
    void onRoomDetailReady(LiveRoomDetail data, ViewGroup group);
    void onNoticeReceived(String text);
    void onChatReceived(ImLvbItem item);
    void onFollowReceived(ImLvbItem item);
    void onGuardReceived(ImLvbItem item);
    void onShareReceived(ImLvbItem item);
    void bulletContent(ImLvbItem item);
    void onMuteToggled(boolean isMute);
    void onGoldNotEnough();
    void onFollowSuccess();
    void onBanned();
    void onReconnecting();
    void onKicked();
    void otherJoinLive(int type, ImLvbItem item);
    /**
     * Gifts arrive as GiftBeanV2, while the other IM events in this interface arrive as ImLvbItem.
     */
    void onGiftReceived(GiftBeanV2 gift);
}
