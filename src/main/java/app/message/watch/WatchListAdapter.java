/*
 * Fills each row with a watch entry's nickname, country and avatar, and makes the whole row open
 * that user's profile. WatchUserClickListener reads this adapter's context to start the screen.
 */
package app.message.watch;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.WatchBean;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;
import app.util.ImageLoader;

import java.util.List;

public class WatchListAdapter extends BaseRecyclerAdapter<WatchBean> {
    public Context context;

    public WatchListAdapter(final Context context, int layoutResId, List<WatchBean> datas) {
        super(context, layoutResId, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, WatchBean item) {

        viewHolder.setText(R.id.tv_userName, item.getNick());
        viewHolder.setText(R.id.tv_countryName, item.getNation());
        ImageView userImg = viewHolder.getView(R.id.iv_userImg);
        ImageLoader.getInstance().loadImage(context, userImg,item.getHeadImg());

        // A new listener is made on each bind, holding this item, so a recycled row opens the user
        // it now shows.
        viewHolder.itemView.setOnClickListener(new WatchUserClickListener(this, item));

    }
}
