/*
 * Opens TaskActivity from the live page's task entry, building and starting the intent with the
 * LiveVideoAdapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.TaskActivity;

public final class TaskClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, TaskActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK this works only when the adapter's context is an
        // Activity.
        adapter.context.startActivity(intent);
    }

    public TaskClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
