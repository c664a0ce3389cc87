/*
 * Action run once a burst of like taps stops. It logs the accumulated likeCount and uploads it
 * through the presenter's liveLikeNum, then resets the count.
 */
package app.chat;

import com.gartevia.show.presenter.VideoLiveZegoPresenter;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.mvp.MvpPresenter;
import app.common.helper.util.StringUtils;
import io.reactivex.rxjava3.functions.Action;

public final class ZegoLikeUploadTask implements Action {
    public final VideoLiveZegoFragment fragment;

    @Override
    public final void run() {
        VideoLiveZegoFragment liveFragment = fragment;
        String tag = liveFragment.logTag;
        StringUtils.appendIntAndLog(new StringBuilder()
                .append("上传点赞数量的连续点击停止,开始上传点赞数量:"), liveFragment.likeCount, tag);
        // The presenter is cast to VideoLiveZegoPresenter, so any other presenter type would throw
        // ClassCastException.
        MvpPresenter presenter = liveFragment.presenter;
        if (presenter != null) {
            ((VideoLiveZegoPresenter) presenter).liveLikeNum(liveFragment.likeCount);
            // The count resets only after an upload, so with no presenter the taps stay counted
            // for the next run. For example, 7 taps upload 7 and counting restarts at 0.
            liveFragment.likeCount = 0;
        }

    }

    public ZegoLikeUploadTask(VideoLiveZegoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
