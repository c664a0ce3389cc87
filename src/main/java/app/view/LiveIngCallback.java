/*
 * Declares the hooks for an ongoing broadcast. They cover the loaded state bean, extra info as
 * org.json JSON, opening and closing the live (with a close summary bean), pause and recovery,
 * duration ticks, countdown and title changes, IM items, and the rank list.
 */
package app.view;

import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveIngBean;
import com.gartevia.show.bean.LiveRankBean;

import java.util.List;

import org.json.JSONObject;

import app.mvp.ActivityView;

/** MVP callback for live ingestion/broadcasting. */
public interface LiveIngCallback extends ActivityView {
    void onLiveIngLoaded(LiveIngBean bean);
    /**
     * The JSONObject here is org.json, not the fastjson type used by GoldListCallback and
     * VipInfoCallback.
     */
    void onExtraInfoUpdated(JSONObject json);
    void onLiveOpened();
    void onLiveClosed(CloseLiveBean bean);
    void onPaused();
    void onRecovered();
    /**
     * The duration is given as whole minutes in an int, so the view formats it without any
     * seconds.
     */
    void onDurationUpdated(int minutes);
    void onCountdownStarted();
    void onTitleChanged(String title);
    void onSpecialMessage(ImLvbItem item);
    void onFollowReceived(ImLvbItem item);
    void bulletContent(ImLvbItem item);
    void onRankListLoaded(List<LiveRankBean> list);
    void onLiveClosedNotice();
    void otherJoinLive(int type, ImLvbItem item);
}
