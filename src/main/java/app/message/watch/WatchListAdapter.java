package app.message.watch;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.WatchBean;

import g.p.a.c;
import g.p.a.d_2;
import app.util.ImageLoader;

import java.util.List;

public class WatchListAdapter extends c<WatchBean> {
    public Context context;

    public WatchListAdapter(final Context context, int layoutResId, List<WatchBean> datas) {
        super(context, layoutResId, datas);
        this.context=context;
    }

    @Override
    public void a(d_2 viewHolder, WatchBean item) {

        viewHolder.b(R.id.tv_userName, item.getNick());
        viewHolder.b(R.id.tv_countryName, item.getNation());
        ImageView userImg = viewHolder.getView(R.id.iv_userImg);
        ImageLoader.getInstance().loadImage(context, userImg,item.getHeadImg());

        viewHolder.b.setOnClickListener(new WatchUserClickListener(this, item));

    }
}
