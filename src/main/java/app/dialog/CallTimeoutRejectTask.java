/*
 * RxJava action that rejects the call: it sends answer code 2 with the dialog's call parameters
 * and then dismisses the dialog, the same as the reject button but without disabling any view.
 */
package app.dialog;

import io.reactivex.rxjava3.functions.Action;

public final class CallTimeoutRejectTask implements Action {
    public final CallRequestDialog dialog;

    public CallTimeoutRejectTask(CallRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.sendAnswer(dialog.trtcBean.getParam().getUserid_from(), dialog.trtcBean.getParam().getRecordId(), dialog.trtcBean.getParam().getTrtc_ispayer(), 2, dialog.context, dialog.userInfo);
        dialog.dismiss();
    }
}
