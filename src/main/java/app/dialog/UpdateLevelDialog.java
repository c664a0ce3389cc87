/*
 * Shows a centered dialog with three actions, each bound in applyLayout to a listener given this
 * dialog. The detail text goes to UserLevelClickListener, the update text to TopUpFromDialogClick,
 * and the close icon to UpdateLevelCloseClickListener. Back key and outside-touch behaviour are
 * left unchanged.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class UpdateLevelDialog extends PositionedDialog {
    public UpdateLevelDialog(Context context) {
        super(context, R.layout.dialog_update_level, Gravity.CENTER);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        TextView tv_detail = findViewById(R.id.tv_detail);
        tv_detail.setOnClickListener(new UserLevelClickListener(this));
        TextView tv_update = findViewById(R.id.tv_update);
        tv_update.setOnClickListener(new TopUpFromDialogClick(this));
        findViewById(R.id.iv_closeDialog).setOnClickListener(new UpdateLevelCloseClickListener(this));
    }
}
