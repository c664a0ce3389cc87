/*
 * Shows invite records in a RecyclerView using the item_live_wait row layout. onCreateViewHolder
 * inflates that layout and caches three text views, and onBindViewHolder fills them from the bean
 * at the bound position. The list is kept by reference, so changes the caller makes to it show up
 * after a notify call.
 */
package app.invite.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.InviteListBean;

import app.common.helper.util.StringUtils;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter {
    public List<InviteListBean> items;

    public class InviteViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView waitTimeText;
        public TextView callTimeText;

        public InviteViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.waitTimeText = (TextView) itemView.findViewById(R.id.tv_waitTime);
            this.callTimeText = (TextView) itemView.findViewById(R.id.tv_callTime);
        }
    }

    public InviteListAdapter(List<InviteListBean> items) {
        this.items = items;
    }

    public int getItemCount() {
        // items must be non-null; an empty list yields zero rows.
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteViewHolder itemViewHolder = (InviteViewHolder) holder;
        InviteListBean inviteBean = this.items.get(position);
        // The field names do not match the data: the view held as timeText gets the user ID,
        // callTimeText gets the reward sum and waitTimeText gets the first-order time.
        itemViewHolder.timeText.setText(String.valueOf(inviteBean.getUserId()));
        itemViewHolder.callTimeText.setText(inviteBean.getRewardSumData());
        itemViewHolder.waitTimeText.setText(inviteBean.getFirstOrderTime());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(StringUtils.inflate(parent, R.layout.item_live_wait, parent, false));
    }
}
