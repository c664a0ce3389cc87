/*
 * Runnable that hangs up the owner task's activity call, using that activity's callId.
 */
package app.zego;

public final class HandUpRunnable implements Runnable {
    public final AgoraIncomeTimeoutTask owner;

    public HandUpRunnable(AgoraIncomeTimeoutTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.handHup(owner.activity.callId);
    }
}
