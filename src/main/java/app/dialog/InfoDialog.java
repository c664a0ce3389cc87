/*
 * Centered live-info dialog that closes when touched outside; its close icon is wired to
 * InfoCloseClickListener with this dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * describe:   直播信息弹窗
 */
public class InfoDialog extends PositionedDialog {

    public InfoDialog(final Context context) {
        super(context, R.layout.dialog_live_info, Gravity.CENTER);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        setCanceledOnTouchOutside(true);

        findViewById(R.id.iv_closeDialog).setOnClickListener(new InfoCloseClickListener(this));
    }
}
