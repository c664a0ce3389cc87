/*
 * Shows a paged list of entries in a video RecyclerView. The first page loads at setup, on
 * pull-to-refresh and on EventBus code 1021, and further pages load when the adapter calls
 * onLoadMore. Each non-empty result is appended to the adapter's items. The ids of loaded entries
 * are kept in userIds as a "#"-separated string and sent with every request. Code 1009 removes a
 * blacklisted entry and code 1002 updates one entry's status in place.
 */
package com.gartevia.show.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.ChoicenessPresenter;
import com.gartevia.show.view.VpSwipeRefreshLayout;
import com.gartevia.show.view.videorecycler.VideoPlayRecyclerView;

import app.home.listeners.FeaturedV3ClickListener;
import app.live.photo.ChoicenessListAdapter;
import app.view.ListPageCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedV3Fragment extends BaseFragment<ChoicenessPresenter> implements ListPageCallback, SwipeRefreshLayout.OnRefreshListener, ChoicenessListAdapter.LoadMoreListener {


    /**
     * Starts as "#" and gets each loaded id plus "#" appended; every first-page reload resets it
     * to "#".
     */
    public String userIds = "#";
    /**
     * onLoadMore increments it and refreshes reset it to 1; onListDataLoaded reads this field, not
     * its page argument.
     */
    public int page = 1;

    public ChoicenessListAdapter adapter;
    public VideoPlayRecyclerView recyclerView;
    public LinearLayout emptyView;
    public VpSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initView() {

    }


    @Override
    public void onListDataLoaded(List<ListDataBean> response, int page) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty first page shows the empty view and clears the adapter's list, creating the
        // list first if it is null.
        if (this.page == 1 && response.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (this.adapter != null) {
                if (this.adapter.items == null) {
                    this.adapter.items = new ArrayList<>();
                }
                this.adapter.items.clear();
                this.adapter.notifyDataSetChanged();
            }

        } else {

            if (!response.isEmpty()) {
                // Appends each id followed by "#"; from "#", ids 3 and 7 give "#3#7#".
                StringBuilder sb = new StringBuilder(userIds);
                for (ListDataBean bean :
                        response) {

                    sb.append(bean.getUserId());
                    sb.append("#");

                }
                userIds = sb.toString();
            }


            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Results are shown only while adapter is non-null, which initParams ensures by
            // creating one.
            if (this.adapter != null) {
                if (this.page == 1) {

                    // A first page replaces the adapter, which drops earlier items and registers
                    // the load-more listener on the new adapter.
                    this.adapter = new ChoicenessListAdapter(context);
                    this.adapter.setOnLoadMoreListener(this);
                    this.recyclerView.setAdapter(adapter);

                }

                if (this.adapter.items == null) {
                    this.adapter.items = new ArrayList<>();
                }
                // Later pages are appended, so 20 items followed by another 20 leave 40 in the
                // list.
                this.adapter.items.addAll(response);
                this.adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        recyclerView = rootView.findViewById(R.id.rv);

        emptyView = rootView.findViewById(R.id.empty);
        // Created here so the null check in onListDataLoaded passes for the first result.
        adapter = new ChoicenessListAdapter(context);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        TextView tvFree = rootView.findViewById(R.id.tv_free);


        TextView tvRandomPrice = rootView.findViewById(R.id.tv_randomPrice);
        // Shows the match price from the application's init data followed by "/min".
        tvRandomPrice.setText(MyApplication.instance.getInitBean().getMatchParam().getMatchPrice() + "/min");


        rootView.findViewById(R.id.rl_bottom).setOnClickListener(new FeaturedV3ClickListener(this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean event) {

        switch (event.getCode()) {
            case 1009:
                if (this.adapter == null) {
                    return;
                }
                // Stops after the first blacklisted entry it removes, so each 1009 event removes
                // at most one entry.
                for (int i = 0; i < this.adapter.items.size(); ++i) {
                    ListDataBean listBean = this.adapter.items.get(i);
                    if (AppUtils.isBlacklisted(String.valueOf(listBean.getUserId()))) {
                        this.adapter.items.remove(i);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;

            case 1002:
                String strUpdateParam = event.getMessage();
                if (this.adapter == null) {
                    return;
                }
                try {
                    // An empty message is skipped without parsing; a malformed one throws
                    // JSONException, which is caught and printed.
                    if (this.adapter.items != null && !strUpdateParam.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(strUpdateParam);
                        int userId = jsonObject.getInt("group_custom_userid");
                        int userStatus = jsonObject.getInt("group_custom_user_status");

                        for (int i = 0; i < this.adapter.items.size(); ++i) {

                            ListDataBean listBean = this.adapter.items.get(i);
                            // Only the first entry whose id matches is updated, and the whole list
                            // is then redrawn.
                            if (listBean.getUserId() == userId) {

                                listBean.setUserStatus(userStatus);
                                this.adapter.items.set(i, listBean);
                                this.adapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1021:

                // Code 1021 reloads the first page the same way as pull-to-refresh, then continues
                // into default, which only breaks.
                if (swipeRefreshLayout != null && presenter != null) {
                    page = 1;
                    userIds = "#";
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.loadListData(page, 0, true, userIds);
                }
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with userIds reset, so the request carries no earlier ids.
        if (swipeRefreshLayout != null && presenter != null) {
            page = 1;
            userIds = "#";
            swipeRefreshLayout.setRefreshing(true);
            presenter.loadListData(page, 0, true, userIds);
        }
    }

    @Override
    public void initListener() {
        if (swipeRefreshLayout != null && presenter != null) {
            swipeRefreshLayout.setRefreshing(true);
            // The initial load passes false as the third argument, where refreshes and load-more
            // pass true.
            presenter.loadListData(page, 0, false, userIds);
        }
    }


    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the first load-more after a refresh asks for
        // page 2.
        this.page++;
        if (this.presenter != null) {
            presenter.loadListData(page, 0, true, userIds);
        }
    }


    @Override
    public void enterRoom(int position) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_featured_v3;
    }
}
