/*
 * Shows the reward list together with the user's points and a countdown. initListener loads the
 * list with request 2107. On success the first entry supplies the points text and the remaining
 * seconds, and that starts a once-per-second countdown: countdownHandler messages with what == 1
 * call updateCountdown, which schedules the next tick. Tapping a reward sends request 2108 with
 * its type and code to AwardCallback. onDestroy drops any pending tick.
 */
package com.gartevia.show.ui.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.WarOrderBean;

import app.adapter.AwardAdapter;
import app.invite.ui.AwardCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardFragment extends BaseFragment {
    public TextView pointsView;
    public RecyclerView recyclerView;
    public AwardAdapter adapter;
    public TextView timeView;
    public static final int ZERO_VALUE = 0;

    /**
     * Held in milliseconds, converted from the seconds the server returns.
     */
    public long leftTimeMillis;//记录剩余时间

    /**
     * Bound to the main looper so handleMessage runs on the UI thread and can update timeView.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateCountdown(AwardFragment.this);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_award;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        timeView = rootView.findViewById(R.id.tv_time);
        recyclerView = rootView.findViewById(R.id.rv);
        pointsView = rootView.findViewById(R.id.tv_myPoint);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AwardAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new AwardAdapter.AwardClickListener() {
            @Override
            public void onRewardClick(int rewardType, int rewardCode) {
                showLoading();
                JSONObject params = new JSONObject();
                // A JSONException only prints a stack trace; the request is still sent with
                // whatever fields were already put.
                try {
                    params.put("rewardType", rewardType);
                    params.put("rewardCode", rewardCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new ApiClient().requestInterface(params, 2108, new AwardCallback(AwardFragment.this));
            }
        });
    }

    @Override
    public void initListener() {
        // Passing true shows the loading overlay; other callers can pass false to reload without
        // it.
        loadRewardList(true);

    }

    public final void loadRewardList(boolean showLoading) {

        if (showLoading) showLoading();
        new ApiClient().requestInterface(new JSONObject(), 2107, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                // A missing taskRewardList key gives "", which Gson parses to null and the empty
                // check then ignores.
                List<WarOrderBean> warOrderBeanList = new Gson().fromJson(
                        jsonObject.optString("taskRewardList"),
                        new TypeToken<List<WarOrderBean>>() {
                        }.getType());
                if (warOrderBeanList == null || warOrderBeanList.isEmpty()) {
                    return;
                }

                // Only the first entry feeds the points and countdown header; the whole list goes
                // to the adapter.
                WarOrderBean warOrderBean = warOrderBeanList.get(0);

                pointsView.setText(String.format(AppUtils.getResString(R.string.my_points), warOrderBean.getUserExp()));
                // E.g. a leftTime of 90 becomes 90000 ms.
                leftTimeMillis = 1000L * warOrderBean.getLeftTime();
                updateCountdown(AwardFragment.this);
                adapter.orders = warOrderBeanList;
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Shows the current value, subtracts one second, clears pending ticks and schedules the next
     * one unless the value went negative. Starting at 2000 ms it shows 2000, then 1000, then 0,
     * then stops at -1000.
     */
    public static void updateCountdown(AwardFragment fragment) {
        if (fragment.countdownHandler != null) {
            if (fragment.leftTimeMillis < 0) fragment.leftTimeMillis = 0;
            fragment.timeView.setText(AppUtils.formatTime(fragment.leftTimeMillis));
            fragment.leftTimeMillis-=1000;
            // Clearing first keeps at most one tick pending, even when a reload calls this
            // directly while a tick is still queued.
            fragment.countdownHandler.removeCallbacksAndMessages(null);
            if (fragment.leftTimeMillis < 0) return;
            fragment.countdownHandler.sendEmptyMessageDelayed(1, 1000);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler == null) return;
        // Without this, a queued tick could fire after the fragment is destroyed and touch its
        // views.
        countdownHandler.removeCallbacksAndMessages(null);
    }

}
