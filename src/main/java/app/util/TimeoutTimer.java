/*
 * Countdown that ignores ticks and, once millisInFuture has elapsed, passes its chatId to
 * ViewUtils.handleTimeout; cancelling it earlier skips that call.
 */
package app.util;

import android.os.CountDownTimer;


public class TimeoutTimer extends CountDownTimer {

    public final String chatId;

    public TimeoutTimer(long millisInFuture, long countDownInterval, String chatId) {
        super(millisInFuture, countDownInterval);
        this.chatId = chatId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {

        ViewUtils.handleTimeout(chatId);
    }
}
