/*
 * Centered payment prompt with a 31-second countdown. onCreate binds the views, sets the message
 * text and starts the timer. Each tick shows the seconds left, and when time runs out
 * callback7.cancel() is called. Both buttons forward to callback7 when it is set, and any
 * dismissal cancels the timer.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class PayDialog extends PositionedDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    public TextView titleView;
    public String content;
    public TextView timerView;
    public TextView cancelButton;
    public TextView confirmButton;
    public PayDialogCallback callback7;

    public interface PayDialogCallback {
        void onConfirm();

        void cancel();
    }

    public PayDialog(Context context, String content) {
        super(context, R.layout.dialog_live_pay, Gravity.CENTER);
        this.content = content;
    }

    /**
     * The timer is created with the dialog but only started in onCreate, after timerView is found,
     * so onTick never sees a null view. Ticks use integer division; for example, 30999 ms left
     * shows 30.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(31 * 1000, 1000) {
        @Override
        public void onTick(final long millisUntilFinished) {
            timerView.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if (callback7 != null) {
                callback7.cancel();
            }
        }
    };


    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.tv);
        timerView = findViewById(R.id.tvTimer);
        cancelButton = findViewById(R.id.btCancel);
        confirmButton = findViewById(R.id.btConfirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleView.setText(content);
        setOnDismissListener(this);
        countDownTimer.start();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                if (callback7 != null) {
                    callback7.cancel();
                }
                // Cancel stops the countdown so onFinish cannot call cancel() a second time.
                // Confirm leaves the countdown running until the dialog is dismissed.
                cancelTimer();
                break;
            case R.id.btConfirm:
                if (callback7 != null) {
                    callback7.onConfirm();
                }

                break;
        }
    }
}
