/*
 * Runnable for the owner task's activity that cancels the call to its remote user, ends the
 * session with type 7 and shows a cancel toast. It then hangs up through the presenter, skipping
 * that step when the presenter is null.
 */
package app.zego;


import app.util.ToastHelper;

public final class HangUpRunnable implements Runnable {
    public final AgoraPayTimeoutTask owner;

    public HangUpRunnable(AgoraPayTimeoutTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallMessageManager.getInstance().sendCancel(String.valueOf(owner.activity.toUserId), owner.activity.toNick, owner.activity.toHeadUrl, owner.activity.callId, null);
        owner.activity.callSession.suspendWithEndType(7);
        ToastHelper.showShortToast("Video Cancel");
        if (owner.activity.presenter != null) {
            owner.activity.presenter.hangUp();
        }
    }
}
