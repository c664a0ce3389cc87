/*
 * Handles the reply to a system-notice request for the activity. On success it parses the
 * "newsNoticeDetails" array with Gson and hands the list to the activity. On error it steps the
 * page counter back and stops the refresh and load-more indicators. Both paths then hide the
 * loading view.
 */
package app.message.system;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.SystemBean;
import com.gartevia.show.ui.message.systemmsg.SystemMsgActivity;

import app.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgCallback implements ApiCallback {
    public final SystemMsgActivity activity;

    public SystemMsgCallback(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // Steps the page back by one but never below 1. For example, a failure on page 3 leaves
        // pageNum at 2, while a failure on page 1 leaves it at 1.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        activity.pullRecyclerView.finishRefresh();
        activity.pullRecyclerView.finishLoadMore();
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            JSONArray newsNotice = jsonObject.getJSONArray("newsNoticeDetails");
            // The anonymous TypeToken keeps the generic element type, so Gson builds SystemBean
            // objects rather than maps.
            ArrayList<SystemBean> messages = new Gson().fromJson(newsNotice.toString(),
                    new TypeToken<List<SystemBean>>() {
                    }.getType());
            SystemMsgActivity.onMessagesLoaded(activity, messages);
        } catch (JSONException e) {
            // If the key is missing, getJSONArray throws and no list is handed on. The loading
            // view is still dismissed below.
            e.printStackTrace();
        }
        activity.dismissLoading();
    }
}
