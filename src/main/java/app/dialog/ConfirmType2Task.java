package app.dialog;

import app.task.TaskRunnable;

public final class ConfirmType2Task implements TaskRunnable {
    public final LiveCallDialog dialog;

    public ConfirmType2Task(LiveCallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        LiveCallDialog dialog = this.dialog;
        dialog.sendAnswer(dialog.trtcBean.getParam().getUserid_from(), dialog.trtcBean.getParam().getRecordId(), dialog.trtcBean.getParam().getTrtc_ispayer(), 2, dialog.context, dialog.userInfo);
        dialog.dismiss();
    }
}
