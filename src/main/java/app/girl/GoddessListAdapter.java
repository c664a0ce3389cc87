/*
 * Recycler adapter for ranking rows built from item_goddess. The position-aware bind fills rank,
 * nickname, score and avatar. The two-argument bind only casts the item and calls the onBindHeader
 * hook.
 */
package app.girl;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GoddessListBean;

import app.util.ImageLoader;

import java.util.List;

public class GoddessListAdapter extends BaseRecyclerAdapter {
    public GoddessListAdapter(Context context, List<GoddessListBean> items) {
        super(context, R.layout.item_goddess, items);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        GoddessListBean bean = (GoddessListBean) item;
        onBindHeader();
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        GoddessListBean bean = (GoddessListBean) item;
        onBindHeader();

        // The displayed rank is position plus 4, e.g. position 0 shows 4, so these rows never show
        // ranks 1 to 3.
        holder.setText(R.id.tv_number, (position + 4) + "");
        holder.setText(R.id.tv_nick, bean.getNick());
        holder.setText(R.id.tv_price, bean.getScore() + "");

        ImageView iv_headImg = (ImageView) holder.getView(R.id.iv_headImg);
        ImageLoader.getInstance().display(context, iv_headImg, bean.getHeadImg());
    }

    /**
     * An empty hook called from both binds, which a subclass may override.
     */
    public void onBindHeader() {
    }
}
