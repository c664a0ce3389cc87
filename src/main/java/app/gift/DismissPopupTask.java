/*
 * Runs on the UI thread to close the gift popup through the manager held by its timer task.
 */
package app.gift;

public final class DismissPopupTask implements Runnable {
  public final DismissTimerTask timerTask;

  @Override
  public final void run() {
    this.timerTask.manager.dismiss();
  }

  public DismissPopupTask(DismissTimerTask timerTask) {
    this.timerTask = timerTask;
  }
}
