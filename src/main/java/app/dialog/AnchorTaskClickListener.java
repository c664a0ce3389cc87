/*
 * On click, closes the owner's dialog and then starts AnchorTaskActivity from that same dialog's
 * context; the owner serves only as the route to that dialog and its context.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.girl.AnchorTaskActivity;

public final class AnchorTaskClickListener implements View.OnClickListener {
    public final TaskCentreCallback owner;

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();

        Intent intent = new Intent(owner.dialog.context, AnchorTaskActivity.class);

        owner.dialog.context.startActivity(intent);

    }

    public AnchorTaskClickListener(TaskCentreCallback owner) {
        this.owner = owner;
    }
}
