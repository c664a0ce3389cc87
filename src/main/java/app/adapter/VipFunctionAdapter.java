/*
 * Feeds a banner with VIP feature items, each shown as an icon loaded from its float URL and a
 * message text. Every bind goes through bindItem, which reads the item from mDatas by position and
 * records each distinct icon view in the views list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.VipFunctionBean;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VipFunctionAdapter extends BannerAdapter<VipFunctionBean, VipFunctionAdapter.VipFunctionViewHolder> {
    public Context context;

    public List<View> views = new ArrayList<>();

    public VipFunctionAdapter(List<VipFunctionBean> list, Context context) {
        super(list);
        this.context = context;
    }

    public void bindItem(VipFunctionViewHolder vipFunctionViewHolder, int position) {
        VipFunctionBean vipFunctionBean = this.mDatas.get(position);
        vipFunctionViewHolder.text.setText(vipFunctionBean.getMsg());
        ImageLoader.getInstance().loadImage(this.context, vipFunctionViewHolder.icon, vipFunctionBean.getFloatUrl());
        // Holders are recycled, so the same icon view is bound many times; the contains check
        // keeps one entry per view, so the list grows only with the number of holders.
        if (!this.views.contains(vipFunctionViewHolder.icon)) {
            this.views.add(vipFunctionViewHolder.icon);
        }
    }

    public VipFunctionViewHolder createHolder(ViewGroup viewGroup) {
        // Inflates with the context passed to the constructor rather than the parent's.
        return new VipFunctionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_function, viewGroup, false));
    }

    public class VipFunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public VipFunctionViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv);
            this.text = (TextView) view.findViewById(R.id.tv);
        }
    }

    @Override
    public void onBindView(VipFunctionViewHolder vipFunctionViewHolder, VipFunctionBean vipFunctionBean, int position, int size) {
        bindItem(vipFunctionViewHolder, position);
    }

    @Override
    public VipFunctionViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup);
    }
}
