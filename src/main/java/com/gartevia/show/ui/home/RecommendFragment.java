/*
 * Shows a two-column, pull-to-refresh, paged grid of recommended users and keeps it fresh. The
 * presenter loads pages by pageNum and answers through onListDataRefreshed or showError. These
 * replace or extend dataList and set recyclerView.e, which is false after a page of fewer than 10.
 * While the fragment is visible, a one-shot 30-second Timer posts RecommendRefreshTask unless a
 * load is running. Event-bus messages remove or prune users and start or stop that timer.
 * RecommendItemHolder binds each user's avatar, name, flag, languages and status, and wires item
 * and call clicks.
 */
package com.gartevia.show.ui.home;

import widget.pull.BaseViewHolder;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.RecommendPresenter;

import widget.pull.BaseRecyclerAdapter;
import app.home.listeners.RecommendCallClickListener;
import app.home.listeners.RecommendItemClickListener;
import app.home.listeners.RecommendRefreshTask;
import app.home.listeners.RecommendScrollListener;
import app.util.DebugLog;
import app.util.ImageLoader;
import app.view.ListDataRefreshCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ClassName: RecommendFragment <br/>
 * Function: 推荐. <br/>
 */
public class RecommendFragment extends BaseViewPagerFragment<RecommendPresenter> implements ListDataRefreshCallback, PullRecyclerView.OnRecyclerRefreshListener {
    public static final int DEFAULT_PAGE = 0;
    public PullRecyclerView recyclerView;

    /**
     * The page to request. It is reset to 1 on refresh and raised for more, and a result arriving
     * while it is 1 replaces the list.
     */
    public int pageNum = DEFAULT_PAGE + 1;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged.
     */
    public List<ListDataBean> dataList = new ArrayList<>();
    public BaseRecyclerAdapter<ListDataBean> adapter;

