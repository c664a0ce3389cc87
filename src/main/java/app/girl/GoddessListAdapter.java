package app.girl;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GoddessListBean;

import app.util.ImageLoader;

import java.util.List;

public class GoddessListAdapter extends g.p.a.c {
    public GoddessListAdapter(Context context, List<GoddessListBean> items) {
        super(context, R.layout.item_goddess, items);
    }

    @Override
    public void a(g.p.a.d_2 holder, Object item) {
        GoddessListBean bean = (GoddessListBean) item;
        onBindHeader();
    }

    @Override
    public void b(g.p.a.d_2 holder, Object item, int position) {
        GoddessListBean bean = (GoddessListBean) item;
        onBindHeader();

        holder.b(R.id.tv_number, (position + 4) + "");
        holder.b(R.id.tv_nick, bean.getNick());
        holder.b(R.id.tv_price, bean.getScore() + "");

        ImageView iv_headImg = (ImageView) holder.getView(R.id.iv_headImg);
        ImageLoader.getInstance().display(f, iv_headImg, bean.getHeadImg());
    }

    public void onBindHeader() {
    }
}
