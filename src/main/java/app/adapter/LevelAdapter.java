/*
 * Lists special items, with an image, title and description in each row. A tap on a row hands this
 * adapter and the row's position to ShowDialogClickListener. A null list shows no rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.SpecialItem;

import java.util.List;

import app.util.ImageLoader;

public class LevelAdapter extends RecyclerView.Adapter {
    /**
     * Filled from the parent in onCreateViewHolder and used to load images during bind.
     */
    public Context context;
    public List<SpecialItem> items;
    public String title;

    public class LevelHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView bottom;
        public TextView top;

        public LevelHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv);
            this.top = (TextView) view.findViewById(R.id.tv_top);
            this.bottom = (TextView) view.findViewById(R.id.tv_bottom);
        }
    }

    public LevelAdapter(List<SpecialItem> items, String title) {
        this.items = items;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LevelHolder levelHolder = (LevelHolder) holder;
        SpecialItem specialItem = this.items.get(i);
        // Loads with the context saved in onCreateViewHolder, which RecyclerView runs before the
        // first bind.
        ImageLoader.getInstance().loadImage(this.context, levelHolder.icon, specialItem.getImg());
        levelHolder.top.setText(specialItem.getTitle());
        levelHolder.bottom.setText(specialItem.getDesc());
        // The position is captured at bind time, so the listener is rebuilt with the new position
        // each time the row is rebound.
        levelHolder.itemView.setOnClickListener(new ShowDialogClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The context is taken from the parent because the constructor receives none.
        this.context = parent.getContext();
        return new LevelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }
}
