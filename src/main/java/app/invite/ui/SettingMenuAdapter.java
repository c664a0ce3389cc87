/*
 * Renders settings menu rows from SettingBean items, each with an icon, a title, an optional
 * unread badge and, for one entry, a toggle arrow. onBindViewHolder derives badge and arrow state
 * from the bean's id and hint flag, then attaches click listeners carrying this adapter plus the
 * bean or the position. The safe-search toggle reads its state from SpUtil under SAVE_SAFE_SEARCH
 * and falls back to StringUtils when nothing is stored.
 */
package app.invite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.SettingBean;
import com.gartevia.show.im.view.UnreadCountTextView;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import app.util.SpUtil;

import java.util.ArrayList;

public class SettingMenuAdapter extends RecyclerView.Adapter {
    public ArrayList<SettingBean> items;
    public Context context;

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public View divider;
        public ImageView arrow;
        public UnreadCountTextView badge;
        public MenuViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv);
            this.icon = (ImageView) itemView.findViewById(R.id.img);
            this.divider = itemView.findViewById(R.id.view);
            this.arrow = (ImageView) itemView.findViewById(R.id.iv_open);
            this.badge = (UnreadCountTextView) itemView.findViewById(R.id.msg_total_unread);
        }
    }

    public SettingMenuAdapter(ArrayList<SettingBean> aboutList, Context context) {
        this.items = aboutList;
        this.context = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        SettingBean dataBean = this.items.get(position);
        // getIcon supplies a drawable resource id, which is resolved through the context's
        // resources.
        viewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(dataBean.getIcon()));
        viewHolder.title.setText(dataBean.getIconName());
        // Every branch sets the badge visibility explicitly, so a recycled row never keeps a stale
        // badge. No hint hides it. For id 19 the message count is shown and capped, e.g. 150 gives
        // "99+" and 7 gives "7", while zero or less hides it. Any other id with a hint shows the
        // badge without setting its text here.
        if (dataBean.isShowHint()) {
            if (dataBean.getId() == 19) {
                int messageTotal = dataBean.getMessageNum();
                if (messageTotal <= 0) {
                    viewHolder.badge.setVisibility(View.GONE);
                } else {
                    String unreadMsgCount = "";
                    if (messageTotal > 99) {
                        unreadMsgCount = "99+";
                    } else {
                        unreadMsgCount = String.valueOf(messageTotal);
                    }
                    viewHolder.badge.setText(unreadMsgCount);
                    viewHolder.badge.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.badge.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }
        // Only the id 17 row shows the arrow; setting GONE for every other row keeps a recycled
        // view from carrying it over.
        if (dataBean.getId() == 17) {
            viewHolder.arrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrow.setVisibility(View.GONE);
        }
        // The listener is attached on every row, but a GONE arrow receives no taps, so it only
        // acts on the id 17 row.
        viewHolder.arrow.setOnClickListener(new SafeSearchClickListener(this,dataBean));
        if (dataBean.getId() == 17) {

            // A stored -1 means no saved choice, and the state then comes from
            // StringUtils.getSafeSearchState without being saved. In either path only the value 1
            // shows the on icon; any other value, such as 2, shows the off icon.
            int safeSearch = (int) SpUtil.get("SAVE_SAFE_SEARCH", -1);
            if (safeSearch == -1) {
                safeSearch = StringUtils.getSafeSearchState(MyApplication.instance);
                if (safeSearch == 1) {

                    viewHolder.arrow.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_on));
                } else {
                    viewHolder.arrow.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_off));
                }
            } else if (safeSearch == 1) {
                viewHolder.arrow.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_on));
            } else {
                viewHolder.arrow.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_off));
            }
        }
        // The position is captured at bind time and handed to the item click listener together
        // with this adapter.
        viewHolder.itemView.setOnClickListener(new SettingItemClickListener(this,position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_user, parent, false));
    }
}
