/*
 * Shows a centered confirm/cancel dialog from the back-audio layout. applyLayout wires the confirm
 * and cancel buttons to listener objects that are given this dialog, and the callback is supplied
 * separately through the setter.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class BackAudioLiveDialog extends PositionedDialog {
    /**
     * Stays null until setConfirmCancelCallback is called.
     */
    public ConfirmCancelCallback confirmCancelCallback;

    public void setConfirmCancelCallback(ConfirmCancelCallback confirmCancelCallback) {
        this.confirmCancelCallback = confirmCancelCallback;
    }

    public BackAudioLiveDialog(Context context) {
        super(context, R.layout.dialog_back_audio_live, Gravity.CENTER);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        findViewById(R.id.tv_confirm).setOnClickListener(new BackAudioConfirmListener(this));

        findViewById(R.id.tv_cancel).setOnClickListener(new BackAudioCancelListener(this));

    }
}
