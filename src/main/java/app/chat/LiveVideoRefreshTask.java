/*
 * Runnable that makes the video page switch to the room at currentPosition; the position is read
 * when the task runs, not when it is created.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

/**
 * 视频直播 - 切换到当前位置的房间
 */
public final class LiveVideoRefreshTask implements Runnable {

    public final LiveVideoPageActivity activity;

    public LiveVideoRefreshTask(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchRoom(activity.currentPosition);
    }
}
