/*
 * Closes the sign dialog and opens TaskActivity, passing an int extra named "type" with the value
 * 1.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.TaskActivity;

public final class TaskJumpListener implements View.OnClickListener {
    public final SignDialog dialog;

    public TaskJumpListener(SignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, and its stored context is still used afterwards to start
        // the activity.
        dialog.dismiss();
        Context context = dialog.context;
        int i = TaskActivity.DEFAULT_TYPE;
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
