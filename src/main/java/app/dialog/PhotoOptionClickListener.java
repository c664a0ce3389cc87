/*
 * Gallery option for ChoiceDialog. It asks the dialog's listener, if one is set, to choose an
 * image, then dismisses the dialog in either case.
 */
package app.dialog;

import android.view.View;

/**
 * 选择图库
 */
public class PhotoOptionClickListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public PhotoOptionClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onChooseImage();
        }
        dialog.dismiss();
    }
}
