/*
 * Declares one view hook that receives the loaded leaderboard as an ArrayList of LeaderboardBean
 * items.
 */
package app.view;

import com.gartevia.show.bean.LeaderboardBean;

import java.util.ArrayList;

import app.mvp.ActivityView;

/** MVP callback for leaderboard data. */
public interface LeaderboardCallback extends ActivityView {
    void onLeaderboardLoaded(ArrayList<LeaderboardBean> items);
}
