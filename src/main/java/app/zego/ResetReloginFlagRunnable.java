/*
 * Runnable that sets the owning message handler's reloginScheduled flag back to false when it
 * runs.
 */
package app.zego;

public final class ResetReloginFlagRunnable implements Runnable {
    public final EmqMessageHandler owner;

    public ResetReloginFlagRunnable(EmqMessageHandler emqMessageHandler) {
        this.owner = emqMessageHandler;
    }

    @Override
    public final void run() {
        owner.reloginScheduled = false;
    }
}
