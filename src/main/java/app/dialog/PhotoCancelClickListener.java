/*
 * Cancel option for ChoiceDialog. It only dismisses the dialog and never notifies the listener.
 */
package app.dialog;

import android.view.View;

/**
 * 取消
 */
public class PhotoCancelClickListener implements View.OnClickListener {

    public final ChoiceDialog dialog;

    public PhotoCancelClickListener(ChoiceDialog choiceDialog) {
        this.dialog = choiceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
