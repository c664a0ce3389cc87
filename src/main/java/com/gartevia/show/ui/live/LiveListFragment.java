/*
 * Shows a two-column pull-to-refresh grid of live entries, fetched page by page through a JSON
 * request with code 6150 whose reply goes to LiveListResultCallback. initParams builds the adapter
 * over the shared list, sets up the refresh listener, grid layout and click handlers, and
 * registers with EventBus. initListener then asks the recycler view to post a refresh, and
 * onDestroy unregisters. An event with code 1009 drops entries whose user id AppUtils.isBlocked
 * reports, both from the list and from the nested RecommendAdapter when one is set.
 */
package com.gartevia.show.ui.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.bean.LiveList2Bean;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;
import app.net.ApiClient;
import app.chat.LiveListResultCallback;
import app.chat.LiveListItemClickListener;
import app.chat.GridSpanSizeLookup;
import app.chat.UserInfoClickListener;
import app.chat.OpenLiveClickListener;
import app.chat.LiveListAdapter;
import app.util.ImageLoader;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveListFragment extends BaseFragment {
    public static final int      DEFAULT_TYPE = 0;
    public PullRecyclerView recyclerView;
    /**
     * Page numbers start at 1: pull-to-refresh resets the page to 1, and load-more increments it
     * before requesting.
     */
    public int           page         = 1;
    public LiveListAdapter adapter;
    /**
     * LiveListAdapter gets this same list object, so the 1009 handler edits it in place with clear
     * and addAll; assigning a new list to the field would leave the adapter showing the old one.
     */
    public List<LiveList2Bean> list         = new ArrayList<>();
    public RecommendAdapter recommendAdapter;

    /**
     * Builds the request body from the fragment's current page, for example page 3 gives pageNum
     * 3, pageSize 10, type 1. If a JSONException is thrown, it is only printed and no request is
     * sent.
     */
    public static void loadList(LiveListFragment fragment) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", fragment.page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            new ApiClient().requestInterface(jsonObject, 6150, new LiveListResultCallback(fragment));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);

        adapter = new LiveListAdapter(context, list);
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.pull_recycler_view);
        recyclerView.setAdapter(adapter);
        // Load-more starts switched off, so onLoadMore only fires once the view's loadMoreEnabled
        // flag is turned back on.
        recyclerView.loadMoreEnabled = false;
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadList(LiveListFragment.this);
            }

            @Override
            public void onPullRefresh() {
                page = 1;
                loadList(LiveListFragment.this);
            }
        });
        XGridLayoutManager gl = new XGridLayoutManager(context, 2);
        // The lookup gets both the fragment and the manager, so it can set each position's span
        // width against the two columns.
        gl.setSpanSizeLookup(new GridSpanSizeLookup(this, gl));
        recyclerView.setLayoutManager(gl);

        adapter.setOnRecyclerItemClickListener(new LiveListItemClickListener(this));

        int sex = MyApplication.instance.getUserDataBean().getSex();
        // The open-live button is made visible only for sex value 1 inside MainActivity; otherwise
        // its visibility stays as the layout defines it, though the click listener below is
        // attached either way.
        if (sex == 1&&context instanceof MainActivity) {
            rootView.findViewById(R.id.tv_openLive).setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.tv_openLive).setOnClickListener(new OpenLiveClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 1009:
                // Nothing to filter when the list is empty or the adapter is not built yet, and
                // then the recommend list is skipped too.
                if(null==list||list.isEmpty()||adapter==null){
                    return;
                }
                // Keeps order while filtering, for example five entries with two blocked users
                // leave three, in their original order.
                List<LiveList2Bean> unblocked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LiveList2Bean bean = list.get(i);
                    //如果被禁用了，则不显示
                    boolean blocked = AppUtils.isBlocked(String.valueOf(bean.getUserId()));
                    if (!blocked){
                        unblocked.add(bean);
                    }
                }
                list.clear();
                list.addAll(unblocked);
                adapter.notifyDataSetChanged();
                // The recommend list is filtered only when a RecommendAdapter has been assigned.
                if(null==recommendAdapter){
                    return;
                }
                recommendAdapter.filter(1009);
                break;
        }
    }


    @Override
    public void initView() {

    }

    public class RecommendAdapter extends BaseRecyclerAdapter {
        public Context context;

        public RecommendAdapter(Context context, List<ListDataBean> list) {
            super(context, R.layout.item_recommend, list);
            this.context = context;
        }



        /**
         * Only code 1009 does anything here; any other code leaves the items unchanged.
         */
        void filter(int code) {
            switch (code) {
                case 1009:
                    List<ListDataBean> unblocked = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        ListDataBean liveItemBean = (ListDataBean) items.get(i);
                        //如果被禁用了，则不显示
                        boolean blocked = AppUtils.isBlocked(String.valueOf(liveItemBean.getUserId()));
                        if (!blocked){
                            unblocked.add(liveItemBean);
                        }
                    }
                    // Unlike the fragment's list, items is replaced by a fresh list here, so any
                    // outside holder of the previous list still sees the blocked entries.
                    items=new ArrayList<>();
                    items.addAll(unblocked);
                    notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            ListDataBean bean =  (ListDataBean) item;

            ImageView iv_headImg = (ImageView) holder.getView(R.id.iv_headImg);
            ImageLoader.getInstance().loadImage(context, iv_headImg, bean.getHeadImg());
            holder.setText(R.id.tv_name, bean.getNick());
            ImageView iv_nation = (ImageView) holder.getView(R.id.iv_nation);
            ImageLoader.getInstance().loadImage(context, iv_nation, bean.getNationImg());

            View iv_live = holder.getView(R.id.iv_live);
            iv_live.setVisibility(View.GONE);
            View lottie_call = holder.getView(R.id.lottie_call);
            lottie_call.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new UserInfoClickListener(this, bean));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParams; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initListener() {
        // Skips the refresh if initParams has not assigned the recycler view yet.
        if( recyclerView!=null) {
            recyclerView.postRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list2_framgnet;
    }


}
