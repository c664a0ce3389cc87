package app.invite.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.InviteListBean;

import app.util.ImageLoader;

import g.p.a.c;
import g.p.a.d_2;

import java.util.List;

public class InviteItemAdapter extends c {

    public InviteItemAdapter(Context context, List<InviteListBean> list) {
        super(context,R.layout.item_invite,list);
    }

    @Override
    public void a(d_2 viewHolder, Object obj) {
        InviteListBean item = (InviteListBean) obj;
        ImageLoader.getInstance().loadHeadImage(this.f, (ImageView) viewHolder.getView(R.id.iv_head), item.getHeadImg());
        viewHolder.b(R.id.tv_nick,item.getNick());
        viewHolder.b(R.id.tv_id,String.valueOf(item.getUserId()));
    }
}
