package app.message.sendgift;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.SendGiftBean;

import g.p.a.c;
import g.p.a.d_2;
import app.util.ImageLoader;
import app.util.AppUtils;

import java.util.List;

public class SendGiftRecordAdapter extends c<SendGiftBean> {

    public Context context;

    public SendGiftRecordAdapter(final Context context, int layoutResId, List<SendGiftBean> datas) {
        super(context, layoutResId, datas);
        this.context=context;
    }

    @Override
    public void a(d_2 viewHolder, SendGiftBean item) {
        viewHolder.b(R.id.tv_userName,item.getUserInfo().getNick());
        viewHolder.b(R.id.tv_time,AppUtils.formatTimestampSec("yyyy-MM-dd", item.getTime()));
        viewHolder.b(R.id.tv_giftNum,"*"+item.getCount());
        ImageView img_user= viewHolder.getView(R.id.iv_userImg);
        ImageView img_gift=viewHolder.getView(R.id.img_gift);

        ImageLoader.getInstance().loadImage(context, img_user,item.getUserInfo().getHeadImg());
        ImageLoader.getInstance().loadImage(context, img_gift,item.getGiftImg());
    }
}
