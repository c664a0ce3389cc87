/*
 * Declares the hooks for a host in video mode: gift beans, video info, IM items for chat, gifts
 * and mic seat changes, two separate count hooks, status changes, and the end of the video.
 */
package app.view;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.VideoLiveInfoBean;

import app.mvp.ActivityView;

/** MVP callback for video mode host. */
public interface VideoLiveCallback extends ActivityView {
    void onGiftReceived(GiftBeanV2 gift);
    void onVideoInfoLoaded(VideoLiveInfoBean bean);
    void onChatReceived(ImLvbItem item);
    void giftMsg(ImLvbItem item);
    void onWheat(ImLvbItem item);
    void underWheat(ImLvbItem item);
    /**
     * peopleNum and onViewerCountChanged both take an int count and are declared as separate
     * hooks, so an implementation needs to handle both.
     */
    void peopleNum(int count);
    void onViewerCountChanged(int count);
    void onStatusChanged(int status);
    void onVideoEnded();
}
