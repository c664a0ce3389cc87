/*
 * Ends a run of likes on the video page. It logs the completion flag, stores the current time in
 * seconds under a preferences key, clears the flag and runs a reset task on the UI thread.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.util.LogUtil;
import app.util.SpUtil;
import app.common.helper.util.StringUtils;

public final class LikeProgressEndRunnable implements io.reactivex.rxjava3.functions.Action {
    public final LiveVideoPageActivity activity;

    public LikeProgressEndRunnable(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public final void run() {
        LogUtil.log(LiveVideoPageActivity.TAG, StringUtils.newBuilder("显示进度的连续点赞结束,隐藏进度条").append(activity.likeCompleteFlag).toString());
        // The time is stored in seconds because dividing by 1000 drops the milliseconds; for
        // example, 5,432 ms is stored as 5.
        SpUtil.put("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", System.currentTimeMillis() / 1000);
        activity.likeCompleteFlag = 0;
        // runOnUiThread runs the view reset right away when already on the main thread, and posts
        // it otherwise.
        activity.runOnUiThread(new LikeProgressResetTask(activity));
    }
}
