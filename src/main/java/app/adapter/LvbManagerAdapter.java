/*
 * Lists LvbManagerBean users, each with a nick, an avatar and an action button. The constructor
 * sets mode and groupType, which LvbManageClickListener reads on each tap to choose and fill its
 * request. The adapter itself only binds data and hands each row's bean and position to a new
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LvbManagerBean;

import app.util.ImageLoader;

import java.util.List;

public class LvbManagerAdapter extends RecyclerView.Adapter {
    public List<LvbManagerBean> items;
    public Context context;
    /**
     * With 1, LvbManageClickListener sends the 6052 request; any other value sends the 6018
     * request. The constructor always overwrites this default.
     */
    public int mode = 1;
    /**
     * Sent unchanged as lvbGroupType in both requests.
     */
    public int groupType = 1;

    public LvbManagerAdapter(List<LvbManagerBean> items, int mode, int groupType) {
        this.items = items;
        this.mode = mode;
        this.groupType = groupType;
    }

    public class LvbManagerViewHolder extends RecyclerView.ViewHolder {
        public TextView nickText;
        public ImageView headImage;
        public TextView actionText;

        public LvbManagerViewHolder(View itemView) {
            super(itemView);
            actionText = itemView.findViewById(R.id.btu);
            nickText = itemView.findViewById(R.id.tv_nick);
            headImage = itemView.findViewById(R.id.iv_headImg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here for the avatar load in onBindViewHolder and refreshed on every holder
        // creation.
        context = parent.getContext();
        LvbManagerViewHolder holder = new LvbManagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lvb_manager, parent, false));

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LvbManagerViewHolder viewHolder = (LvbManagerViewHolder) holder;
        LvbManagerBean bean = items.get(position);
        viewHolder.nickText.setText(bean.getNick());
        ImageLoader.getInstance().loadAvatar(context, viewHolder.headImage, bean.getHeadImg());
        // A fresh listener on each bind keeps the bean and position of the row this holder now
        // shows.
        viewHolder.actionText.setOnClickListener(new LvbManageClickListener(this, bean, position));

    }

}
