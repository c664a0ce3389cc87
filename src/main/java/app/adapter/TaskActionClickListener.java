/*
 * Handles a click on one task row by branching on the task's draw state: it either closes the task
 * screens and schedules a jump for that task id, or passes a claim to the adapter's listener.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.ui.girl.AnchorTaskActivity;
import com.gartevia.show.ui.setting.TaskActivity;

import app.util.ActivityStack;

public class TaskActionClickListener implements View.OnClickListener {
    public final TaskListBean task;

    public final TaskAdapter owner;
    public TaskActionClickListener(TaskAdapter adapter, TaskListBean bean) {
        this.owner = adapter;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        // Values other than 0, 1 and 2 do nothing.
        switch (task.getIsDraw()) {
            case 0://去完成
                ActivityStack.getInstance().finishActivity(TaskActivity.class);
                ActivityStack.getInstance().finishActivity(AnchorTaskActivity.class);
                // The jump runs 200 ms later, after both screens were asked to finish.
                new Handler().postDelayed(new TaskJumpRunnable(owner, task.getTaskId()), 200L);
                break;

            case 1://领取
                // With no listener set, claiming does nothing.
                if (owner.listener != null) {
                    owner.listener.onClaimTask(task.getTaskId());
                }
                break;

            case 2://已领取
                break;
        }
    }
}
