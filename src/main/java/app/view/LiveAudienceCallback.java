/*
 * Declares the hooks an audience-side live page implements. They cover the live lifecycle, room
 * details, incoming chat and gift items, audience count, PK scores, mute, gold, follow, kick and
 * ban events, connection and moderation notices, the live and rank lists, paging between rooms,
 * and the result of entering a room. Several hooks take a raw ImLvbItem and leave the parsing to
 * the view.
 */
package app.view;

import android.view.ViewGroup;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for live audience page. */
public interface LiveAudienceCallback extends ActivityView {
    void onLiveStarted();
    void onLiveEnded();
    /**
     * The ViewGroup is passed with the room detail so that the view has a container for gift
     * display.
     */
    void onRoomDetailReady(LiveRoomDetail detail, ViewGroup giftContainer);
    void onChatReceived(ImLvbItem item);
    void onGiftReceived(ImLvbItem item);
    void onAudienceCountChanged(int count);
    void onQuickGiftLoaded(GiftBeanV2 gift);
    /**
     * Takes four int scores in the order hLeft, hRight, aLeft, aRight, the same order as
     * LiveHostCallback's method of the same name.
     */
    void onPkScoreUpdated(int hLeft, int hRight, int aLeft, int aRight);
    void onMuteToggled(boolean isMute);
    void onGoldNotEnough();
    void onFollowed();
    void bulletContent(ImLvbItem item);
    void onReconnecting();
    void liveManager(ImLvbItem item);
    void onKicked();
    void onBanned();
    void otherJoinLive(int type, ImLvbItem item);
    void onLiveListLoaded(List<LiveList2Bean> liveList);
    void showVideoCallEntry(ImLvbItem item);
    void onRoomClosed();
    void onPageChanged(int pos);
    void onStopPlaying();
    /**
     * Delivers a text together with an int code, so the view can branch on the code rather than
     * parse the text.
     */
    void onEnterRoomResult(String text, int code);
    void onChargeModeChanged(ImLvbItem item);
    void onRankListLoaded(List<LiveRankBean> list);
    void onRankCleared();
}
