package app.message.system;

import android.content.Context;

import com.gartevia.show.R;
import com.gartevia.show.bean.SystemBean;

import g.p.a.c;
import g.p.a.d_2;
import app.util.AppUtils;

import java.util.List;

public class SystemMsgAdapter extends c<SystemBean> {

    public SystemMsgAdapter(final Context context, int layoutResId, List<SystemBean> datas) {
        super(context, layoutResId, datas);

    }

    @Override
    public void a(d_2 viewHolder, SystemBean item) {
        viewHolder.b(R.id.tv_title, item.getTitle());
        viewHolder.b(R.id.tv_time,AppUtils.formatTimestampSec("MM-dd hh:mm", item.getNoticeTime()));
        viewHolder.b(R.id.tv_content,item.getContent());
    }
}
