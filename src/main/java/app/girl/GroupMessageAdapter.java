/*
 * Adapter for a selectable list of group members: each row shows an avatar, a nickname and a
 * selected or unselected icon taken from the bean's check flag. The flags live on the beans in the
 * shared data list, so selectAll, the row icons and getChecked all read and write that same state.
 * Tapping a row's icon hands the adapter, the bean and its position to GroupMemberCheckClick, and
 * selectedCount is kept beside the flags as a separate tally.
 */
package app.girl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GroupMessageBean;

import app.util.ImageLoader;

import java.util.List;

public class GroupMessageAdapter extends RecyclerView.Adapter {

    public GroupMessageAdapter(List<GroupMessageBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * 全选
     */
    public void selectAll(boolean isAll) {
        // True checks every bean and sets selectedCount to the list size; false clears every flag
        // and sets it to 0. With an empty list both branches leave the count at 0.
        if (isAll) {
            for (int i = 0; i < data.size(); i++) {
                GroupMessageBean checkBean = data.get(i);
                if (!checkBean.isCheck()) {
                    checkBean.setCheck(true);
                    // The bean was changed in place, so writing the same object back at index i
                    // leaves the list contents as they were.
                    data.set(i, checkBean);
                }
            }
            selectedCount = data.size();
            // A full refresh rebinds every row, so each icon follows its new flag.
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < data.size(); i++) {
                GroupMessageBean checkBean = data.get(i);
                if (checkBean.isCheck()) {
                    checkBean.setCheck(false);
                    data.set(i, checkBean);
                }
            }
            selectedCount = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list in list order by scanning the flags, not by reading selectedCount. If
     * nothing is checked, the result is empty.
     */
    public List<GroupMessageBean> getChecked() {
        List<GroupMessageBean> checked = new java.util.ArrayList<>();
        for (GroupMessageBean bean : data) {
            if (bean.isCheck()) checked.add(bean);
        }
        return checked;
    }

    /**
     * 选中的数量
     */
    public int selectedCount = 0;
    /**
     * Kept by reference, so changes the caller makes to this list show up after the next notify
     * call.
     */
    public List<GroupMessageBean> data;
    public Context context;
    public SelectListener listener;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        GroupMessageBean bean = data.get(position);
        ImageLoader.getInstance().loadImage(context, holder.headImage, bean.getHeadImg());
        holder.nickText.setText(bean.getNick());
        // The icon is set in both branches because a recycled holder still shows the image from
        // its previous row.
        if (bean.isCheck()) {
            holder.selectIcon.setImageResource(R.drawable.selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unselect);
        }

        // Each bind attaches a new listener that carries this row's bean and position and replaces
        // the one from the holder's earlier row.
        holder.selectIcon.setOnClickListener(new GroupMemberCheckClick(this, bean, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_message, parent, false);
        return new GroupViewHolder(view);
    }

    public interface SelectListener {
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public ImageView headImage;
        public TextView nickText;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            headImage = itemView.findViewById(R.id.tv_headImg);
            nickText = itemView.findViewById(R.id.tv_nick);
        }
    }


}
