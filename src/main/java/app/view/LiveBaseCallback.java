/*
 * Declares a narrower set of live-page hooks than the audience or host callbacks.
 */
package app.view;

import android.view.ViewGroup;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveRoomDetail;

import app.mvp.ActivityView;

/**
 * 直播回调 — 封装直播页面的 IM 事件与房间信息。
 */
public interface LiveBaseCallback extends ActivityView {
    void onChatReceived(ImLvbItem item);
    void onFollowReceived(ImLvbItem item);
    /**
     * This version takes a GiftBeanV2, while LiveAudienceCallback's method of the same name takes
     * an ImLvbItem, so the two interfaces cannot share one implementation of it.
     */
    void onGiftReceived(GiftBeanV2 gift);
    void onMuteToggled(boolean isMute);
    void onReconnecting();
    void onShareReceived(ImLvbItem item);
    void onKicked();
    void onLivePaused();
    void onLiveResumed();
    void onLiveStarted();
    void onLiveEnded();
    void onNoticeReceived(String text);
    /**
     * The room detail arrives with a ViewGroup so the view can attach room UI to it.
     */
    void onRoomDetailReady(LiveRoomDetail detail, ViewGroup group);

    void onGuardReceived(ImLvbItem item);
}
