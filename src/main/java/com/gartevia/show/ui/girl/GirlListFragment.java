/*
 * Shows a paged, pull-to-refresh list of users for one list type, 20 users per page. A refresh
 * resets to page 1 and clears the adapter. Load-more advances the page, and each response appends
 * users that are not blocked. An EventBus subscription, registered in initParams and unregistered
 * in onDestroy, removes a user from the list when a code 1006 event names them.
 */
package com.gartevia.show.ui.girl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;

import app.girl.GirlListAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GirlListFragment extends BaseViewPagerFragment implements PullRecyclerView.OnRecyclerRefreshListener {


    public PullRecyclerView pullRecyclerView;
    public ApiClient request;
    public GirlListAdapter adapter;
    public List<ListDataBean> dataList = new ArrayList<>();
    /**
     * listType is sent as the request type and also picks the endpoint; the no-argument
     * constructor leaves it 0.
     */
    public int listType;
    /**
     * pageNum is 1-based; it is set by onPullRefresh, so loading begins through a refresh.
     */
    public int pageNum;


    public GirlListFragment(int listType) {
        this.listType = listType;
    }

    public GirlListFragment() {
    }


    @Override
    public void loadData() {
        // Starts the refresh animation, and the refresh listener then performs the first request.
        pullRecyclerView.postRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_girl_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);
        pullRecyclerView = rootView.findViewById(R.id.pull_recycler_view);
        pullRecyclerView.setOnRecyclerRefreshListener(this);
        request = new ApiClient();
        adapter = new GirlListAdapter(context, dataList);
        pullRecyclerView.setAdapter(adapter);

        pullRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onError steps it back, so a retry asks for the
        // same page.
        pageNum += 1;
        requestList();
    }

    @Override
    public void onPullRefresh() {
        pageNum = 1;
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        requestList();
    }

    public final void requestList() {
        try {
            JSONObject object = new JSONObject();
            object.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("type", listType);
            int tag;
            // When versionVerify is 1, request code 10003 is used for every list; otherwise list
            // type 1 uses 6302 and the other types use 3025.
            if (MyApplication.instance.getInitBean().getVersion().getVersionVerify() == 1) {
                tag = 10003;
            } else {
                tag = listType == 1 ? 6302 : 3025;
            }
            request.requestInterface(object, tag, new ApiCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    // The page is rolled back only above page 1, so a failed first page stays at
                    // 1.
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                    if (pullRecyclerView == null) return;
                    pullRecyclerView.finishRefresh();
                    pullRecyclerView.finishLoadMore();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    // Without the view, the response is dropped.
                    if (pullRecyclerView == null) return;
                    pullRecyclerView.finishRefresh();
                    pullRecyclerView.finishLoadMore();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ListDataBean>>() {
                    }.getType();
                    String userList = result.optString("userList");
                    List<ListDataBean> list = gson.fromJson(userList, type);
                    if (list != null && !list.isEmpty()) {
                        for (ListDataBean bean : list) {
                            // Blocked users are skipped, but paging still uses the unfiltered
                            // size: 20 returned with 3 blocked adds 17 and keeps load-more on.
                            if(!AppUtils.isBlockedUser(String.valueOf(bean.getUserId()))){
                                dataList.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // A short page (fewer than 20) is treated as the last page.
                        if (list.size() < 20) {
                            pullRecyclerView.loadMoreEnabled = false;
                        } else {
                            pullRecyclerView.loadMoreEnabled = true;
                        }
                    } else {
                        // An empty or unparsable list also turns load-more off.
                        pullRecyclerView.loadMoreEnabled = false;
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // Code 1006 carries a user id as the message; only the first matching entry is removed,
        // and the loop stops there.
        if (eventBusBean.getCode() == 1006) {
            String userId = eventBusBean.getMessage();
            if (dataList != null && !dataList.isEmpty() && adapter != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (userId.equals(String.valueOf(dataList.get(i).getUserId()))) {
                        dataList.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

}
