/*
 * Click handler that, when the choice dialog has a listener, calls its onTakePhoto and then always
 * dismisses that dialog.
 */
package app.dialog;

import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public CloseDialogListener(ChoiceDialog choiceDialog) {
        this.dialog = choiceDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onTakePhoto();
        }
        this.dialog.dismiss();
    }
}
