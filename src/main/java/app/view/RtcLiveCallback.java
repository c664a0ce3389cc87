/*
 * Declares the hooks for voice and RTC live rooms. They cover video info and created-room beans,
 * opening and closing with a close summary, user lists, people count, IM items for chat, joins,
 * management, mic seats, bullets, gifts and admins, mute state, follow, the room user list, seat
 * clearing and stream stop.
 */
package app.view;

import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.bean.VoiceLiveBean;

import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for voice/RTC live. */
public interface RtcLiveCallback extends ActivityView {
    void onVideoInfoLoaded(VideoLiveInfoBean bean);
    void onVoiceLiveCreated(VoiceLiveBean bean);
    void onLiveOpened();
    void onLiveClosed(CloseLiveBean bean);
    /**
     * Two parallel string lists are passed, one with user strings and one with user ID strings.
     * The implementer must keep them aligned by index.
     */
    void onUserListsUpdated(List<String> userStrList, List<String> userIDStrList);
    void peopleNum(int count);
    void onChatReceived(ImLvbItem item);
    void otherJoinLive(int type, ImLvbItem item);
    void liveManager(ImLvbItem item);
    /**
     * isMuted is an int while isAnchor is a boolean, and muterId identifies the user who performed
     * the mute.
     */
    void mute(int isMuted, int muterId, boolean isAnchor);
    void onWheat(ImLvbItem item);
    void underWheat(ImLvbItem item);
    void bulletContent(ImLvbItem item);
    void giftMsg(ImLvbItem item);
    void liveAdministrator(ImLvbItem item);
    void onFollowed();
    /**
     * Receives the room's users as ZegoUser objects from the RTC library, not as app beans.
     */
    void onRoomUserUpdate(ArrayList<ZegoUser> userList);
    void onSeatsCleared();
    void onStreamStopped();
}
