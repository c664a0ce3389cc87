/*
 * Deferred page switch in the live pager. If startPosition is at or past the last index, the page
 * closes. Otherwise it removes the page at pendingRemovePosition, reattaches the activity as page
 * listener, runs addLastPosition and reselects startPosition.
 */
package app.chat;

import com.gartevia.show.ui.live.LivePageV2Activity;

import app.util.LogUtil;

/**
 * 切换页面任务
 */
public final class LivePageSwitchRunnable implements Runnable {

    public final LivePageV2Activity activity;

    public LivePageSwitchRunnable(LivePageV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, with 4 rooms any startPosition of 3 or more closes the page.
        if (activity.startPosition >= activity.list.size() - 1) {
            LogUtil.log(LivePageV2Activity.TAG, "handler索引大于集合数据关闭页面");
            activity.requestCurrentAnchor();
            activity.finish();
            return;
        }

        activity.updateLastPosition = false;
        activity.removePage(activity.pendingRemovePosition);
        // -1 marks that no removal is pending any more.
        activity.pendingRemovePosition = -1;

        activity.viewPager.setOnPageChangeListener(activity);
        activity.addLastPosition();
        activity.viewPager.setCurrentItem(activity.startPosition);
    }
}
