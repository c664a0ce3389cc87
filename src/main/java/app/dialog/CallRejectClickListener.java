/*
 * Rejects an incoming call from the dialog. It disables the answer button, sends an answer with
 * code 2 built from the dialog's call parameters, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.R;

public final class CallRejectClickListener implements View.OnClickListener {
    public final CallRequestDialog dialog;

    public CallRejectClickListener(CallRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The answer button is disabled here, not the view that was tapped.
        dialog.findViewById(R.id.iv_answer).setEnabled(false);
        dialog.sendAnswer(dialog.trtcBean.getParam().getUserid_from(), dialog.trtcBean.getParam().getRecordId(), dialog.trtcBean.getParam().getTrtc_ispayer(), 2, dialog.context, dialog.userInfo);
        dialog.dismiss();
    }
}
