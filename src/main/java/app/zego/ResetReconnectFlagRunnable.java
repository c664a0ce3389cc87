/*
 * Runnable that sets the owning message handler's reconnectScheduled flag back to false when it
 * runs.
 */
package app.zego;

public final class ResetReconnectFlagRunnable implements Runnable {
    public final EmqMessageHandler owner;

    public ResetReconnectFlagRunnable(EmqMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.reconnectScheduled = false;
    }
}
