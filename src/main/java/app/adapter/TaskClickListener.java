package app.adapter;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.TaskActivity;

public final class TaskClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter liveVideoAdapter = this.adapter;
        Intent intent = new Intent(liveVideoAdapter.context, TaskActivity.class);
        liveVideoAdapter.context.startActivity(intent);
    }

    public TaskClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
