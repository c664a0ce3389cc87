/*
 * Binds a list of GiftBeanV2 items into item_gifts rows for a RecyclerView. A full bind sets the
 * name, either a free count or a price, the selected state, the icon and its scale animation, a
 * lucky badge and a level label. setSelectedPosition keeps exactly one isSelected flag set and
 * notifies the old and new rows with payload 99. The payload overload then refreshes only the icon
 * and its animation instead of the whole row. Clicks are forwarded to an optional
 * OnGiftClickListener.
 */
package app.zoomview.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;

import app.util.ImageLoader;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    public Context context;
    public List<GiftBeanV2> gifts;
    /**
     * Shared by every row. Each selected bind loads a fresh instance and starts it on that row's
     * icon, so this field only holds the most recent one.
     */
    public Animation animation;
    /**
     * A value of -1 means no gift has been selected yet; setSelectedPosition compares against this
     * to clear the previously selected gift.
     */
    public int selectedPosition=-1;
    public GiftAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public GiftViewHolder inflateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gifts, parent, false);
        return new GiftViewHolder(itemView);
    }

    /**
     * gifts must be assigned before the adapter is attached to a RecyclerView, because this method
     * dereferences it.
     */
    @Override public int getItemCount() { return gifts.size(); }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
        holder.nameView.setText(gifts.get(position).giftName);
        // A positive free count replaces the price. The count badge is shown, the coin icon is
        // hidden, and the price text is swapped for a fixed word in a different color.
        if (gifts.get(position).freeNum > 0) {
            holder.freeNumView.setVisibility(View.VISIBLE);
            holder.freeNumView.setText(gifts.get(position).freeNum + "");
            holder.coinIcon.setVisibility(View.GONE);
            holder.coinView.setTextColor(Color.parseColor("#00D6C0"));
            holder.coinView.setText("Already");
        } else {
            holder.freeNumView.setVisibility(View.GONE);
            holder.coinIcon.setVisibility(View.VISIBLE);
            holder.coinView.setTextColor(Color.parseColor("#666666"));
            holder.coinView.setText(gifts.get(position).giftPrice+"");
        }

        // Holders are recycled, so every branch below sets visibility and state both ways;
        // otherwise a row would keep leftovers from the gift it showed before.
        holder.rootLayout.setSelected(gifts.get(position).isSelected);

        // Selected rows get the icon plus a newly started scale animation. Unselected rows first
        // clear any animation left on a recycled holder.
        if(gifts.get(position).isSelected){
            ImageLoader.getInstance().loadWithPlaceholder(context, gifts.get(position).giftImg, holder.iconView);
            animation = AnimationUtils.loadAnimation(context, R.anim.scale_gift_anim);
            holder.iconView.startAnimation(animation);
        }else{
            holder.iconView.clearAnimation();
            ImageLoader.getInstance().loadWithPlaceholder(context, gifts.get(position).giftImg, holder.iconView);
        }

        if (gifts.get(position).getIsLucky() == 1) {
            holder.luckyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.luckyLayout.setVisibility(View.GONE);
        }

        // A level limit of 3 produces the label "LV3"; a limit of zero hides the label.
        if (gifts.get(position).getLevelLimit() != 0) {
            holder.levelView.setText(new StringBuilder("LV").append(gifts.get(position).getLevelLimit()).toString());
            holder.levelView.setVisibility(View.VISIBLE);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        // The listener is read at click time, so setting it after binding still works. The
        // reported position is the one captured when this row was bound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener==null){return;}
                listener.onItemClick(position);
            }
        });

    }
    public OnGiftClickListener listener;

    public void setOnItemClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public interface OnGiftClickListener {
        public void onItemClick(int position);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, coinView, levelView;
        public ConstraintLayout rootLayout;
        public LinearLayout luckyLayout;
        public ImageView iconView;
        public TextView freeNumView;
        public ImageView coinIcon;
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            coinView = itemView.findViewById(R.id.coin);
            rootLayout = itemView.findViewById(R.id.root);
            iconView=itemView.findViewById(R.id.icon);
            levelView = itemView.findViewById(R.id.tv_level);
            luckyLayout = itemView.findViewById(R.id.lin_lucky);
            freeNumView = itemView.findViewById(R.id.tv_free_gift_num);
            coinIcon = itemView.findViewById(R.id.goldcoinIcon);
        }
    }

    /**
     * Keeps a single selection. With gift 2 selected, calling with 5 clears gift 2, sets gift 5,
     * notifies both rows with payload 99 and stores 5. Calling again with the current value does
     * nothing.
     */
    public void setSelectedPosition(int position){
        if(selectedPosition==position){return;}

        if(selectedPosition>-1){
            gifts.get(selectedPosition).isSelected=false;
            // Passing payload 99 routes the update to the payload overload of onBindViewHolder,
            // which redraws only the icon.
            notifyItemChanged(selectedPosition,99);
        }
        if(position>-1){
            gifts.get(position).isSelected=true;
            notifyItemChanged(position,99);
        }
        selectedPosition=position;
    }

    /**
     * An empty payload list triggers a full rebind. Otherwise each payload equal to 99 re-applies
     * the icon and its animation from isSelected. Every payload must be an Integer, because of the
     * cast below.
     */
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            for(int i=0;i<payloads.size();i++){
                if((int)payloads.get(i)==99){
                    if(gifts.get(position).isSelected){
                        ImageLoader.getInstance().loadWithPlaceholder(context, gifts.get(position).giftImg, holder.iconView);
                        animation = AnimationUtils.loadAnimation(context, R.anim.scale_gift_anim);
                        holder.iconView.startAnimation(animation);
                    }else{
                        holder.iconView.clearAnimation();
                        ImageLoader.getInstance().loadWithPlaceholder(context, gifts.get(position).giftImg, holder.iconView);
                    }
                }
            }
        }
    }
}
