/*
 * Handles the live list response for the fragment's current page. It always ends the refresh and
 * load-more spinners, then takes one of two paths. On page 1 with fewer than five entries, it
 * disables load-more and requests the hot list, handing the short result to HotListCallback.
 * Otherwise it resets the list on page 1, filters out hidden users, appends them in safe search
 * mode and re-enables load-more.
 */
package app.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LiveListFragment;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LiveUiUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListResultCallback implements ApiCallback {
    public final LiveListFragment fragment;

    @Override
    public void onSuccess(JSONObject response) {
        // The spinners stop before parsing, so they end on both the fallback path and the fill
        // path.
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
        List<LiveList2Bean> liveList = new Gson().fromJson(response.optString("lvbList"),
                new TypeToken<List<LiveList2Bean>>() {
                }.getType());
        // Page 1 with a null parse or 0 to 4 entries takes the fallback. Page 2 with a single
        // entry does not.
        if (fragment.page == 1 && (liveList == null || liveList.isEmpty() || liveList.size() < 5)) {
            if (LiveUiUtil.isSafeSearchEnabled()) {
                // The old list is cleared only in safe search mode, which is also the only mode in
                // which the list is filled.
                fragment.list.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.loadMoreEnabled = false;
            } else {
                fragment.recyclerView.loadMoreEnabled = false;
            }

            LiveListFragment hostFragment = fragment;
            // Throws if the fragment reference is null before it is handed to the hot list
            // callback.
            Objects.requireNonNull(hostFragment);

            try {
                JSONObject params = new JSONObject();
                // The hot list request asks for page 1 with 10 items and type 1, sending the
                // user's auth type.
                params.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
                params.put("pageNum", 1);
                params.put("pageSize", 10);
                params.put("type", 1);
                // Safe search selects interface code 6302; otherwise the code is 10003.
                int code = LiveUiUtil.isSafeSearchEnabled() ? 6302 : 10003;

                // 调用热门列表接口
                ApiClient apiClient = new ApiClient();
                // The short list is passed on so HotListCallback can show it in the grid inside
                // the empty view.
                HotListCallback callback = new HotListCallback(hostFragment, liveList);
                apiClient.requestInterface(params, code, callback);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning here keeps the short page from also being appended by the code below.
            return;
        }

        if (fragment.page == 1) {
            fragment.list.clear();
            // Page 1 reattaches the plain adapter, replacing any recommendation adapter that
            // HotListCallback installed earlier.
            fragment.recyclerView.setAdapter(fragment.adapter);
        }

        List<LiveList2Bean> visibleList = new ArrayList<>();
        if (liveList != null && !liveList.isEmpty()) {
            for (LiveList2Bean bean : liveList) {
                if (!AppUtils.isUserHidden(String.valueOf(bean.getUserId()))) {
                    visibleList.add(bean);
                }
            }
        }

        // Load-more is re-enabled in both modes, but only safe search appends to the list.
        if (LiveUiUtil.isSafeSearchEnabled()) {
            fragment.list.addAll(visibleList);
            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.loadMoreEnabled = true;
        } else {
            fragment.recyclerView.loadMoreEnabled = true;
        }
    }

    /**
     * On failure only the spinners stop; the list and the load-more state stay unchanged.
     */
    @Override
    public void onError(int code, String message) {
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
    }

    public LiveListResultCallback(LiveListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
