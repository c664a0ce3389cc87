/*
 * Shows a paged, pull-to-refresh list of users from NewPeoplePresenter. Each row shows an avatar,
 * name, nation, up to two languages, a status icon and an animated call button. Pages arrive
 * through onListDataLoaded, which replaces listData on page 1 and appends on later pages. pageNum
 * and loading are shared by the refresh callbacks, onListDataLoaded and the timer task. While the
 * fragment is visible, a one-shot 30-second timer is armed. It is restarted on resume and on
 * becoming visible, and cancelled when hidden, on event 1014 and on destroy. EventBus events also
 * remove a single user (1006) or filter out hidden users (1009).
 */
package com.gartevia.show.ui.home;

import widget.pull.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.NewPeoplePresenter;

import app.home.listeners.NewPeopleCallClickListener;
import app.home.listeners.NewPeopleItemClickListener;
import app.home.listeners.NewPeopleRefreshTask;
import app.home.listeners.NewPeopleScrollListener;
import app.util.ImageLoader;
import app.util.DebugLog;
import app.view.ListDataLoadCallback;

import app.util.AppUtils;

import widget.pull.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPeopleFragment extends BaseViewPagerFragment<NewPeoplePresenter> implements ListDataLoadCallback {

    public PullRecyclerView pullRecycler;
    public BaseRecyclerAdapter<ListDataBean> adapter;
    public Timer refreshTimer;
    public TimerTask refreshTask;
    /**
     * Page last requested. One refresh callback resets it to 1; the other increments it before
     * loading.
     */
    public int pageNum = 1;
    public List<ListDataBean> listData = new ArrayList<>();
    /**
     * Copy of the last setUserVisibleHint value; it gates timer scheduling in onResume and on
     * event 1013.
     */
    public boolean visible = false;
    /**
     * Set when a page is requested and cleared in onListDataLoaded and showError. The timer task
     * skips its refresh while it is true.
     */
    public boolean loading=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_people;
    }

    @Override
    public void initView() {
        presenter.setAct(getActivity());
        MyApplication.instance.getUserDataBean().getFreeNum();
    }


    @Override
    public void initParams() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        FirebaseAnalytics.getInstance(context).logEvent("pageview_Newbie", null);
        pullRecycler = rootView.findViewById(R.id.pull_recycler_view);
        adapter = new NewPeopleAdapter(context, R.layout.item_new_people, listData);
        pullRecycler.setAdapter(adapter);
        pullRecycler.setColorSchemeResources(R.color.black_font_color);
        pullRecycler.setEmptyView(R.layout.include_empty);
        pullRecycler.loadMoreEnabled = true;
        pullRecycler.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                // Increments pageNum and requests that page, so onListDataLoaded appends instead
                // of replacing.
                pageNum++;
                presenter.loadListData(pageNum);
                loading=true;
            }
            @Override
            public void onPullRefresh() {
                // Resets to page 1 so the next result clears listData before adding.
                pageNum = 1;
                presenter.loadListData(pageNum);
                loading=true;
            }
        });
        pullRecycler.getRecycler().addOnScrollListener(new NewPeopleScrollListener(this));
    }

    @Override
    public void loadData() {
        // loading is set before pullRecycler.postRefreshing() so that a timer firing in between skips its
        // refresh.
        loading=true;
        pullRecycler.postRefreshing();
    }

    @Override
    public void onListDataLoaded(List<ListDataBean> dataBeans) {
        loading=false;
        pullRecycler.finishRefresh();
        pullRecycler.finishLoadMore();
        // Only page 1 clears the list. The rows of any later page are added after those already
        // held.
        if (pageNum == 1) {
            listData.clear();
        }
        listData.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        // A page of fewer than 10 rows, say 7, clears pullRecycler.e; 10 or more rows set it
        // again.
        if (dataBeans.size() < 10) {
            pullRecycler.loadMoreEnabled = false;
        } else {
            pullRecycler.loadMoreEnabled = true;
        }
        DebugLog.log("新人数据加载成功");
    }

    @Override
    public void showError(int code, String message) {
        // A failed page keeps the rows already shown; it only ends the refresh or load-more.
        loading=false;
        pullRecycler.finishRefresh();
        pullRecycler.finishLoadMore();
        pullRecycler.loadMoreEnabled = false;
    }

    /**
     * Cancels and drops both the Timer and its task. A cancelled TimerTask cannot be scheduled
     * again, so nulling refreshTask makes scheduleRefreshTimer build a new one.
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
     * Arms a one-shot refresh 30,000 ms later on a new Timer thread. An existing refreshTask is
     * reused, and java.util.Timer rejects a task that was already scheduled, so onResume and
     * setUserVisibleHint cancel first. Any exception here is swallowed.
     */
    public final void scheduleRefreshTimer() {
        try {
            refreshTimer = new Timer();
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        if(loading){//正在加载中则跳过本次刷新
                            return;
                        }
                        // run executes on the Timer thread, so the refresh is posted to the UI
                        // thread through the activity.
                        getActivity().runOnUiThread(new NewPeopleRefreshTask(NewPeopleFragment.this));
                    }
                };
            }
            refreshTimer.schedule(refreshTask, 30 * 1000);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRefreshTimer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean evenBus) {
        // A 1006 event carries a user id in its message. The first row whose userId, as a String,
        // equals it is removed, and the loop stops there.
        if (evenBus.getCode() == 1006) {
            String otherId = evenBus.getMessage();
            if (listData == null || listData.isEmpty() || adapter == null) {
                return;
            }
            for (int i = 0; i < listData.size(); i++) {
                String id = String.valueOf(listData.get(i).getUserId());
                if (otherId.equals(id)) {
                    listData.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (evenBus.getCode() == 1013) {
            // Event 1013 arms the timer only while the fragment is visible; event 1014 cancels it
            // regardless.
            if(!visible){
                return;
            }
            cancelRefreshTimer();
            scheduleRefreshTimer();
        } else if (evenBus.getCode() == 1014) {
            cancelRefreshTimer();
        } else if(evenBus.getCode() == 1009){
                if (listData == null || listData.isEmpty() || adapter == null) {
                    return;
                }
                // Event 1009 keeps only the users that AppUtils.isHiddenUser does not flag,
                // then writes them back into listData.
                List<ListDataBean> newDataList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    ListDataBean bean = listData.get(i);
                    if (!AppUtils.isHiddenUser(String.valueOf(bean.getUserId()))) {
                        newDataList.add(bean);
                    }
                }
                listData.clear();
                listData.addAll(newDataList);
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged on resume only when the fragment is visible and
        // MainActivity.currentTab is 1. The timer restart needs only visibility.
        if (visible && MainActivity.currentTab == 1) {
            FirebaseAnalytics.getInstance(context).logEvent("pageview_Newbie", null);
        }
        if (!visible) {
            return;
        }
        // Cancelling and then scheduling restarts the 30-second wait from now and ensures a fresh
        // TimerTask.
        cancelRefreshTimer();
        scheduleRefreshTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // Becoming visible logs the page view and restarts the timer. Becoming hidden stops it, so
        // refreshes run only for the page on screen.
        if (isVisibleToUser) {
            FirebaseAnalytics.getInstance(context).logEvent("pageview_Newbie", null);
            cancelRefreshTimer();
            scheduleRefreshTimer();
        } else {
            cancelRefreshTimer();
        }
    }

    public class NewPeopleAdapter extends BaseRecyclerAdapter {

        public Context context;
        public NewPeopleFragment fragment = NewPeopleFragment.this;

        public NewPeopleAdapter(Context context, int layoutResId, List<ListDataBean> datas) {
            super(context, layoutResId, datas);
            this.context = context;
        }

        /**
         * Binds one row; o is the ListDataBean for that position.
         */
        @Override
        public void convert(BaseViewHolder holder, Object item) {
            ListDataBean bean = (ListDataBean) item;

            ImageView headImg = (ImageView) holder.getView(R.id.iv_headImg);
            ImageLoader.getInstance().loadImage(context, headImg, bean.getHeadImg());

            holder.setText(R.id.tv_name, bean.getNick());

            LottieAnimationView lottieCall = (LottieAnimationView) holder.getView(R.id.lottie_call);
            ImageView ivNation = (ImageView) holder.getView(R.id.iv_nation);
            ImageLoader.getInstance().loadImage(context, ivNation, bean.getNationImg());
            ImageView live = (ImageView) holder.getView(R.id.iv_live);
            // Each language code is compared with 0 for holder.c, and its name is set through
            // AppUtils.getLanguageName.
            holder.setVisible(R.id.tv_lang_1, bean.getFirstLang() != 0);
            holder.setVisible(R.id.tv_lang_2, bean.getSecondLang() != 0);
            int lang1 = bean.getFirstLang();
            holder.setText(R.id.tv_lang_1, AppUtils.getLanguageName(lang1));
            int lang2 = bean.getSecondLang();
            holder.setText(R.id.tv_lang_2, AppUtils.getLanguageName(lang2));

            Integer userStatus = bean.getUserStatus();
            // The status picks the icon and the call animation. 0 means offline with no call
            // button, 1 online with it, and 2 live with it only when chatSwitch is 1. 3 means busy
            // without it, and 4 matching with it. Any other value changes neither view, leaving
            // what the recycled holder last showed.
            if (userStatus == 0) {
                lottieCall.setVisibility(View.GONE);
                live.setImageResource(R.drawable.offine_status4);
            } else if (userStatus == 1) {
                lottieCall.setVisibility(View.VISIBLE);
                live.setImageResource(R.drawable.online_status4);
            } else if (userStatus == 2) {
                if (bean.getChatSwitch() == 1) {
                    lottieCall.setVisibility(View.VISIBLE);
                } else {
                    lottieCall.setVisibility(View.GONE);
                }
                live.setImageResource(R.drawable.live_status4);
            } else if (userStatus == 3) {
                lottieCall.setVisibility(View.GONE);
                live.setImageResource(R.drawable.busy_status4);
            } else if (userStatus == 4) {
                lottieCall.setVisibility(View.VISIBLE);
                live.setImageResource(R.drawable.match_status4);
            }
            // showBtnType 2 selects send_call1.json; every other value uses send_call.json.
            if (bean.getShowBtnType() == 2) {
                lottieCall.setAnimation("send_call1.json");
            } else {
                lottieCall.setAnimation("send_call.json");
            }
            lottieCall.loop(true);
            lottieCall.playAnimation();

            // The row and the call button get separate listeners, each given the bean bound to
            // this row.
            holder.itemView.setOnClickListener(new NewPeopleItemClickListener(this, bean));
            holder.getView(R.id.lottie_call).setOnClickListener(new NewPeopleCallClickListener(this, bean));
        }

    }


}
