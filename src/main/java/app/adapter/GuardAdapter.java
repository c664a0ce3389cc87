/*
 * Lists a user's guards, showing each guard's avatar, nickname and the day from useTime as
 * year-month-day. Tapping a row opens the guard page for that guard's user id, nickname and avatar
 * through GuardItemClickListener.
 */
package app.adapter;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GuardListBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.AppUtils;

public class GuardAdapter extends BaseRecyclerAdapter {
    public GuardAdapter(Context context, List<GuardListBean> guardListBeans) {
        super(context, R.layout.item_guard_list, guardListBeans);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        GuardListBean guardListBean = (GuardListBean) item;
        ImageLoader.getInstance().loadImage(this.context, (ImageView) holder.getView(R.id.iv_head), guardListBean.getHeadPortrait());
        holder.setText(R.id.tv_nick, guardListBean.getUserNick());
        holder.setText(R.id.tv_time, AppUtils.formatDate("yyyy-MM-dd", Long.valueOf(guardListBean.getUseTime())));
        // The listener captures the bean bound now, so a recycled row opens the guard it currently
        // shows.
        holder.itemView.setOnClickListener(new GuardItemClickListener(this, guardListBean));
    }
}
