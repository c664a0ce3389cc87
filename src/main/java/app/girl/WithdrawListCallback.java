/*
 * Handles one page of withdrawal history for the withdraw screen's pull-to-refresh list. It parses
 * the "Withdrawal" array with Gson and ends the refresh and load-more indicators. It enables
 * load-more only when a full page of 10 arrives, clears the list first when the page is 1, then
 * appends the rows. On error it steps the page counter back by one when it is above 1.
 */
package app.girl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.bean.WithdrawalBean;
import com.gartevia.show.ui.girl.WithdrawActivity;

import app.net.ApiCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class WithdrawListCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawListCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errMsg) {
        // Page 1 is never decremented, so the counter stays at 1 or more.
        if (activity.page > 1) {
            activity.page--;
        }
        if (activity.recyclerView == null) {
            return;
        }
        activity.recyclerView.finishLoadMore();
        activity.recyclerView.finishRefresh();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Type type = new TypeToken<List<WithdrawalBean>>() {
        }.getType();
        Gson gson = new Gson();
        String string = json.optString("Withdrawal");
        List<WithdrawalBean> beans = gson.fromJson(string, type);
        // optString returns "" for a missing key and Gson parses "" to null, so a missing list
        // only stops the indicators.
        if (beans == null) {
            if (activity.recyclerView != null) {
                activity.recyclerView.finishLoadMore();
                activity.recyclerView.finishRefresh();
            }
            return;
        }

        PullRecyclerView recyclerView = activity.recyclerView;
        // Without a list view or adapter nothing is stopped or filled.
        if (recyclerView == null || activity.adapter == null) {
            return;
        }
        // 请求完成，所有刷新与加载更多都结束
        recyclerView.finishLoadMore();
        activity.recyclerView.finishRefresh();

        //如果请求回来的数据不满一页时，数据加载完毕，隐藏加载更多
        if (beans.size() < 10) {
            activity.recyclerView.loadMoreEnabled = false;
        } else {
            activity.recyclerView.loadMoreEnabled = true;
        }
        // Clearing only on page 1 makes a refresh replace the list, while later pages append to
        // it.
        if (activity.page == 1) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        }
        activity.adapter.items.addAll(beans);
        activity.adapter.notifyDataSetChanged();
    }
}
