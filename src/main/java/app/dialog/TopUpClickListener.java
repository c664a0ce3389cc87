/*
 * Closes the SexTopDialog and opens the top-up screen, using the dialog's own context to start it.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.top.TopUpV2Activity;

public final class TopUpClickListener implements View.OnClickListener {
    public final SexTopDialog dialog;
    public TopUpClickListener(SexTopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Dismissing before startActivity keeps the dialog from staying on top of the returning
        // screen.
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, TopUpV2Activity.class);
        dialog.context.startActivity(intent);
    }
}
