package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinAgentCloseClickListener implements View.OnClickListener {
    public final JoinAgentDialog dialog;

    public JoinAgentCloseClickListener(JoinAgentDialog joinAgentDialog) {
        this.dialog = joinAgentDialog;
    }

    @Override
    public final void onClick(View view) {
        JoinAgentDialog joinAgentDialog = this.dialog;
        AppUtils.hideKeyboardForView((Activity) joinAgentDialog.context, joinAgentDialog.agentInput);
        joinAgentDialog.dismiss();
    }
}
