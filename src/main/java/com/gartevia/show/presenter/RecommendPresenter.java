/*
 * Fetches one page of popular users, removes blacklisted ids and delivers the list to a
 * ListDataRefreshCallback; it can also start a video call to a selected user. attachView sets the
 * view and detachView clears it, and results that arrive while it is null are dropped.
 */
package com.gartevia.show.presenter;

import app.util.AppUtils;
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ListDataBean;

import app.mvp.MvpPresenter;
import app.view.ListDataRefreshCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.CallManager;
import app.util.LiveUiUtil;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter implements MvpPresenter {

    private Activity act;
    private ApiClient okNetWork = new ApiClient();
    /**
     * Null between detachView and the next attachView.
     */
    private ListDataRefreshCallback view;

    @Override
    public void attachView(Object view) {
        this.attachView((ListDataRefreshCallback) view);

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 加载数据
     */

    public void loadListData(int page) {
        // Requests the given page with size 10, list type 1 and the user's auth state. The code is
        // 6302 when LiveUiUtil.isSafeSearchEnabled is true and 10003 otherwise.
        DebugLog.log("开始请求热门数据");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            jsonObject.put("pageNum", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            int type = LiveUiUtil.isSafeSearchEnabled() ? 6302 : 10003;
            okNetWork.requestInterface(jsonObject, type, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    DebugLog.log("热门数据请求成功,开始加载热门数据");
                    Gson gson = new Gson();
                    // A missing "userList" gives an empty string, which Gson reads as null, so the
                    // view receives an empty list.
                    List<ListDataBean> orignalUserList = gson.fromJson(response.optString("userList"), new TypeToken<List<ListDataBean>>() {
                    }.getType());
                    List<ListDataBean> userList = new ArrayList<>();
                    if (orignalUserList != null && !orignalUserList.isEmpty()) {
                        for (ListDataBean user : orignalUserList) {
                            // Numeric user ids are compared as strings against the blacklist.
                            if (!AppUtils.isBlacklisted(String.valueOf(user.getUserId())))
                                userList.add(user);
                        }
                    }
                    if (userList.isEmpty()) {
                        userList = new ArrayList<>();
                    }
                    // Results are dropped if the view detached during the request.
                    if (view == null)
                        return;
                    view.onListDataRefreshed(userList);
                }

                @Override
                public void onError(int code, String msg) {
                    DebugLog.log("热门数据请求失败");
                    if (view == null)
                        return;

                    view.showError(code, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发起视频通话请求
     */
    public void sendCall(int userId, Context context, int orientation, String nick, String headimage) {

        // Taps that LiveUiUtil.isFastClick reports as too quick are ignored.
        if (LiveUiUtil.isFastClick()) {
            return;
        }
        // The setup matches the newcomer list's call except that the sixth argument is 3. context
        // must be an Activity, because it is cast here.
        CallUserBean callUserBean = new CallUserBean(orientation, nick, headimage, 1, 2, 3, 0);
        CallManager.getInstance().startVideoCall(callUserBean, (Activity) context, false, null);
    }

    public void setAct(Activity act) {
        this.act = act;

    }

    public void attachView(ListDataRefreshCallback view) {
        this.view = view;

    }
}
