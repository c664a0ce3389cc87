/*
 * Positioned dialog with a title, a close icon and two text buttons, wired in onCreate. The left
 * button gets an AcceptClickListener and the right a RejectClickListener, each holding this
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class ConfirmDialog extends PositionedDialog{

    public SimpleActionListener listener;

    /**
     * The three texts are read only in onCreate, so callers must assign them before the dialog is
     * shown.
     */
    public String title;
    public String leftText;
    public String rightText;

    public ConfirmDialog(Context context, int layoutResId, int gravity) {
        super(context, layoutResId, gravity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageView closeDialog = (ImageView)contentView.findViewById(R.id.iv_closeDialog);
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tvRight = (TextView) contentView.findViewById(R.id.tv_right);
        final TextView tvLeft = (TextView) contentView.findViewById(R.id.tv_left);
        // If leftText, rightText or title is still null, the TextView shows empty text.
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvTitle.setText(title);
        closeDialog.setOnClickListener(new CloseClickListener(this));
        tvLeft.setOnClickListener(new AcceptClickListener(this));
        tvRight.setOnClickListener(new RejectClickListener(this));
    }
}
