/*
 * Shows a pageable list of audio entries and opens a player page for a tapped item. initParams
 * binds the adapter to audioList and wires pull-to-refresh and load-more to loadAudioPage, which
 * requests the page held in the page field. That field is shared between the refresh listener and
 * the item click handler. The click handler hands the whole list, the tapped index and the current
 * page to LiveAudioPageActivity.
 */
package com.gartevia.show.ui.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AudioListBean;
import com.gartevia.show.presenter.MatchHelp;

import widget.pull.BaseRecyclerAdapter;
import app.net.ApiClient;
import app.zego.ZegoManager;
import app.chat.AudioListClickListener;
import app.chat.AudioListAdapter;
import app.chat.AudioListCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioListFragment extends BaseFragment {
    public PullRecyclerView recyclerView;
    public int           page        = 1;
    public AudioListAdapter adapter;
    public List<AudioListBean> audioList  = new ArrayList<>();

    /**
     * Static so that callers holding only the fragment, such as AudioListCallback, can request a
     * page; it sends the fragment's current page with a fixed page size of 10 to interface 6047.
     */
    public static void loadAudioPage(AudioListFragment fragment) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", fragment.page);
            jsonObject.put("pageSize", 10);
            new ApiClient().requestInterface(jsonObject, 6047, new AudioListCallback(fragment));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParams() {

        // The adapter shares the same audioList instance, so changes made to that list are what
        // the adapter shows.
        adapter = new AudioListAdapter(context, audioList);
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.include_empty);
        recyclerView.postRefreshing();
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so the request asks for the next
                // page; for example, page 1 becomes 2.
                page++;
                loadAudioPage(AudioListFragment.this);
            }

            @Override
            public void onPullRefresh() {
                // A pull refresh always restarts from page 1.
                page = 1;
                loadAudioPage(AudioListFragment.this);
            }
        });

        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Gson gson = new Gson();
                // The full loaded list is serialized, not just the tapped item, so the next screen
                // can page through every entry loaded so far.
                String json = gson.toJson(audioList);
                Context context = AudioListFragment.this.context;
                int page1 = AudioListFragment.this.page;
                String tag = LiveAudioPageActivity.TAG;
                int loginState = ZegoManager.getInstance().getLoginStatus();
                // Nothing happens on a tap unless getLoginStatus() returns 1.
                if (loginState == 1) {
                    Intent intent = new Intent(context, LiveAudioPageActivity.class);
                    intent.putExtra("data", json);
                    intent.putExtra("position",position);
                    intent.putExtra("page",page1);
                    intent.putExtra("isLoad",true);
                    // The MatchHelp countdown is cancelled before the new screen starts.
                    MatchHelp.getInstance().cancelCountDown();
                    context.startActivity(intent);
                }
            }
        });

        int sex = MyApplication.instance.getUserDataBean().getSex();
        // The button starts hidden and is shown only when getSex() returns 1 and the fragment is
        // hosted by MainActivity.
        if (sex == 1&&context instanceof MainActivity) {
            rootView.findViewById(R.id.tv_openLive).setVisibility(View.VISIBLE);
        }

        // The click listener is attached even when the button stays hidden.
        rootView.findViewById(R.id.tv_openLive).setOnClickListener(new AudioListClickListener(this));

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_list;
    }


}
