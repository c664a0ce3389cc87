/*
 * Recycler adapter for user rows built from item_girl_list. Each row shows the avatar through
 * ImageLoader, the nickname and the country, and shows the VIP tag only when isVip is 1. Each row
 * also gets a chat-button handler carrying that row's bean.
 */
package app.girl;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.ListDataBean;

import app.util.ImageLoader;

import java.util.List;

public class GirlListAdapter extends BaseRecyclerAdapter {
    public GirlListAdapter(Context context, List<ListDataBean> items) {
        super(context, R.layout.item_girl_list, items);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ListDataBean bean = (ListDataBean) item;
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        ImageLoader.getInstance().display(context, iv_head, bean.getHeadImg());
        holder.setText(R.id.tv_nick, bean.getNick());
        holder.setVisible(R.id.tv_vip, bean.getIsVip() == 1);
        holder.setText(R.id.tv_country, bean.getNation());

        // A new GoChatClick is attached on every bind, so a recycled row opens chat for the bean
        // it currently shows.
        holder.getView(R.id.iv_goChat).setOnClickListener(new GoChatClick(this, bean));
    }
}
