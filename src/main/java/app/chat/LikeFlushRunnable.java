/*
 * Logs the pending like count and uploads it through the presenter, then sets it back to zero so
 * the next run of taps starts from nothing.
 */
package app.chat;

import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.mvp.MvpPresenter;
import app.common.helper.util.StringUtils;

public final class LikeFlushRunnable implements io.reactivex.rxjava3.functions.Action {
    public final LiveVideoPageActivity activity;

    public LikeFlushRunnable(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public final void run() {
        String tag = LiveVideoPageActivity.TAG;
        StringUtils.appendIntAndLog(StringUtils.newBuilder("上传点赞数量的连续点击停止,开始上传点赞数量:"), activity.pendingLikeCount, tag);
        MvpPresenter mvpPresenter = activity.presenter;
        // The count is cleared only when a presenter takes it. With no presenter the pending likes
        // are kept rather than dropped.
        if (mvpPresenter != null) {
            ((VideoLiveZegoV2Presenter) mvpPresenter).liveLikeNum(activity.pendingLikeCount);
            activity.pendingLikeCount = 0;
        }
    }
}
