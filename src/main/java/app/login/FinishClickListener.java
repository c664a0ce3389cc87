/*
 * Closes the gender selection screen when the attached view is clicked.
 */
package app.login;

import android.view.View;

import com.gartevia.show.ui.login.SelectGenderActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final SelectGenderActivity activity;

    public FinishClickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
