/*
 * Declares view hooks for union and live statistics: a union bean, party-room and live statistics
 * lists, the result of a union action, a cleared state, and an error message.
 */
package app.view;

import com.gartevia.show.bean.LiveStatisticsBean;
import com.gartevia.show.bean.PartyRoomStatisticsBean;
import com.gartevia.show.bean.UnionBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for live statistics and union data. */
public interface StatisticsCallback extends ActivityView {
    void onUnionLoaded(UnionBean bean);
    void onPartyRoomStatsLoaded(List<PartyRoomStatisticsBean> list);
    void onLiveStatsLoaded(List<LiveStatisticsBean> list);
    /**
     * Passes back a tag, a message and a receiverId, so the view can tell which action and which
     * receiver the result belongs to.
     */
    void onUnionActionResult(String tag, String message, int receiverId);
    void onStatsCleared();
    void onStatsError(String message);
}
