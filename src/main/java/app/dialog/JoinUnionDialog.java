/*
 * Centered dialog built from the join-agent layout. applyLayout binds the cancel, confirm and
 * close views to listener objects that hold this dialog. requestJoin lazily creates and shows a
 * LoadingDialog, and invokeCallback dismisses it again. The AgentJoinListener given at
 * construction is kept for reporting a joined union name.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;
import app.widget.LoadingDialog;

/**
 * 一键代理 弹窗
 */
public class JoinUnionDialog extends PositionedDialog {

    /**
     * Null until the first requestJoin, then reused by later calls; invokeCallback returns without
     * doing anything while it is null.
     */
    public LoadingDialog joinTask;

    public interface AgentJoinListener {
        void onJoinSuccess(String unionName);
    }

    public EditText agentInput;
    public AgentJoinListener listener;

    public JoinUnionDialog(Context context, AgentJoinListener listener) {
        super(context, R.layout.dialog_join_agent, Gravity.CENTER);
        
        this.listener = listener;
    }

    @Override
    public void invokeCallback() {
        // Any exception from dismissing is swallowed, so a failed dismiss never reaches the
        // caller.
        try {
            if (joinTask == null) {
                return;
            }
            joinTask.dismiss();
        } catch (Exception ignore) {
            // ignore
        }
    }
    
    @Override
    public void applyLayout() {
        // Parent setup runs first, before the view lookups below.
        super.applyLayout();
        
        agentInput = findViewById(R.id.edit_agent);
        TextView cancelButton = (TextView) findViewById(R.id.tv_right);
        cancelButton.setOnClickListener(new JoinUnionCancelClickListener(this));

        findViewById(R.id.tv_left).setOnClickListener(new JoinUnionConfirmClickListener(this));
        findViewById(R.id.iv_closeDialog).setOnClickListener(new JoinUnionCloseClickListener(this));
    }
    
    public void requestJoin() {
        // Any exception from creating or showing the loading dialog is swallowed.
        try {
            if (joinTask == null) {
                joinTask = new LoadingDialog(context);
            }
            joinTask.show();
        } catch (Exception ignore) {
            // ignore
        }
    }
}
