package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.CommUtils;

public final class ShareButtonListener implements View.OnClickListener {
    public final JoinAgentDialog2 dialog;
    public ShareButtonListener(JoinAgentDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        CommUtils.hideKeyboardForView((Activity)dialog.context, dialog.agentInput);
        dialog.dismiss();
    }
}
