/*
 * A centered prompt whose confirm button runs TopUpClickListener and whose cancel button runs
 * SexTopCancelClickListener, each built with this dialog; the layout supplies all text.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class SexTopDialog extends PositionedDialog {

    public SexTopDialog(@NonNull Context context) {
        super(context, R.layout.dialog_sex_top, Gravity.CENTER);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        findViewById(R.id.tv_confirm).setOnClickListener(new TopUpClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new SexTopCancelClickListener(this));
    }
}
