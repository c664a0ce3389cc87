/*
 * On click, dismisses the WithdrawDialog and then starts WithdrawActivity. The dialog's context,
 * reached through its field, is still used to build and launch the intent after the dismiss call.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.girl.WithdrawActivity;

public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawDialog dialog;
    public WithdrawClickListener(WithdrawDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, WithdrawActivity.class);
        dialog.context.startActivity(intent);
    }
}
