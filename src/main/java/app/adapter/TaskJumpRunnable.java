/*
 * When run, posts an EventBusBean with a fixed label and the stored task id on the default
 * EventBus. The adapter argument is not kept.
 */
package app.adapter;

import com.gartevia.show.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class TaskJumpRunnable implements Runnable {
    public final int taskId;

    public TaskJumpRunnable(TaskAdapter adapter, int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        EventBusBean eventBusBean = new EventBusBean("任务点击跳转", taskId);
        EventBus.getDefault().post(eventBusBean);
    }
}