    /**
     * Mirrors setUserVisibleHint. onResume and event 1013 start the refresh timer only while this
     * is true.
     */
    public boolean isVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        presenter.setAct(getActivity());
        MyApplication.instance.getUserDataBean().getFreeNum();
    }

    /**
     * Set before the pull refresh and load-more requests, and cleared in onListDataRefreshed and
     * showError. The timer task skips its refresh while it is true.
     */
    public boolean isLoading = false;

    @Override
    public void initParams() {
        FirebaseAnalytics.getInstance(context).logEvent("pageview_Hot", null);
        // Passes this fragment to the bus object so onEvent, marked ThreadMode.MAIN, can be
        // delivered; onDestroy passes it to l on the same object.
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.pull_recycler_view);

        // The adapter holds dataList itself, so clear and addAll on that list appear after
        // notifyDataSetChanged.
        adapter = new RecommendItemHolder(context, R.layout.item_recommend, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.black_font_color);
        recyclerView.setEmptyView(R.layout.include_empty);
        recyclerView.loadMoreEnabled = true;
        int span = 2;

        final XGridLayoutManager layoutManager = new XGridLayoutManager(context, span);
        // The row one past the last item takes the layout's span count and every item takes 1. For
        // example, with 8 items, position 8 returns the span count.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == dataList.size() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Pull-down resets pageNum to 1 and load-more raises it. Both mark isLoading before asking
        // the presenter.
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                pageNum = DEFAULT_PAGE + 1;
                if (null != presenter) {
                    isLoading = true;
                    presenter.loadListData(pageNum);
                }
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                if (null != presenter) {
                    isLoading = true;
                    presenter.loadListData(pageNum);
                }
            }
        });

        recyclerView.getRecycler().addOnScrollListener(new RecommendScrollListener(this));
    }

    @Override
    public void onListDataRefreshed(List<ListDataBean> listDataBeans) {
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // Page 1 replaces the list and later pages append. For example, after a refresh pageNum is
        // 1, so the old 20 items are cleared before the new 10 are added.
        if (pageNum == (DEFAULT_PAGE + 1)) {
            dataList.clear();
        }
        dataList.addAll(listDataBeans);
        adapter.notifyDataSetChanged();
        // A page with fewer than 10 items sets e to false, and a page of 10 or more sets it back
        // to true.
        if (listDataBeans.size() < 10) {
            recyclerView.loadMoreEnabled = false;
        } else {
            recyclerView.loadMoreEnabled = true;
        }
        DebugLog.log("\u70ed\u95e8\u6570\u636e\u52a0\u8f7d\u6210\u529f");
        isLoading = false;
    }


    @Override
    public void loadData() {
        recyclerView.postRefreshing();
    }

    /**
     * Raises pageNum before the request and, unlike the refresh listener, does not set isLoading.
     */
    @Override
    public void onLoadMore() {
        presenter.loadListData(++pageNum);
    }

    @Override
    public void showError(int status, String message) {
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // Sets e to false and clears isLoading, so the next timer tick may refresh again.
        recyclerView.loadMoreEnabled = false;
        isLoading = false;
    }


    @Override
    public void onPullRefresh() {
        // Restarts from page 1, so the result replaces dataList.
        pageNum = DEFAULT_PAGE + 1;
        presenter.loadListData(pageNum);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the timer from a fresh 30 s, and becoming hidden cancels it,
        // so no refresh is scheduled while hidden.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (null != context) {
                FirebaseAnalytics.getInstance(context).logEvent("pageview_Hot", null);
            }
            cancelRefreshTimer();
            startRefreshTimer();
        } else {
            cancelRefreshTimer();
        }
    }

    public Timer refreshTimer;
    public TimerTask refreshTask;

    /**
     * Cancels and clears both the Timer and its task. A cancelled TimerTask cannot be scheduled
     * again, so the null check in startRefreshTimer then builds a new one.
     */
    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Schedules a single run 30 s later with no repeat period. Another refresh needs another call
     * here, from onResume, a visibility change or event 1013.
     */
    public final void startRefreshTimer() {
        try {
            cancelRefreshTimer();
            refreshTimer = new Timer();
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread. While a load is in progress the tick is
                        // dropped; otherwise RecommendRefreshTask is posted to the UI thread.
                        if (isLoading) {
                            return;
                        }
                        RecommendFragment.this.getActivity().runOnUiThread(new RecommendRefreshTask(RecommendFragment.this));
                    }
                };
            }

            // Exceptions are caught and ignored, such as the IllegalStateException that
            // Timer.schedule throws for a task already scheduled or cancelled.
            refreshTimer.schedule(refreshTask, 30 * 1000L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its thread does not outlive the fragment, then detaches from the bus.
        cancelRefreshTimer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // Code 1006 carries a user id in its message, and only the first item whose id matches as
        // a string is removed. For example, the message "42" removes the item with userId 42.
        if (eventBusBean.getCode() == 1006) {
            final String msg = eventBusBean.getMessage();
            if (null == dataList || dataList.isEmpty() || null == adapter) {
                return;

            }
            for (int i = 0; i < dataList.size(); i++) {
                if (msg.equals(String.valueOf(dataList.get(i).getUserId()))) {
                    dataList.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (eventBusBean.getCode() == 1013) {
            // Code 1013 starts the refresh timer only while the fragment is visible, and code 1014
            // stops it.
            if (!isVisible) {
                return;
            }
            startRefreshTimer();
        } else if (eventBusBean.getCode() == 1014) {
            cancelRefreshTimer();

        } else if (eventBusBean.getCode() == 1009) {
            // Code 1009 rebuilds dataList, keeping only users whose id string makes S0 return
            // false, and then notifies the adapter once.
            if (null == dataList || dataList.isEmpty() || null == adapter) {
                return;

            }
            List<ListDataBean> list = new ArrayList<>();

            for (int i = 0; i < dataList.size(); i++) {
                final ListDataBean listDataBean = dataList.get(i);
                if (AppUtils.isBlacklisted(String.valueOf(listDataBean.getUserId()))) {
                    continue;
                }
                list.add(listDataBean);

            }
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged only when the fragment is visible and MainActivity.currentTab is
        // 1. The timer restarts whenever the fragment is visible.
        if (isVisible && MainActivity.currentTab == 1) {
            FirebaseAnalytics.getInstance(context).logEvent("pageview_Hot", null);
        }
        if (!isVisible) {
            return;
        }
        cancelRefreshTimer();
        startRefreshTimer();

    }

    /**
     * Adapter over BaseRecyclerAdapter<ListDataBean>; a binds one user's fields and click handlers into the given
     * holder.
     */
    public class RecommendItemHolder extends BaseRecyclerAdapter<ListDataBean> {
        public Context context;
        public RecommendFragment fragment = RecommendFragment.this;

        public RecommendItemHolder(Context ctx, int layoutId, List<ListDataBean> datas) {
            super(ctx, layoutId, datas);
            context = ctx;
        }

        @Override
        public void convert(BaseViewHolder holder, ListDataBean bean) {
            ImageView imgHead = (ImageView) holder.getView(R.id.iv_headImg);
            ImageLoader.getInstance().loadImage(context, imgHead, bean.getHeadImg());
            holder.setText(R.id.tv_name, bean.getNick());

            ImageView imgCountry = (ImageView) holder.getView(R.id.iv_nation);
            ImageLoader.getInstance().loadImage(context, imgCountry, bean.getNationImg());

            ImageView imgStatus = (ImageView) holder.getView(R.id.iv_live);
            // Each language label is visible when its own language code is not 0, and their texts
            // come from t0 applied to the first and second language codes.
            holder.setVisible(R.id.tv_lang_1, bean.getFirstLang() != 0);
            holder.setVisible(R.id.tv_lang_2, bean.getSecondLang() != 0);

            holder.setText(R.id.tv_lang_1, AppUtils.getLanguageName(bean.getFirstLang()));
            holder.setText(R.id.tv_lang_2, AppUtils.getLanguageName(bean.getSecondLang()));

            //用户状态
            Integer userStatus = bean.getUserStatus();
            LottieAnimationView phone = (LottieAnimationView) holder.getView(R.id.lottie_call);

            // The status picks the icon and call view: 1 and 4 show the call view with
            // online_status4, 0, 2 and 3 hide it with their own icons. Any other value leaves a
            // recycled holder's previous state.
            if (userStatus == 0) {
                phone.setVisibility(View.GONE);
                imgStatus.setImageResource(R.drawable.offine_status4);
            } else if (userStatus == 1) {
                phone.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.online_status4);
            }
            if (userStatus == 2) {
                phone.setVisibility(View.GONE);
                imgStatus.setImageResource(R.drawable.match_status4);
            }
            if (userStatus == 3) {
                phone.setVisibility(View.GONE);
                imgStatus.setImageResource(R.drawable.busy_status4);
            }
            if (userStatus == 4) {
                phone.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.online_status4);
            }


            // A getShowBtnType() of 2 picks send_call1.json; any other value picks send_call.json.
            if (bean.getShowBtnType() == 2) {
                phone.setAnimation("send_call1.json");

            } else {
                phone.setAnimation("send_call.json");

            }

            phone.loop(true);
            phone.playAnimation();


            // The whole item and the call animation get separate listeners, and both hold this
            // bean.
            holder.itemView.setOnClickListener(new RecommendItemClickListener(this, bean));
            holder.getView(R.id.lottie_call).setOnClickListener(new RecommendCallClickListener(this, bean));

        }
    }


}
