/*
 * RxJava action that logs that a full minute of viewing has passed and sets the fragment's
 * needsFollowPrompt flag; the timer that schedules it decides the delay.
 */
package app.chat;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.util.LogUtil;
import io.reactivex.rxjava3.functions.Action;

public final class WatchOneMinuteFlagTask implements Action {
    public final VideoLiveZegoFragment fragment;

    @Override
    public final void run() {
        VideoLiveZegoFragment liveFragment = fragment;
        LogUtil.log(liveFragment.logTag, "观看直播间够1分钟");
        liveFragment.needsFollowPrompt = true;
    }

    public WatchOneMinuteFlagTask(VideoLiveZegoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
