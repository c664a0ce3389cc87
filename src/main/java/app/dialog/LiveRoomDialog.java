/*
 * Centered dialog that shows a pushed live room's host avatar with join and close buttons, and
 * closes itself after a fixed delay. applyLayout wires the views and starts a Timer. The dismiss
 * listener then cancels and clears both the timer and its task, so a manual close leaves no
 * automatic close pending.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;

import java.util.Timer;
import java.util.TimerTask;

import app.util.ImageLoader;
import app.mvp.PositionedDialog;

/**
 * 直播推送弹窗
 */
public class LiveRoomDialog extends PositionedDialog {
    public LiveList2Bean liveInfo;

    public Timer timer;
    public TimerTask timerTask;

    public LiveRoomDialog(Context context, LiveList2Bean liveInfo) {
        super(context, R.layout.dialog_live_push, Gravity.CENTER);
        this.liveInfo = liveInfo;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // Tapping outside the dialog also dismisses it, which runs the same timer cleanup below.
        setCanceledOnTouchOutside(true);
        ImageView iv = findViewById(R.id.iv);

        ImageLoader.loadRoundedImage(context, iv, liveInfo.getUserInfo().getHeadImg(), 10);

        findViewById(R.id.tv_join).setOnClickListener(new LiveVideoClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new CancelClickListener(LiveRoomDialog.this));

        scheduleAutoClose();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
        });

    }


    /**
     * Creates a new Timer on every call, but only schedules a task when none is pending. The task
     * fires once after 27000 ms, that is 27 seconds.
     */
    public final void scheduleAutoClose() {
        timer = new Timer();
        if (timerTask == null) {
            try {
                // The task runs on the Timer's own thread, so it posts a DismissRunnable to the UI
                // thread. This cast requires the dialog's context to be an Activity.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity) context).runOnUiThread(new DismissRunnable(LiveRoomDialog.this));

                    }
                };

                timer.schedule(timerTask, 27000);

            } catch (Exception e) {

            }
        }
    }

}
