/*
 * Shows a centered dialog asking for a host ID, with close, cancel and confirm buttons wired in
 * applyLayout to listener classes that receive this dialog. submit shows a LoadingDialog that is
 * created on first use and kept in joinHelper, and invokeCallback hides it again. Both methods
 * swallow any exception, so a loading-view failure never escapes to the caller.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;
import app.widget.LoadingDialog;

public class JoinAgentDialog extends PositionedDialog {
    public ActionCallback joinedCallback;
    /**
     * Null until the first submit, then reused by later submits.
     */
    public LoadingDialog joinHelper;
    public EditText agentInput;

    public JoinAgentDialog(Context context, ActionCallback callback) {
        super(context, R.layout.dialog_join_agent, Gravity.CENTER);
        this.joinedCallback = callback;
    }

    /**
     * Returns without doing anything if submit has not run yet, because there is no loading view
     * to hide.
     */
    @Override
    public void invokeCallback() {
        try {
            if (joinHelper == null) {
                return;
            }
            joinHelper.dismissLoading();
        } catch (Exception e) {

        }
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        TextView title = findViewById(R.id.tv_title);
        title.setText("Please enter the Hosts ID");
        agentInput = findViewById(R.id.edit_agent);
        agentInput.setHint("enter the Hosts lD");
        findViewById(R.id.iv_closeDialog).setOnClickListener(new JoinAgentCloseClickListener(this));
        findViewById(R.id.tv_right).setOnClickListener(new JoinAgentCancelClickListener(this));
        // The left button is the confirm action and the right button is the cancel action.
        findViewById(R.id.tv_left).setOnClickListener(new JoinAgentConfirmClickListener(this));
    }

    public void submit() {
        try {
            if (joinHelper == null) {
                joinHelper = new LoadingDialog(context);
            }
            joinHelper.showLoading();
        } catch (Exception e) {

        }
    }
}
