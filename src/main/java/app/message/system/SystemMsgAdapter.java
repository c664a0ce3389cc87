/*
 * Fills each row of the layout given to the base adapter with a system notice's title, time and
 * content.
 */
package app.message.system;

import android.content.Context;

import com.gartevia.show.R;
import com.gartevia.show.bean.SystemBean;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;
import app.util.AppUtils;

import java.util.List;

public class SystemMsgAdapter extends BaseRecyclerAdapter<SystemBean> {

    public SystemMsgAdapter(final Context context, int layoutResId, List<SystemBean> datas) {
        super(context, layoutResId, datas);

    }

    @Override
    public void convert(BaseViewHolder viewHolder, SystemBean item) {
        viewHolder.setText(R.id.tv_title, item.getTitle());
        // The pattern shows month, day, hour and minute but no year, so notices from different
        // years with the same date look alike.
        viewHolder.setText(R.id.tv_time,AppUtils.formatTimestampSec("MM-dd HH:mm", item.getNoticeTime()));
        viewHolder.setText(R.id.tv_content,item.getContent());
    }
}
