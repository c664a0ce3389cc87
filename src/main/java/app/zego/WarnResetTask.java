/*
 * Runnable that clears the helper's maskWarned flag, so the next -3002 warning is reported again.
 */
package app.zego;

public final class WarnResetTask implements Runnable {
    public final EmqHelper helper;

    public WarnResetTask(EmqHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.maskWarned = false;
    }
}
