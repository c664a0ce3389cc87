package app.dialog;

public final class DismissRunnable implements Runnable {
    public final LiveRoomDialog.DismissTask task;

    @Override
    public final void run() {
        this.task.owner.dismiss();
    }

    public DismissRunnable(LiveRoomDialog.DismissTask task) {
        this.task = task;
    }
}
