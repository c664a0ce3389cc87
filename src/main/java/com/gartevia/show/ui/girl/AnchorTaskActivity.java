/*
 * Lists anchor tasks and lets the user claim rewards. The task list and adapter are built in
 * initParams. initView triggers the first load of the current user's tasks, which replaces the
 * list contents in place. Claiming a task sends its id and hands the response to
 * ReceiveTaskCallback along with this activity.
 */
package com.gartevia.show.ui.girl;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.TaskListBean;

import app.adapter.TaskAdapter;
import app.girl.ReceiveTaskCallback;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorTaskActivity extends BaseActivity implements TaskAdapter.TaskReceiveListener {
    public static final int DEFAULT_TYPE = 0;
    public List<TaskListBean> list;
    public RecyclerView recyclerView;
    public TaskAdapter taskAdapter;

    @Override
    public void initParams() {
        initBackButton();
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("Task");
        recyclerView = findViewById(R.id.rv);
        list = new ArrayList<>();
        // The adapter holds this same list instance, so loadTasks clears and refills it instead of
        // replacing it.
        taskAdapter = new TaskAdapter(list, this::onClaimTask, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_task;
    }

    @Override
    public void initView() {
        loadTasks(true);
    }

    /**
     * Passing false refreshes without showing the loading indicator.
     */
    public final void loadTasks(boolean loadLoading) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", MyApplication.instance.getUserDataBean().getUserId());
        } catch (JSONException e) {

        }
        if (loadLoading) {
            showLoading();
        }
        ApiClient request = new ApiClient();
        request.requestInterface(object, 2113, new ApiCallback() {
            @Override
            public void onError(int errorCode, String error) {
                // Any request failure closes the screen.
                closeView();
            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject taskListObject = result.optJSONObject("taskList");
                // The task array is nested inside taskList under anchorTaskList, as a JSON string.
                String taskListStr = taskListObject.optString("anchorTaskList");
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<TaskListBean>>() {
                }.getType();
                List<TaskListBean> tasks = gson.fromJson(taskListStr, type);
                // Clearing and refilling keeps the adapter's reference valid, and the refill
                // replaces stale tasks rather than appending to them.
                list.clear();
                list.addAll(tasks);
                taskAdapter.notifyDataSetChanged();
                dismissLoading();
            }
        });
    }

    @Override
    public void onClaimTask(int taskId) {
        showLoading();
        //领取任务奖励
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient request = new ApiClient();
        // The response is handled by ReceiveTaskCallback, which receives this activity.
        request.requestInterface(object, 2106, new ReceiveTaskCallback(this));
    }
}
