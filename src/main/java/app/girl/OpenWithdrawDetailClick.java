/*
 * Click handler on the withdraw screen that opens WithdrawDetailActivity through the activity's
 * startActivityByClass, whichever view it is attached to.
 */
package app.girl;

import android.view.View;

import com.gartevia.show.ui.girl.WithdrawActivity;
import com.gartevia.show.ui.girl.WithdrawDetailActivity;

public final class OpenWithdrawDetailClick implements View.OnClickListener {
    public final WithdrawActivity activity;

    public OpenWithdrawDetailClick(WithdrawActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityByClass(WithdrawDetailActivity.class);
    }
}
