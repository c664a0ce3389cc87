/*
 * Click handler that builds a new WithdrawDialog on the main activity's context and shows it on
 * every click.
 */
package app.girl;

import android.view.View;

import com.gartevia.show.ui.girl.GirlMainActivity;

import app.dialog.WithdrawDialog;

public final class ShowDialogClick implements View.OnClickListener {
    public final GirlMainActivity activity;

    public ShowDialogClick(GirlMainActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        new WithdrawDialog(activity.context).show();
    }
}
