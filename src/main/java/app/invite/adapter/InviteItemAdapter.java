/*
 * Fills each item_invite row through the base recycler adapter. The convert method casts the
 * untyped item, loads its head image and sets the nickname and user ID text.
 */
package app.invite.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.InviteListBean;

import app.util.ImageLoader;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import java.util.List;

public class InviteItemAdapter extends BaseRecyclerAdapter {

    public InviteItemAdapter(Context context, List<InviteListBean> list) {
        super(context,R.layout.item_invite,list);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        // The cast relies on the list holding only InviteListBean items, as the constructor's
        // parameter type requires; any other item type throws ClassCastException here.
        InviteListBean item = (InviteListBean) data;
        ImageLoader.getInstance().loadHeadImage(this.context, (ImageView) viewHolder.getView(R.id.iv_head), item.getHeadImg());
        viewHolder.setText(R.id.tv_nick,item.getNick());
        viewHolder.setText(R.id.tv_id,String.valueOf(item.getUserId()));
    }
}
