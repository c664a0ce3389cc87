/*
 * Fills one row per sent-gift record with the user's nickname and avatar, the date, the gift count
 * and the gift image. The base adapter inflates rows from the layout id given to the constructor
 * and calls convert for each item. The context is kept so image loading can use it.
 */
package app.message.sendgift;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.SendGiftBean;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;
import app.util.ImageLoader;
import app.util.AppUtils;

import java.util.List;

public class SendGiftRecordAdapter extends BaseRecyclerAdapter<SendGiftBean> {

    public Context context;

    public SendGiftRecordAdapter(final Context context, int layoutResId, List<SendGiftBean> datas) {
        super(context, layoutResId, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, SendGiftBean item) {
        viewHolder.setText(R.id.tv_userName,item.getUserInfo().getNick());
        // The pattern keeps only the day, so two records from the same day show the same text.
        viewHolder.setText(R.id.tv_time,AppUtils.formatTimestampSec("yyyy-MM-dd", item.getTime()));
        // The count is prefixed with an asterisk, so a count of 3 shows as "*3".
        viewHolder.setText(R.id.tv_giftNum,"*"+item.getCount());
        ImageView img_user= viewHolder.getView(R.id.iv_userImg);
        ImageView img_gift=viewHolder.getView(R.id.img_gift);

        ImageLoader.getInstance().loadImage(context, img_user,item.getUserInfo().getHeadImg());
        ImageLoader.getInstance().loadImage(context, img_gift,item.getGiftImg());
    }
}
