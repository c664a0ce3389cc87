/*
 * Counts down a random match. Every tick it writes the cancel label with the remaining whole
 * seconds. On finish it shows a no-users toast, cancels the countdown, clears isMatching and turns
 * the button back into start.
 */
package app.home.listeners;

import android.os.CountDownTimer;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.home.RandomMatchActivity;

import app.util.ToastHelper;

public class RandomMatchCountDownTimer extends CountDownTimer {
    public final RandomMatchActivity activity;

    public RandomMatchCountDownTimer(RandomMatchActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        // Finishing means no match arrived before the time ran out.
        ToastHelper.showShortToast(activity.context.getString(R.string.no_users));
        this.activity.cancelCountDown();
        this.activity.isMatching = false;
        activity.cancelText.setText(activity.context.getString(R.string.start_matching));
    }

    public void onTick(long millisUntilFinished) {
        // The division truncates. For example, 14,600 ms left shows "(14)".
        String seconds = String.valueOf((int) (millisUntilFinished / 1000));
        this.activity.cancelText.setText(this.activity.context.getString(R.string.cancel) + "(" + seconds + ")");
    }
}
