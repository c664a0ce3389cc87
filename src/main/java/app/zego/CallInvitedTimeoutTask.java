/*
 * Timer task for the invited-call screen that, when fired, posts a FinishTask holding this task to
 * the UI thread rather than acting on the timer thread.
 */
package app.zego;

import com.gartevia.show.ui.agora.CallInvitedActivity;

import java.util.TimerTask;

public class CallInvitedTimeoutTask extends TimerTask {
    public final CallInvitedActivity activity;

    public CallInvitedTimeoutTask(CallInvitedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new FinishTask(CallInvitedTimeoutTask.this));
    }
}
