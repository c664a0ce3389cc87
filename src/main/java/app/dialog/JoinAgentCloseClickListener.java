package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinAgentCloseClickListener implements View.OnClickListener {
    public final JoinAgentDialog arg$1;

    public JoinAgentCloseClickListener(JoinAgentDialog joinAgentDialog) {
        this.arg$1 = joinAgentDialog;
    }

    @Override
    public final void onClick(View view) {
        JoinAgentDialog joinAgentDialog = this.arg$1;
        AppUtils.hideKeyboardForView((Activity) joinAgentDialog.context, joinAgentDialog.agentInput);
        joinAgentDialog.dismiss();
    }
}
