/*
 * Lists blocked users in a RecyclerView, binding each row's avatar and nickname and putting an
 * unblock listener on its cancel button. The public items list and context are shared with
 * UnblockClickListener and UnblockCallback: the first reads the clicked entry, and the second
 * removes it after a successful unblock.
 */
package app.invite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.BlackListBean;

import java.util.List;

import app.util.ImageLoader;

import app.common.helper.util.StringUtils;

public class BlackListAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created. Image loading and the unblock flow both use it.
     */
    public Context context;
    public List<BlackListBean> items;

    public BlackListAdapter(List<BlackListBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = StringUtils.inflate(parent, R.layout.item_block, parent, false);
        RecyclerView.ViewHolder viewHolder = new BlackListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlackListViewHolder viewHolder = (BlackListViewHolder) holder;
        ImageLoader.getInstance().loadImage(context,viewHolder.avatar,items.get(position).getHeadImg());
        viewHolder.nameText.setText(items.get(position).getNick());

        // The listener keeps the position bound here. After a removal, notifyDataSetChanged
        // rebinds every row, which hands each one a fresh position.
        viewHolder.cancelButton.setOnClickListener(new UnblockClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BlackListViewHolder extends RecyclerView.ViewHolder {
        public TextView cancelButton;
        public TextView nameText;
        public ImageView avatar;

        public BlackListViewHolder(View view) {
            super(view);
            cancelButton = view.findViewById(R.id.tv_cancelBlock);
            nameText = view.findViewById(R.id.tv_userName);
            avatar = view.findViewById(R.id.iv_userImg);
        }
    }

}
