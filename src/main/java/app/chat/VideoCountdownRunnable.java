/*
 * One tick of the video fragment's gift countdown. It lowers countdownSeconds by one and shows the
 * remaining seconds on the send-gift label. At zero it hides the label and cancels the fragment's
 * timers.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveFragment.VideoCountdownTask;

/**
 * 倒计时任务
 */
public final class VideoCountdownRunnable implements Runnable {

    public final VideoCountdownTask countdownTask;

    public VideoCountdownRunnable(VideoCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.fragment.countdownSeconds--;

        // For example, 3 becomes 2 and shows "2s", while 1 becomes 0 and ends the countdown; the
        // <= test also ends a value already below zero.
        if (countdownTask.fragment.countdownSeconds <= 0) {
            countdownTask.fragment.sendGiftText.clearAnimation();
            countdownTask.fragment.sendGiftText.setVisibility(View.INVISIBLE);
            countdownTask.fragment.cancelTimers();
        } else {
            countdownTask.fragment.sendGiftText.setText(countdownTask.fragment.countdownSeconds + "s");
        }
    }
}
