/*
 * Renders a reward track as a list with one leading row for zero experience, then one row per
 * WarOrderBean. Each of those rows shows an experience threshold, a normal reward on the left and
 * a high reward on the right. The caller fills the public orders list and registers an
 * AwardClickListener. createHolder stores the parent's Context, which onBindViewHolder then uses
 * for colors and image loading. Each reward's status picks its background and whether its icon is
 * grayscale, and both sides get click listeners holding this adapter and their own DTO.
 */
package app.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.HighDTO;
import com.gartevia.show.bean.NormalDTO;
import com.gartevia.show.bean.WarOrderBean;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AwardAdapter extends RecyclerView.Adapter {

    /**
     * Backs rows 1 to size. Row 0 is the start row, so row p shows orders.get(p - 1).
     */
    public List<WarOrderBean> orders = new ArrayList<>();
    /**
     * Captured from the parent in createHolder. It is null until the first holder is created,
     * which RecyclerView always does before any bind.
     */
    public Context context;
    /**
     * Read by NormalAwardClickListener at click time. While it is null, tapping a claimable normal
     * reward does nothing.
     */
    public AwardClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from createHolder.
        AwardViewHolder holder = (AwardViewHolder) viewHolder;
        if (position == 0) {//第一项为经验0的起点
            // Both reward sides and the upper connector are hidden so the row shows only the 0
            // marker.
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.leftLayout.setVisibility(View.INVISIBLE);
            holder.topLine.setVisibility(View.INVISIBLE);
            // Position is 0 here, so the bottom connector is hidden only when orders is empty,
            // making the start row also the last row.
            holder.bottomLine.setVisibility(position == orders.size() ? View.INVISIBLE : View.VISIBLE);
            holder.expText.setText(String.valueOf(0));
            holder.expText.setTextColor(context.getResources().getColor(R.color.white));
            holder.divider.setVisibility(View.VISIBLE);
            return;
        }

        //正常的位置处理
        WarOrderBean warOrderBean = orders.get(position - 1);

        // A recycled holder may have come from row 0, so the top line, and later the right side,
        // are made visible again explicitly.
        holder.topLine.setVisibility(View.VISIBLE);
        // Because of the offset, the last row is position == orders.size() and has no connector
        // below it. For example, with 3 orders rows 0 to 3 exist and only row 3 hides its bottom
        // line.
        holder.bottomLine.setVisibility(position == orders.size() ? View.INVISIBLE : View.VISIBLE);
        holder.expText.setText(String.valueOf(warOrderBean.getExp()));
        // A threshold counts as reached when exp <= userExp. For example, exp 200 with userExp 200
        // gives white text and a visible divider, while exp 300 gives the accent color and removes
        // the divider from layout with GONE.
        holder.expText.setTextColor(warOrderBean.getExp() <= warOrderBean.getUserExp() ? context.getResources().getColor(R.color.white)
                :context.getResources().getColor(R.color.colorFF784AF9));
        holder.divider.setVisibility(warOrderBean.getExp() <= warOrderBean.getUserExp() ? View.VISIBLE : View.GONE);
        NormalDTO normalDTO = warOrderBean.getNormalDTO();
        // When getIsNull() is anything other than 1, the left side stays laid out but INVISIBLE,
        // so the row keeps its shape.
        holder.leftLayout.setVisibility(normalDTO.getIsNull() == 1 ? View.VISIBLE : View.INVISIBLE);

        if (normalDTO.getStatus() == 2){//已领取
            // Saturation 0 turns the icon grayscale for claimed rewards. The other branches clear
            // the filter because a recycled ImageView would otherwise stay gray.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            holder.leftIcon.setColorFilter(cf);
            holder.leftLayout.setBackgroundResource(R.drawable.shape_radio_10_e6e6e6);
        }else if(normalDTO.getStatus() == 1){//可领取
            holder.leftIcon.setColorFilter(null);
            holder.leftLayout.setBackgroundResource(R.drawable.shape_radio_10_7560f9);
        }else {//未解锁
            holder.leftIcon.setColorFilter(null);
            holder.leftLayout.setBackgroundResource(R.drawable.shape_radio_10_dfd4fa);
        }
        holder.leftText.setText(String.valueOf(normalDTO.getNum()));
        ImageLoader.getInstance().loadImage(context, holder.leftIcon, normalDTO.getItemIcon());

        HighDTO highDTO = warOrderBean.getHighDTO();
        // Same three-state styling as the left side, applied to the high reward.
        if (highDTO.getStatus() == 2){//已领取
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            holder.rightIcon.setColorFilter(cf);
            holder.rightLayout.setBackgroundResource(R.drawable.shape_radio_10_e6e6e6);
        }else if(highDTO.getStatus() == 1){//可领取
            holder.rightIcon.setColorFilter(null);
            holder.rightLayout.setBackgroundResource(R.drawable.shape_radio_10_7560f9);
        }else {//未解锁
            holder.rightIcon.setColorFilter(null);
            holder.rightLayout.setBackgroundResource(R.drawable.shape_radio_10_dfd4fa);
         }
        // Unlike the left side, the right side is shown for every non-start row regardless of any
        // flag.
        holder.rightLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(context, holder.rightIcon, highDTO.getItemIcon());
        holder.rightText.setText(String.valueOf(highDTO.getNum()));

        // New listeners are attached on every bind, so each one captures the DTO of the row now
        // held by this holder.
        holder.rightLayout.setOnClickListener(new app.adapter.AwardClickListener(this, highDTO));
        holder.leftLayout.setOnClickListener(new NormalAwardClickListener(this, normalDTO));

    }

    @Override
    public int getItemCount() {
        // Adds one row for the zero-experience start, so an empty orders list still shows one row.
        return orders.size() + 1;
    }

    /**
     * Receives the type and code of a claimable reward. NormalAwardClickListener passes
     * getRewardType() and getRewardCode() as type and aid.
     */
    public interface AwardClickListener{
        void onRewardClick(int type, int aid);
    }
    /**
     * Replaces any earlier listener. Passing null disables claim callbacks.
     */
    public void setOnClickListener(AwardClickListener c){
        this.listener = c;
    }

    /**
     * Holds views from R.layout.item_award. Any id missing from that layout leaves its field null,
     * since findViewById returns null.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder {

        public TextView expText;
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public TextView leftText;
        public TextView rightText;
        public View topLine;
        public View bottomLine;
        public View divider;


        public AwardViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view_radio);
            expText = itemView.findViewById(R.id.tv_exp);
            leftLayout = itemView.findViewById(R.id.rl_left);
            rightLayout = itemView.findViewById(R.id.rl_right);
            leftIcon = itemView.findViewById(R.id.iv_left);
            rightIcon = itemView.findViewById(R.id.iv_right);
            leftText = itemView.findViewById(R.id.tv_left);
            rightText = itemView.findViewById(R.id.tv_right);
            topLine = itemView.findViewById(R.id.viewTop);
            bottomLine = itemView.findViewById(R.id.viewBottom);
        }
    }

    /**
     * Also records the parent's Context for onBindViewHolder. The row is inflated with
     * attachToRoot false because RecyclerView attaches it itself.
     */
    public AwardViewHolder createHolder(ViewGroup parent) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_award, parent, false);
        AwardViewHolder holder = new AwardViewHolder(view);
        return holder;
    }
}
