/*
 * Decodes a JSON gift list from the "data" argument and shows it in a 4-column grid. Taps are
 * passed on to an OnGiftItemListener, which must be set with setOnClickListener before the user
 * can tap. A click is forwarded only when more than clickIntervalMillis has passed since the last
 * click; long clicks always go straight through.
 */
package com.gartevia.show.ui.message.gift;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.GiftBean;

import app.message.gift.GiftListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftItemFragment extends BaseFragment implements GiftListAdapter.OnGiftClickListener {

    public RecyclerView recyclerView ;

    public OnGiftItemListener listener;

    /**
     * Minimum gap in milliseconds between forwarded clicks; at 0, only a click in the same
     * millisecond as the last one is dropped.
     */
    public long clickIntervalMillis;
    /**
     * Updated on every click, including dropped ones.
     */
    public long lastClickTime = 0;
    public long previousClickTime = 0;
    @Override
    public void initParams() {
        recyclerView = rootView.findViewById(R.id.recycler);
        // The fragment must be created with arguments whose "data" string holds a JSON array of
        // GiftBean objects.
        String data = getArguments().getString("data");
        Gson gson = new Gson();
        ArrayList<GiftBean> giftList = gson.fromJson(data, new TypeToken<List<GiftBean>>() {
        }.getType());
        GiftListAdapter adapter = new GiftListAdapter(giftList);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_item;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    public void setOnClickListener(OnGiftItemListener listener){
        this.listener = listener ;
    }

    /**
     * With an interval of 500 and clicks at 1000, 1300 and 1900, the first is forwarded, the
     * second is dropped (gap 300), and the third is forwarded (gap 600 from 1300). Tapping
     * steadily faster than the interval keeps every click after the first one dropped.
     */
    public void onItemClick(int position, GiftBean gift) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > clickIntervalMillis) {
            listener.onItemClick( position, gift);
        }
        lastClickTime = time;
    }

    public void onItemLongClick(int position, GiftBean gift) {
        listener.onItemLongClick(position, gift);
    }

    /**
     * Set through setOnClickListener; GiftItemFragment passes the position and gift from the
     * adapter through unchanged.
     */
    public interface OnGiftItemListener {
        public abstract void onItemClick(int position, GiftBean gift);
        public abstract void onItemLongClick(int position, GiftBean gift);
    }

}
