/*
 * Handles the paged response for the audio room list and works directly on AudioListFragment's
 * page counter, list, adapter and recycler view. On success it parses the multiplayerList JSON
 * array into beans, picks a layout manager, merges the page into the shared list and refreshes the
 * adapter. On error it steps the page counter back. Both paths end the refresh and load-more
 * indicators.
 */
package app.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.bean.AudioListBean;
import com.gartevia.show.ui.live.AudioListFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.net.ApiCallback;

/**
 * 获取数据回调
 */
public class AudioListCallback implements ApiCallback {

    public final AudioListFragment fragment;

    public AudioListCallback(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errCode, String errStr) {
        // Stepping the page back makes the next load-more ask for the same page again; page 1 is
        // never lowered below 1.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
    }

    @Override
    public void onSuccess(JSONObject data) {
        Gson gson = new Gson();
        List<AudioListBean> temp = gson.fromJson(data.optString("multiplayerList"),
                new TypeToken<List<AudioListBean>>() {
                }.getType());
        // optString gives an empty string for a missing field and Gson returns null for it, so an
        // empty list keeps the code below uniform.
        if (temp == null) {
            temp = new ArrayList<>();
        }

        // Page 1 is a refresh: an empty result gets a linear layout, otherwise a two-column grid
        // whose span lookup widens the row after the last item, and the old list is cleared before
        // appending.
        if (fragment.page == 1) {
            if (temp.isEmpty()) {
                fragment.recyclerView.setLayoutManager(new XLinearLayoutManager(fragment.context));
            } else {
                XGridLayoutManager layoutManager = new XGridLayoutManager(fragment.context, 2);
                layoutManager.setSpanSizeLookup(new AudioListSpanSizeLookup(fragment, layoutManager));
                fragment.recyclerView.setLayoutManager(layoutManager);
            }
            fragment.audioList.clear();
        } else if (fragment.audioList.isEmpty() && !temp.isEmpty()) {
            XGridLayoutManager layoutManager = new XGridLayoutManager(fragment.context, 2);
            layoutManager.setSpanSizeLookup(new AudioListSpanSizeLookup(fragment, layoutManager));
            fragment.recyclerView.setLayoutManager(layoutManager);
        }
        fragment.audioList.addAll(temp);
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
    }
}
