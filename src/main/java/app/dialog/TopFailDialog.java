/*
 * Shows a centered dialog with four clickable views, each bound in applyLayout to a listener that
 * holds this dialog. They are the close icon, a wrong-click option, a too-expensive option that
 * logs and closes, and a problem-feedback option that closes and opens feedback. Back key and
 * outside-touch behaviour are left at the base dialog's settings.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class TopFailDialog extends PositionedDialog {

    public TopFailDialog(Context context) {
        super(context, R.layout.dialog_top_fail, Gravity.CENTER);

    }

    @Override
    public void applyLayout() {
        super.applyLayout();

        findViewById(R.id.iv_closeDialog).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.tv_wrongClick).setOnClickListener(new RechargeWrongClickListener(this));
        findViewById(R.id.tv_tooExperience).setOnClickListener(new TooExpensiveClickListener(this));
        findViewById(R.id.tv_problems).setOnClickListener(new ProblemFeedbackClickListener(this));
    }
}
