/*
 * Declares view hooks for the task and sign-in screens: two task lists with reward and progress
 * numbers, and a sign-in list with the signed day count and daily coins.
 */
package app.view;

import com.gartevia.show.bean.SignListBean;
import com.gartevia.show.bean.TaskListBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for task completion and sign-in list. */
public interface TaskSignCallback extends ActivityView {
    /**
     * Takes eight arguments in a fixed order: two task lists, four int counters, then two longs
     * named median and received.
     */
    void onTaskListLoaded(List<TaskListBean> taskList, List<TaskListBean> extraTaskList,
                          int coins, int textCoins, int integral, int exp,
                          long median, long received);
    void onSignListLoaded(int signDays, int dailyCoins, List<SignListBean> list);
}
