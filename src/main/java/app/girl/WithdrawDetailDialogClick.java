/*
 * Dialog button listener whose constructor ignores the activity it receives and whose click does
 * nothing.
 */
package app.girl;

import android.content.DialogInterface;

import com.gartevia.show.ui.girl.WithdrawDetailActivity;

public class WithdrawDetailDialogClick implements DialogInterface.OnClickListener {
    public WithdrawDetailDialogClick(WithdrawDetailActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
