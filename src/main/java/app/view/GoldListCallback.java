/*
 * Declares view hooks for a gold leaderboard screen: the loaded list with its total count, current
 * rank and summary, a later rank change as an int, and a payment success signal.
 */
package app.view;

import com.alibaba.fastjson.JSONObject;
import com.gartevia.show.bean.GoldListBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.mvp.ActivityView;

/** MVP callback for gold leaderboard data. */
public interface GoldListCallback extends ActivityView {
    /**
     * userPositions is an org.json JSONArray, while the listData values are fastjson JSONObjects,
     * so an implementation must use the matching library for each.
     */
    void onGoldListLoaded(List<GoldListBean> list, int totalCount, String currentRank,
                          String summary, JSONArray userPositions,
                          Map<String, JSONObject> listData);
    void onGoldRankChanged(int rank);
    void onPaySuccess();
}
