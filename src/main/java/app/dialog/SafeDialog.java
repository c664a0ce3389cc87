package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * Centered dialog that holds a ConfirmCancelCallback and wires its single button to a
 * SafeConfirmClickListener, which receives this dialog.
 */
public class SafeDialog extends PositionedDialog {

    /**
     * Supplied by the constructor; the click listener reaches it through the dialog.
     */
    public ConfirmCancelCallback pendingAction = null;

    public SafeDialog(Context context, ConfirmCancelCallback action) {
        super(context, R.layout.dialog_safe, Gravity.CENTER);
        pendingAction = action;
    }
    @Override
    public void applyLayout() {
        super.applyLayout();

        findViewById(R.id.btu).setOnClickListener(new SafeConfirmClickListener(this));
    }
}
