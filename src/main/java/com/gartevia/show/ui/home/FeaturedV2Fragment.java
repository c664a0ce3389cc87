/*
 * Shows list entries as a swipeable card stack and reloads the first page on pull-to-refresh or
 * when a single-shot 30-second timer fires. Results come back through onListDataLoaded or
 * showError. For the first page, onListDataLoaded either shows the empty view or builds a fresh
 * item list, card adapter, touch helper and slide layout manager. userIds gathers the id of every
 * loaded entry into one "#"-separated string, which is sent with each request. The timer is tied
 * to visibility and to listBean being set. EventBus codes 1013 and 1014 start and stop it, and
 * code 1002 updates listBean's status.
 */
package com.gartevia.show.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.ChoicenessPresenter;
import com.gartevia.show.view.VpSwipeRefreshLayout;
import com.gartevia.show.view.slide.SlideLayoutManager;

import app.home.listeners.FeaturedV2ItemListener;
import app.live.photo.ChoicenessPreviewAdapter;
import app.util.CodeTable;
import app.util.ToastHelper;
import app.view.ListPageCallback;
import app.live.core.widget.slide.SlideCardAdapter;
import card.touch.helper.CardItemTouchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedV2Fragment extends BaseFragment<ChoicenessPresenter> implements ListPageCallback {


    /**
     * Nothing in this class moves past 1; while it is 1, a non-empty result replaces items and
     * rebuilds the adapters.
     */
    public int page = 1;
    /**
     * Last value given to setUserVisibleHint; onResume and event 1013 only act on the timer while
     * it is true.
     */
    public boolean userVisible = false;
    /**
     * Event 1014 clears it and event 1013 sets it; while false, onResume leaves the timer stopped.
     */
    public boolean refreshOnResume = true;


    public List<ListDataBean> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ChoicenessPreviewAdapter previewAdapter;
    public CardItemTouchHelper itemTouchHelper;
    public SlideLayoutManager layoutManager;
    public SlideCardAdapter mSlideAdapter;
    public LinearLayout emptyView;
    public VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Entry that event 1002 updates; while it is null, becoming visible, resuming and event 1013
     * never start the timer.
     */
    public ListDataBean listBean;



    @Override
    public void initView() {

    }


    @Override
    public void onListDataLoaded(List<ListDataBean> response, int page) {
        // Clearing the in-flight flag lets the timer task post its next refresh instead of
        // skipping it.
        loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        //第一页
        if (this.page == 1 && response.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {

            emptyView.setVisibility(View.GONE);

            if (this.page == 1) {
                // A new list is created rather than the old one cleared, and the adapters built
                // below for this page receive it.
                this.items = new ArrayList<>();
            }

            if (!response.isEmpty()) {
                // Appends each id followed by "#"; starting from "#", ids 5 and 9 give "#5#9#".
                StringBuilder sb = new StringBuilder(userIds);
                for (ListDataBean bean :
                        response) {
                    sb.append(bean.getUserId());
                    sb.append("#");
                }
                userIds = sb.toString();
            }

            this.items.addAll(response);

            if (this.page == 1) {
                // Only a first page creates adapters; for later pages the response is just
                // appended to items.
                previewAdapter = new ChoicenessPreviewAdapter(context, this.items);


                mSlideAdapter = new SlideCardAdapter(previewAdapter, this.items);

                mSlideAdapter.setOnSlideListener(new FeaturedV2ItemListener(this));

                // The previous helper is given null before a new helper is attached to
                // recyclerView, so the old one is detached before it is replaced.
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new CardItemTouchHelper(mSlideAdapter);
                itemTouchHelper.attachToRecyclerView(recyclerView);

                // SlideLayoutManager管理卡片的位置
                layoutManager = new SlideLayoutManager(recyclerView, itemTouchHelper);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(previewAdapter);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // On failure the spinner stops, the empty view appears only for a first-page error, and
        // loading is cleared so the timer can try again.
        ToastHelper.showShortToast(errorMessage);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if(this.page == 1){
            emptyView.setVisibility(View.VISIBLE);
        }

        loading = false;


    }

    @Override
    public void onPostInit() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1 with userIds back at "#", so the request
                // carries no ids from earlier loads.
                page = 1;
                userIds = "#";
                if (swipeRefreshLayout != null && presenter != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.loadListData(page, 0, true, userIds);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);

        // Visibility is stored before the listBean check, so onResume and event 1013 see it even
        // when no timer is started.
        this.userVisible = isUserVisible;


        if (this.listBean == null) {
            return;
        }


        // Hiding the page cancels the timer; showing it logs a page view and schedules a new
        // 30-second refresh.
        if (!isUserVisible) {
            stopTimer();
        } else {
            FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);
            startTimer();
        }
    }

    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void initParams() {
        // Logs one page view at setup and registers for EventBus, so eventBusListener receives
        // EventBusBean posts on the main thread.
        FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.rv);
        emptyView = rootView.findViewById(R.id.empty);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean event) {
        switch (event.getCode()) {
            case 1002:
                // Code 1002 carries a JSON status update that is applied only when its user id
                // equals listBean's; a malformed message throws JSONException, which is caught and
                // printed.
                String strUpdateParam = event.getMessage();
                try {
                    if (listBean != null) {
                        JSONObject jsonObject = new JSONObject(strUpdateParam);
                        int userId = jsonObject.getInt("group_custom_userid");
                        int userStatus = jsonObject.getInt("group_custom_user_status");
                        if (this.listBean.getUserId() == userId) {

                            //视频房间
                            if (userStatus == 2) {
                                String lst = jsonObject.getString("agoraToken");
                                String channelId = jsonObject.getString("channelId");
                                ListDataBean.LvbInfo lvbInfo = new ListDataBean.LvbInfo();
                                lvbInfo.setChannelId(channelId);

                                lvbInfo.setAgoraToken(CodeTable.decode(lst));
                                this.listBean.setLvbInfo(lvbInfo);
                            }

                            this.listBean.setUserStatus(userStatus);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1013:
                // Code 1013 does nothing while hidden; otherwise it re-enables restart on resume
                // and starts the timer if listBean is set.
                if (!userVisible) {
                    return;
                }
                refreshOnResume = true;
                userVisible = true;
                if (this.listBean == null) {
                    return;
                }

                startTimer();
                break;

            case 1014:
                // Code 1014 stops the timer and blocks restart on resume; the case then continues
                // into default, which only breaks.
                stopTimer();
                refreshOnResume = false;
                if (this.listBean == null) {
                    return;
                }
            default:
                break;
        }

    }


    public TimerTask timerTask;
    public Timer timer;

    //重写onResume()方法
    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            // The timer is restarted only if event 1014 has not disabled it and listBean is set.
            if (!refreshOnResume) {
                return;
            }
            if (this.listBean == null) {
                return;
            }

            stopTimer();
            startTimer();
            FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);

        }
    }

    /**
     * Cancels any running timer and schedules one run 30000 ms later, with no repeat, so each
     * further refresh needs another startTimer call. stopTimer nulls timerTask, so a fresh task is
     * always built here; a cancelled TimerTask cannot be scheduled again.
     */
    public final void startTimer() {
        try {
            stopTimer();
            timer = new Timer();
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so it only posts message 99999 to
                        // refreshHandler, and it skips that while a load is marked in flight.
                        if (!loading) {
                            if (refreshHandler != null) {
                                refreshHandler.sendEmptyMessage(99999);
                            }
                        }
                    }
                };
            }

            timer.schedule(timerTask, 30000);
        } catch (Exception ignored) {

        }
    }

    /**
     * Cancels and nulls both the timer and its task; when neither is set, it does nothing.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the Looper of the
     * thread that constructs this fragment, moving the timer's refresh off the timer thread.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99999) {
                if (presenter == null) {
                    return;
                }

                if (swipeRefreshLayout == null) {
                    return;
                }

                // Resets the same way as pull-to-refresh and clears loading before requesting page
                // 1 again.
                page = 1;
                userIds = "#";
                loading = false;
                swipeRefreshLayout.setRefreshing(true);
                if (swipeRefreshLayout != null && presenter != null) {
                    presenter.loadListData(page, 0, true, userIds);
                }
            }
        }
    };


    /**
     * Starts as "#" and gets each loaded id plus "#" appended; pull-to-refresh and the timer reset
     * it to "#".
     */
    public String userIds = "#";
    /**
     * Only initListener sets this to true; any result or error clears it, and while it is true the
     * timer task skips its refresh.
     */
    public boolean loading = false;

    @Override
    public void initListener() {
        if (swipeRefreshLayout != null && presenter != null) {
            swipeRefreshLayout.setRefreshing(true);
            // The initial load uses the current page and userIds and passes false as the third
            // argument, where refreshes pass true.
            presenter.loadListData(page, 0, false, userIds);
            loading = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no further timer run fires after the fragment is destroyed.
        stopTimer();
    }

    @Override
    public void enterRoom(int position) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_featured;
    }


}
