/*
 * Runnable that dismisses the given LiveRoomDialog each time it is run.
 */
package app.dialog;

public final class DismissRunnable implements Runnable {
    public final LiveRoomDialog task;

    @Override
    public final void run() {
        this.task.dismiss();
    }

    public DismissRunnable(LiveRoomDialog task) {
        this.task = task;
    }
}
