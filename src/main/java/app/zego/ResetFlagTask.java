/*
 * Runnable that sets goldWarned on the given EmqHelper back to false.
 */
package app.zego;

public final class ResetFlagTask implements Runnable {
    private final EmqHelper target;

    public ResetFlagTask(EmqHelper target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.goldWarned = false;
    }
}
