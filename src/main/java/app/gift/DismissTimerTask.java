/*
 * Fires on the Timer's background thread and moves the close onto the UI thread, where the popup
 * window must be dismissed. It does nothing once the manager has no activity.
 */
package app.gift;

import android.app.Activity;

import java.util.TimerTask;

public class DismissTimerTask extends TimerTask {
    public final GiftPopupManager manager;

    public DismissTimerTask(GiftPopupManager giftPopupManager) {
        this.manager = giftPopupManager;
    }

    @Override
    public void run() {
        Activity activity = this.manager.activity;
        if (activity != null) {
            activity.runOnUiThread(new DismissPopupTask(this));
        }
    }
}
