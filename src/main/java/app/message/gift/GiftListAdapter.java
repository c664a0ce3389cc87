/*
 * Shows gifts in a RecyclerView with image, name and price, and highlights the row at
 * selectedPosition. Each bound row gets a GiftItemClickListener that reads the listener and writes
 * selectedPosition here, so this adapter and that handler share this state. The context used to
 * load images and backgrounds is taken from the parent when a view holder is created, and binding
 * relies on it.
 */
package app.message.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBean;

import app.util.ImageLoader;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter {
    public ArrayList<GiftBean> gifts;
    /**
     * Starts at 0, so the first gift is drawn as selected before any click.
     */
    public int selectedPosition;
    public Context context;
    public OnGiftClickListener listener;

    public GiftListAdapter(ArrayList<GiftBean> beans) {
        this.gifts = beans;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, money;
        public LinearLayout content;

        public GiftViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_giftImg);
            name = itemView.findViewById(R.id.iv_giftName);
            money = itemView.findViewById(R.id.tv_giftMoney);
            content = itemView.findViewById(R.id.linear_content);

        }
    }


    /**
     * Stores the parent's context for onBindViewHolder. attachToRoot is false so that the
     * RecyclerView attaches the row itself.
     */
    public GiftViewHolder createViewHolder(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gift, container, false);
        context=container.getContext();
        return new GiftViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return gifts.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        GiftBean gift = gifts.get(position);
        // Appending an empty string turns the price into a String for setText.
        viewHolder.money.setText(gift.getGiftPrice() + "");
        viewHolder.name.setText(gift.getGiftName());
        ImageLoader.getInstance().displayImage(context, viewHolder.image, gift.getGiftImg());

        // Only the row whose position equals selectedPosition gets the selected background. Every
        // other row is reset to the plain one, because recycled views keep their old background.
        if (selectedPosition == position) {
            viewHolder.content.setBackground(context.getResources().getDrawable(R.drawable.gift_select_bg));
        } else {
            viewHolder.content.setBackground(context.getResources().getDrawable(R.drawable.write_bg));
        }


        // A new listener is made on each bind, holding this position and gift, so a recycled row
        // acts on the item it now shows.
        viewHolder.content.setOnClickListener(new GiftItemClickListener(this, position, gift));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }


    /**
     * Declares no methods. GiftItemClickListener casts whatever is set here to GiftItemFragment.
     */
    public interface OnGiftClickListener {
    }


    public void setOnItemClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

}
