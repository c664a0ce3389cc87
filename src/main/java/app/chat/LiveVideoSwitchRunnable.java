/*
 * Runnable that tells the activity held by the given switch task to switch to the room at index 0.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity.LiveVideoSwitchTask;

/**
 * 切换到第一个房间任务
 */
public final class LiveVideoSwitchRunnable implements Runnable {

    public final LiveVideoSwitchTask task;

    public LiveVideoSwitchRunnable(LiveVideoSwitchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.switchRoom(0);
    }
}
