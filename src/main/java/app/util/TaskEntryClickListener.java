package app.util;

import android.app.Activity;
import android.content.Intent;

import com.gartevia.show.ui.setting.TaskActivity;

import app.util.AppUtils;

/**
 * 任务入口
 */
public final class TaskEntryClickListener implements android.view.View.OnClickListener {

    public final String taskId;

    public TaskEntryClickListener(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void onClick(android.view.View view) {
        ViewUtils.dismissByTag(taskId);

        if (AppUtils.toastTimer != null) {
            AppUtils.toastTimer.cancel();
            AppUtils.toastTimer = null;
        }

        Activity activity = ActivityStack.getInstance().currentActivity();
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
