/*
 * Bottom sheet for picking a photo source. onCreate binds the take-photo, gallery and cancel rows
 * to listeners built with this dialog; those listeners read its listener field and dismiss it.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * 选择图片弹框
 */
public class ChoiceDialog extends PositionedDialog {
    public PhotoSelectListener listener;
    /**
     * Must be set to false before onCreate runs to hide the image row. onCreate reads it only
     * once, so later changes have no effect.
     */
    public boolean showImageOption = true;

    public ChoiceDialog(Activity activity) {
        super(activity, R.layout.dialog_select_photo, Gravity.BOTTOM, 1.0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView.findViewById(R.id.takephoto).setOnClickListener(new CloseDialogListener(this));

        contentView.findViewById(R.id.iamgechose).setOnClickListener(new PhotoOptionClickListener(this));

        contentView.findViewById(R.id.cancelUpdate).setOnClickListener(new PhotoCancelClickListener(this));

        // lin_img is looked up through the dialog rather than contentView, unlike the three rows
        // above.
        if (!showImageOption) {
            findViewById(R.id.lin_img).setVisibility(View.GONE);
        }

    }

    public interface PhotoSelectListener {

        void onChooseImage();

        void onTakePhoto();
    }
}
