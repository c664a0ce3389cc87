/*
 * Drives a sign-in and task screen: each action sends a JSON request to ApiClient under a numeric
 * interface code, parses the reply (with Gson for lists) and passes the results to the attached
 * TaskSignCallback. The view field is the shared state; attachView sets it, detachView clears it,
 * and most callbacks check it before use so late replies are dropped. Claiming a task reloads the
 * task list, and signing reloads the sign data, so the loading indicator is dismissed by those
 * reload callbacks. Bulk claiming filters the tasks, resets receiveIndex, and then sends one
 * request per task, with each response starting the next.
 */
package com.gartevia.show.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.SignListBean;
import com.gartevia.show.bean.TaskListBean;

import app.mvp.MvpPresenter;
import app.view.TaskSignCallback;
import app.dialog.AwardDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskPresenter implements MvpPresenter {

    private TaskSignCallback view;
    /**
     * Position in the list being claimed by receiveTask(List). It persists between calls, so
     * receiveAllTask resets it to 0 before each run.
     */
    private int receiveIndex = 0;

    @Override
    public void attachView(Object view) {
        // Casts to TaskSignCallback, so passing any other type throws ClassCastException.
        attachView((TaskSignCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void attachView(TaskSignCallback view) {
        this.view = view;
    }

    public void loadSignData() {
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        apiClient.requestInterface(jsonObject, 2103, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Drops the reply if the view was detached while the request was in flight.
                if (view == null) return;
                int isSign = json.optInt("isSign");
                int signDay = json.optInt("signDay");
                // signList arrives as a string field that holds a JSON array, and Gson parses it
                // into the bean list.
                List<SignListBean> signListBeans = new Gson().fromJson(json.optString("signList"),
                        new TypeToken<List<SignListBean>>() {}.getType());
                view.dismissLoading();
                view.onSignListLoaded(isSign, signDay, signListBeans);
            }

            @Override
            public void onError(int retCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }
        });
    }

    public void loadTaskList() {
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        apiClient.requestInterface(jsonObject, 2105, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (view == null) return;
                // optJSONObject returns null for a missing key, so the reply must contain both
                // dayTask and weekTask objects for these chained calls to succeed.
                List<TaskListBean> dayTaskList = new Gson().fromJson(json.optJSONObject("dayTask").optString("task"),
                        new TypeToken<List<TaskListBean>>() {}.getType());
                List<TaskListBean> weekTaskList = new Gson().fromJson(json.optJSONObject("weekTask").optString("task"),
                        new TypeToken<List<TaskListBean>>() {}.getType());
                int daySum = json.optJSONObject("dayTask").optInt("daySum");
                int dayUserSum = json.optJSONObject("dayTask").optInt("dayUserSum");
                long dayCountDown = json.optJSONObject("dayTask").optLong("dayCountDown");
                int weekSum = json.optJSONObject("weekTask").optInt("weekSum");
                int weekUserSum = json.optJSONObject("weekTask").optInt("weekUserSum");
                long weekCountDown = json.optJSONObject("weekTask").optLong("weekCountDown");
                view.onTaskListLoaded(dayTaskList, weekTaskList, daySum, dayUserSum, weekSum, weekUserSum,
                        dayCountDown, weekCountDown);
                view.dismissLoading();
            }

            @Override
            public void onError(int retCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }
        });
    }

    public void receiveTask(int taskId) {
        // The view is not null-checked here, so attachView must have been called before this.
        view.showLoading();
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.requestInterface(jsonObject, 2106, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Loading is not dismissed here; the loadTaskList callback dismisses it after
                // refreshing.
                ToastHelper.showShortToast(MyApplication.instance.getString(R.string.receive_success));
                loadTaskList();
            }

            @Override
            public void onError(int retCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }
        });
    }

    // Receives the tasks one after another, advancing receiveIndex after each response
    public void receiveTask(List<TaskListBean> taskList) {
        if (view != null) view.showLoading();
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // Requires receiveIndex < size; receiveAllTask guarantees a non-empty list and a
            // starting index of 0.
            jsonObject.put("taskId", taskList.get(receiveIndex).getTaskId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.requestInterface(jsonObject, 2106, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Example with three tasks: the replies for indices 0 and 1 increment the index
                // and recurse, and the reply for index 2 meets 2 + 1 == 3, so the toast shows and
                // the list reloads.
                if (receiveIndex + 1 == taskList.size()) {
                    ToastHelper.showShortToast(MyApplication.instance.getString(R.string.receive_success));
                    loadTaskList();
                } else {
                    receiveIndex++;
                    receiveTask(taskList);
                }
            }

            @Override
            public void onError(int retCode, String errorMsg) {
                if (view == null) return;
                // A failed claim skips that task and continues the chain. On the last task it
                // dismisses loading and reloads without the success toast. A detached view ends
                // the chain.
                if (receiveIndex + 1 == taskList.size()) {
                    view.dismissLoading();
                    loadTaskList();
                } else {
                    receiveIndex++;
                    receiveTask(taskList);
                }
            }
        });
    }

    public void receiveAllTask(List<TaskListBean> taskList) {
        // Only tasks whose isDraw equals 1 are collected for claiming.
        ArrayList<TaskListBean> receiveTaskList = new ArrayList<>();
        for (TaskListBean taskListBean : taskList) {
            if (taskListBean.getIsDraw() == 1) {
                receiveTaskList.add(taskListBean);
            }
        }
        if (receiveTaskList.isEmpty()) {
            // When nothing qualifies, no request is sent and receiveIndex keeps its previous
            // value.
            ToastHelper.showShortToast(MyApplication.instance.getString(R.string.no_receive));
        } else {
            receiveIndex = 0;
            receiveTask(receiveTaskList);
        }
    }

    public void sign() {
        // As in receiveTask(int), the view must be attached before calling.
        view.showLoading();
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        apiClient.requestInterface(jsonObject, 2104, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                ToastHelper.showShortToast(MyApplication.instance.getString(R.string.sign_success));
                try {
                    // Only the first element of the item array is shown. A missing array or
                    // missing fields throws JSONException, which is caught, so the dialog is
                    // skipped but the sign data still reloads.
                    JSONObject item = json.getJSONArray("item").getJSONObject(0);
                    if (view != null) {
                        new AwardDialog(view.getViewContext(), item.getString("iconUrl"), item.getInt("num")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes sign state; its callback dismisses the loading shown above.
                loadSignData();
            }

            @Override
            public void onError(int retCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }
        });
    }
}
