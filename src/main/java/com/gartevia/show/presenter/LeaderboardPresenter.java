/*
 * Loads a ranking list for a given type through request 2017 and passes it to the attached
 * LeaderboardCallback view. loadData shows loading, and the callback decodes the rankList array
 * into LeaderboardBean objects with Gson. The view field is public, so it can be set directly as
 * well as through attachView, and detachView makes late callbacks return early.
 */
package com.gartevia.show.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.LeaderboardBean;

import app.mvp.MvpPresenter;
import app.view.LeaderboardCallback;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardPresenter implements MvpPresenter {

    public LeaderboardCallback view;

    private ApiClient okNetWork;

    public LeaderboardPresenter() {
        okNetWork = new ApiClient();
    }

    /**
     * The whole request sits inside the try because JSONObject.put declares JSONException. If put
     * failed, no request would be sent and loading would not be dismissed.
     */
    public void loadData(int type) {
        view.showLoading();
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("type", type);
            //请求接口
            okNetWork.requestInterface(object, 2017, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (view == null) {
                        return;
                    }
                    JSONArray array = null;
                    try {
                        // getJSONArray throws when rankList is missing or not an array.
                        // onLeaderboardLoaded is then skipped, but loading is still dismissed
                        // below.
                        array = object.getJSONArray("rankList");
                        Gson gson = new Gson();
                        ArrayList<LeaderboardBean> list = gson.fromJson(array.toString(),
                                new TypeToken<List<LeaderboardBean>>() {
                                }.getType());
                        view.onLeaderboardLoaded(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both the decoded and the failed parse path, so the loading state
                    // always ends on a successful response.
                    view.dismissLoading();
                }

                @Override
                public void onError(int code, String msg) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts to LeaderboardCallback, so passing any other type throws ClassCastException.
     */
    @Override
    public void attachView(Object view) {
        this.attachView((LeaderboardCallback) view);
    }

    public void attachView(LeaderboardCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

}
