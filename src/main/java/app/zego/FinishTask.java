/*
 * When run, closes the host's activity. Unless callType is 2 or 3, it first sends a timeout
 * message to the rtcBean sender, with that sender's nick and image and the recordId.
 */
package app.zego;

public final class FinishTask implements Runnable {
    private final CallInvitedTimeoutTask host;

    public FinishTask(CallInvitedTimeoutTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        int callType = host.activity.callType;
        if (callType != 2 && callType != 3) {
            CallMessageManager.getInstance().sendTimeout(String.valueOf(host.activity.rtcBean.getParam().getUserid_from()), host.activity.rtcBean.getIm_custom_nickfrom(), host.activity.rtcBean.getIm_custom_imagefrom(), host.activity.recordId, null);
        }
        host.activity.finish();
    }
}
