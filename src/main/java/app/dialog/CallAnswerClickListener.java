/*
 * Handles a tap on the call request dialog's answer button: it disables that button and sends an
 * answer with code 1, built from the dialog's call parameters, user info and context.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.R;

public final class CallAnswerClickListener implements View.OnClickListener {
    public final CallRequestDialog dialog;

    public CallAnswerClickListener(CallRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A disabled view gets no further clicks, so a second tap cannot send a repeat answer.
        dialog.findViewById(R.id.iv_answer).setEnabled(false);
        dialog.sendAnswer(dialog.trtcBean.getParam().getUserid_from(), dialog.trtcBean.getParam().getRecordId(), dialog.trtcBean.getParam().getTrtc_ispayer(), 1, dialog.context, dialog.userInfo);
    }
}
