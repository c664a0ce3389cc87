/*
 * Shows sign-in progress and the daily and weekly task lists. initListener asks the presenter for
 * both, and the results come back through onSignListLoaded and onTaskListLoaded. Two countdowns
 * are kept in milliseconds and ticked once a second: updateCountDown redraws them, decrements them
 * and re-posts message 1 to a main-looper Handler, whose handleMessage calls it again. Each "More"
 * button expands its list on the first click; later clicks claim the whole list, or show a
 * VipDialog. On destroy the ticking stops and an EventBusBean with code 1023 reports whether any
 * task has isDraw 1.
 */
package com.gartevia.show.ui.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.SignListBean;
import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.presenter.TaskPresenter;

import app.adapter.SignAdapter;
import app.adapter.TaskAdapter;
import app.dialog.VipDialog;
import app.invite.ui.TaskSignListener;
import app.view.TaskSignCallback;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskFragment extends BaseFragment<TaskPresenter> implements TaskSignCallback, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView signRecycler, taskRecycler, weekTaskRecycler;

    public TextView weekAwardText, signNumText, weekCountDownText, signButton, timingText;

    public TextView weekAwardButton, dayAwardText, weekTaskButton;

    /**
     * Last status from onSignListLoaded; 1 gives the sign button the no_click background.
     */
    public int signStatus;

    /**
     * Set only by onTaskListLoaded; onClick and onDestroy check them for null before use.
     */
    public List<TaskListBean> dayTaskList, weekTaskList;

    /**
     * 倒计时单位毫秒
     */
    public long dayCountDownMillis, weekCountDownMillis;

    /**
     * Each flag turns true on the first click of its button and is never reset.
     */
    public boolean dayListExpanded = false, weekListExpanded = false;

    /**
     * Only message 1 triggers a tick. Using the main looper keeps the view updates in
     * updateCountDown on the UI thread.
     */
    public Handler countDownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
                updateCountDown();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initParams() {
        // tv_receiveToday is bound to weekAwardButton, and onClick treats that id as the daily
        // list toggle.
        weekAwardButton = rootView.findViewById(R.id.tv_receiveToday);
        weekTaskButton = rootView.findViewById(R.id.tv_receiveWeek);
        weekTaskButton.setOnClickListener(this::onClick);
        weekAwardButton.setOnClickListener(this::onClick);
        weekAwardButton.setText("More");
        weekTaskButton.setText("More");
        dayAwardText = rootView.findViewById(R.id.tv_dayAward);
        weekAwardText = rootView.findViewById(R.id.tv_weekAward);
        signRecycler = rootView.findViewById(R.id.rv);
        taskRecycler = rootView.findViewById(R.id.rv_task);
        weekTaskRecycler = rootView.findViewById(R.id.rv_weekTask);
        signNumText = rootView.findViewById(R.id.tv_signNum);
        timingText = rootView.findViewById(R.id.tv_timing);
        weekCountDownText = rootView.findViewById(R.id.tv_weekCountDown);
        // The sign recycler gets its layout manager later, in onSignListLoaded, because its span
        // lookup needs the loaded list size.
        taskRecycler.setLayoutManager(new LinearLayoutManager(context));
        weekTaskRecycler.setLayoutManager(new LinearLayoutManager(context));

        signButton = rootView.findViewById(R.id.tv_sign);
        // The sign button's listener is given this fragment.
        signButton.setOnClickListener(new TaskSignListener(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Both requests start here. Their results arrive through the TaskSignCallback methods
        // below.
        presenter.loadSignData();
        presenter.loadTaskList();
    }

    @Override
    public void onSignListLoaded(int signStatus, int signNum, List<SignListBean> signList) {
        this.signStatus = signStatus;
        // Status 1 shows the no_click background; any other value shows login_btu.
        if (signStatus == 1) {
            signButton.setBackground(AppUtils.getDrawable(R.drawable.no_click));
        } else {
            signButton.setBackground(AppUtils.getDrawable(R.drawable.login_btu));
        }
        signNumText.setText(String.format(getString(R.string.tv_sign_num), String.valueOf(signNum)));
        // Four columns, with the last item spanning two. For example, 7 items fill positions 0–3
        // on row one, then 4 and 5 at one span each plus 6 at two spans, which fills row two.
        GridLayoutManager levelLayoutmanager = new GridLayoutManager(context, 4);
        levelLayoutmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == signList.size() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        signRecycler.setLayoutManager(levelLayoutmanager);
        SignAdapter adapter = new SignAdapter(signList, signNum);
        signRecycler.setAdapter(adapter);
    }

    @Override
    public void onTaskListLoaded(List<TaskListBean> dayList, List<TaskListBean> weekList,
                                 int dayNum, int dayDraw, int weekNum, int weekDraw, long dayCountDown, long weekCountDown) {
        // If either list is null, nothing is updated and the countdown is not restarted.
        if (dayList == null || weekList == null)
            return;
        // Both adapters send single-task claims to presenter.receiveTask with the task's orderId.
        TaskAdapter dayAdapter = new TaskAdapter(dayList, new TaskAdapter.TaskReceiveListener() {
            @Override
            public void onClaimTask(int orderId) {
                presenter.receiveTask(orderId);
            }
        });
        TaskAdapter weekAdapter = new TaskAdapter(weekList, new TaskAdapter.TaskReceiveListener() {
            @Override
            public void onClaimTask(int orderId) {
                presenter.receiveTask(orderId);
            }
        });
        dayTaskList = dayList;
        weekTaskList = weekList;
        weekTaskRecycler.setAdapter(weekAdapter);
        taskRecycler.setAdapter(dayAdapter);
        // The server counts are in seconds, e.g. 3600 becomes 3600000 ms.
        dayCountDownMillis = dayCountDown * 1000;
        weekCountDownMillis = weekCountDown * 1000;
        weekAwardText.setText(StringUtils.concatInts("(", weekDraw, "/", weekNum, ")"));
        dayAwardText.setText(StringUtils.concatInts("(", dayDraw, "/", dayNum, ")"));

        // Each tick posts the next one, so pending ticks are dropped first. Otherwise a reload
        // would start a second chain and the counts would fall two seconds per second.
        if (countDownHandler != null)
            countDownHandler.removeCallbacksAndMessages(null);

        // The first tick runs at once and schedules the following ones.
        updateCountDown();
    }

    public final void updateCountDown() {
        //去掉整天的部分
        long lastCount = dayCountDownMillis % (60 * 60 * 24 * 1000);
        //得到小时
        long hour = lastCount / (60 * 60 * 1000);
        //得到分钟
        long hourRemainder = lastCount % (60 * 60 * 1000);
        long minutes = hourRemainder / (60 * 1000);
        //获取秒
        long minuteRemainder = hourRemainder % (60 * 1000);
        long second = minuteRemainder / 1000;
        String h, m, s;
        // Values 1–9 get a leading zero, values above 9 print as they are, and 0 or a negative
        // value shows "00"; the same rule applies to minutes and seconds below.
        if (hour <= 9 && hour > 0) {
            h = "0" + hour;
        } else if (hour > 9) {
            h = hour + "";
        } else {
            h = "00";
        }
        if (minutes <= 9 && minutes > 0) {
            m = "0" + minutes;
        } else if (minutes > 9) {
            m = minutes + "";
        } else {
            m = "00";
        }
        if (second <= 9 && second > 0) {
            s = "0" + second;
        } else if (second > 9) {
            s = second + "";
        } else {
            s = "00";
        }
        timingText.setText(StringUtils.concatStrings(h, ":", m, ":", s));
        // The weekly countdown is formatted by AppUtils.formatCountDown instead of the manual code
        // above.
        weekCountDownText.setText(AppUtils.formatCountDown(weekCountDownMillis));
        // Both counts are decremented after drawing, so the first display shows the server value
        // itself.
        dayCountDownMillis = dayCountDownMillis - 1000;
        weekCountDownMillis = weekCountDownMillis - 1000;
        // Message 1 comes back in 1000 ms as the next call. The chain runs until
        // removeCallbacksAndMessages clears it.
        countDownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_receiveToday://每日领取
                // The first click only shows the list and relabels the button; claiming starts
                // from the second click on.
                if (!dayListExpanded) {
                    taskRecycler.setVisibility(View.VISIBLE);
                    dayListExpanded = true;
                    weekAwardButton.setText(getString(R.string.receive));
                    break;
                }
                // Returns before the task lists have loaded.
                if (dayTaskList == null)
                    return;
                // When getIsVip() returns 2, a VipDialog is shown instead of claiming.
                if (MyApplication.instance.getUserDataBean().getIsVip() == 2) {
                    new VipDialog(context).show();
                } else {
                    // Sends the whole daily list for a bulk claim.
                    presenter.receiveAllTask(dayTaskList);
                }
                break;
            case R.id.tv_receiveWeek://每周领取
                if (!weekListExpanded) {
                    weekTaskRecycler.setVisibility(View.VISIBLE);
                    weekListExpanded = true;
                    weekTaskButton.setText(getString(R.string.receive));
                    break;
                }
                if (weekTaskList == null)
                    return;
                if (MyApplication.instance.getUserDataBean().getIsVip() == 2) {
                    new VipDialog(context).show();
                } else {
                    presenter.receiveAllTask(weekTaskList);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the countdown views are not updated after destroy.
        if (countDownHandler != null)
            countDownHandler.removeCallbacksAndMessages(null);
        // If the lists never loaded, no event is posted.
        if (dayTaskList == null || weekTaskList == null)
            return;
        // Becomes true if any task in either list has getIsDraw() equal to 1.
        boolean isHaveTask = false;
        for (TaskListBean listBean : dayTaskList) {
            if (listBean.getIsDraw() == 1) {
                isHaveTask = true;
            }
        }
        for (TaskListBean listBean : weekTaskList) {
            if (listBean.getIsDraw() == 1) {
                isHaveTask = true;
            }
        }
        // UserFragment.eventBusListener handles code 1023 by passing its boolean to
        // presenter.showHint.
        EventBusBean eventBusBean = new EventBusBean("", isHaveTask, 1023);
        EventBus.getDefault().post(eventBusBean);
    }
}
