/*
 * Runs when the current room is to be dropped from the live pager. It copies list without the
 * current entry into pendingList and picks one of three outcomes. If nothing is left, the page
 * closes. If the current room is last and more can load, page 1 is reloaded. Otherwise the current
 * page is removed and the pager moves.
 */
package app.chat;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LivePageV2Activity;

import app.util.LogUtil;
import app.util.ToastHelper;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * 刷新列表任务
 * 移除当前直播间后刷新列表
 */
public final class LivePageRefreshRunnable implements Runnable {

    public final LivePageV2Activity activity;

    public LivePageRefreshRunnable(LivePageV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // pendingList is a fresh copy, so list itself is left unchanged by the removal.
        activity.pendingList = new ArrayList<>();
        activity.pendingList.addAll(activity.list);
        activity.pendingList.remove(activity.startPosition);

        // For example, with a single room the copy is empty, so the page reports the current
        // anchor, shows a toast and finishes.
        if (activity.pendingList.size() == 0) {
            activity.requestCurrentAnchor();
            ToastHelper.showShortToast(AppUtils.getString(R.string.no_have_live));
            LogUtil.log(LivePageV2Activity.TAG, "收到1010通知没有直播数据关闭页面");
            activity.finish();
        } else {
            // At the last index with hasMore set, the list reloads from page 1 instead of removing
            // a page.
            if (activity.startPosition == activity.list.size() - 1 && activity.hasMore) {
                activity.page = 1;
                activity.loadLiveList();
            } else {
                activity.updateLastPosition = false;
                // For example, with 3 rooms and startPosition 2, the last page is removed and the
                // pager goes back to index 0. With startPosition 1, addLastPosition runs first and
                // the pager then reselects index 1.
                if (activity.startPosition == activity.list.size() - 1) {
                    activity.removePage(activity.startPosition);
                    activity.viewPager.setCurrentItem(0);
                    activity.startPosition = 0;
                } else {
                    activity.addLastPosition();
                    activity.removePage(activity.startPosition);
                    activity.viewPager.setCurrentItem(activity.startPosition);
                }
            }
        }
    }
}
