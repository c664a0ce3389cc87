/*
 * Double-tap like handler for the live video page; all its state lives on LiveVideoPageActivity.
 * Each tap adds to pendingLikeCount and restarts a short timer that runs LikeFlushRunnable on
 * completion, so a burst of taps ends in one flush. At least 180 seconds after the last full bar,
 * a tap also advances likeCompleteFlag and the progress bar. Reaching 50 saves the completion time
 * and shows the complete panel; below that a medium timer runs LikeProgressEndRunnable. Room
 * "heart" messages are rate-limited on their own counter.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.gartevia.show.view.LoveAnimator;

import app.util.SpUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class LikeClickListener implements LoveAnimator.DoubleClickListener {

    public final LiveVideoPageActivity activity;

    public LikeClickListener(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick(View view) {

        /**
         * 喜欢进度条 记录
         */
        long tsLong = System.currentTimeMillis()/1000;
        activity.pendingLikeCount++;

        // Disposing the previous timer means only the last tap of a burst reaches the flush; with
        // a 300 ms delay, taps 100 ms apart give one flush.
        if(activity.queueDisposable != null){
            activity.queueDisposable.dispose();
        }

        activity.queueDisposable = Observable
                .timer(activity.shortDelayMs, TimeUnit.MILLISECONDS)
                .subscribe(
                        IgnoreLikeTimerConsumer.INSTANCE
                        , Throwable::printStackTrace
                        , new LikeFlushRunnable(activity));

        // Stored in seconds like tsLong; the default 0 lets the first check pass.
        Long lastTime = (Long) SpUtil.get("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", 0L);
        // With the last completion at 1000 s, a tap at 1100 s skips the bar and a tap at 1180 s
        // updates it.
        if(tsLong - lastTime >= 180L) {
            //跟新进度条
            activity.likeCompleteFlag++;
            if (activity.likeLayout != null) {
                activity.likeLayout.setVisibility(View.VISIBLE);
                activity.likeProgress.setProgress(activity.likeCompleteFlag);
                activity.likeCountText.setText(String.valueOf(activity.likeCompleteFlag));
                // At 50 the refresh timer is cancelled and the completion time saved, which blocks
                // bar updates for the next 180 seconds.
                if (activity.likeCompleteFlag >= 50) {
                    if(activity.refreshDisposable != null) {
                        activity.refreshDisposable.dispose();
                    }
                    SpUtil.put("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", System.currentTimeMillis()/1000);
                    activity.likeCompleteLayout.setVisibility(View.VISIBLE);
                    activity.likeLayout.setVisibility(View.INVISIBLE);
                    //重置进度和点赞数
                    activity.likeProgress.setProgress(0);
                    activity.likeCountText.setText(String.valueOf(0));
                    if (activity.likeCompleteLayout != null) {
                        activity.likeCompleteLayout.postDelayed(activity.likeResetRunnable, 3000L);
                    }
                }else {
                    // Each tap below 50 restarts the medium timer, so LikeProgressEndRunnable runs
                    // only after taps pause for mediumDelayMs.
                    if(activity.refreshDisposable != null) {
                        activity.refreshDisposable.dispose();
                    }
                    activity.refreshDisposable = Observable
                            .timer(activity.mediumDelayMs
                                    , TimeUnit.MILLISECONDS)
                            .subscribe(
                                    NoopLongConsumer.INSTANCE
                                    , Throwable::printStackTrace
                                    , new LikeProgressEndRunnable(activity));
                }
            }
        }

        /*
         * send a like message to the room at most three times, at least 60 seconds apart
         */
        final int MAX_NUMBER_OF_LIKES = 3;
        final long MILLIS_PER_MINUTE = 60 * 1000;
        // Once three messages have gone out, later taps still feed the bar but send nothing.
        if (activity.counter >= MAX_NUMBER_OF_LIKES) return;
        // A zero timestamp marks the first message; += on 0 acts as plain assignment, giving now
        // plus one minute.
        if (activity.timestamp == 0) {
            activity.presenter.sendMessage("heart has been sent",0);
            activity.counter++;
            activity.timestamp += System.currentTimeMillis() + MILLIS_PER_MINUTE;
        }

        else if (System.currentTimeMillis() > activity.timestamp) {
            // Reached only once the previous minute has passed, and each send moves the next
            // allowed time one minute ahead.
            activity.counter++;
            activity.presenter.sendMessage("heart has been sent",0);
            activity.timestamp = System.currentTimeMillis() + MILLIS_PER_MINUTE;
        }

    }
}
