/*
 * The fragment-side end of a like run. It saves the time in seconds, logs and then zeroes the like
 * progress value, and resets the like views through the hosting activity's UI thread.
 */
package app.chat;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.util.SpUtil;
import app.common.helper.util.StringUtils;

public final class LikeProgressHideRunnable implements io.reactivex.rxjava3.functions.Action {
    public final VideoLiveZegoFragment fragment;

    public LikeProgressHideRunnable(VideoLiveZegoFragment videoLiveZegoFragment) {
        this.fragment = videoLiveZegoFragment;
    }

    @Override
    public final void run() {
        SpUtil.put("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", System.currentTimeMillis() / 1000);
       // This log comes before the reset, so it records the final progress value.
       StringUtils.appendIntAndLog(StringUtils.newBuilder("显示进度的连续点赞结束,隐藏进度条"), fragment.likeProgressValue, fragment.logTag);
        fragment.likeProgressValue = 0;
        fragment.getActivity().runOnUiThread(new ResetLikeProgressRunnable(fragment));
    }
}
