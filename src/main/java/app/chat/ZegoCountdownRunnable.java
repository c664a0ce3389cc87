/*
 * One tick of the Zego fragment's gift countdown. It decrements giftCountdown and writes the
 * remaining seconds on the send-gift view. At zero or below it hides the view and cancels the
 * fragment's timers.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment.ZegoCountdownTask;

/**
 * Zego倒计时任务
 */
public final class ZegoCountdownRunnable implements Runnable {

    public final ZegoCountdownTask countdownTask;

    public ZegoCountdownRunnable(ZegoCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.fragment.giftCountdown--;

        // For example, 2 becomes 1 and shows "1s", while 1 becomes 0 and ends the countdown.
        if (countdownTask.fragment.giftCountdown <= 0) {
            countdownTask.fragment.sendGiftView.clearAnimation();
            countdownTask.fragment.sendGiftView.setVisibility(View.INVISIBLE);
            countdownTask.fragment.cancelTimers();
        } else {
            countdownTask.fragment.sendGiftView.setText(countdownTask.fragment.giftCountdown + "s");
        }
    }
}
