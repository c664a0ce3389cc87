/*
 * RecyclerView adapter for the top-up gold packages. Each row shows the amount, the price, a hot
 * icon and, for prices of 2199 or more, a discount label taken in turn from the discount_off
 * string array. selectedIndex marks the highlighted row and starts at 0. TopUpClickListener,
 * created on each bind, moves the selection and hands the chosen bean to the activity registered
 * as itemClickListener.
 */
package ui.topup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GoldListBean;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, kept as given by the constructor; getItemCount and binding read it directly.
     */
    public List<GoldListBean> goldList;
    public String[] discountTexts;
    public int selectedIndex = 0;
    /**
     * Index of the next discount label; it persists across binds, so labels follow bind order, not
     * position. With three labels and qualifying rows 2, 3 and 4 bound in that order, they get
     * labels 0, 1 and 2, and the next qualifying bind wraps to label 0.
     */
    public int discountIndex = 0;

    /**
     * Has no methods; TopUpClickListener casts the registered value to TopUpV2Activity, so any
     * other implementation makes that cast fail on click.
     */
    public interface OnItemClickListener {
    }

    public OnItemClickListener itemClickListener;

    public TopUpAdapter(List list, Context context) {
        this.goldList = list;
        discountTexts = context.getResources().getStringArray(R.array.discount_off);
    }

    /**
     * viewholder
     */

    public class GoldViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView goldText;
        public TextView payText;
        public ImageView hotIcon;
        public RelativeLayout discountLayout;
        public TextView discountText;

        public GoldViewHolder(View itemView) {

            super(itemView);

            hotIcon = (ImageView) itemView.findViewById(R.id.iv_hot);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.relative);
            goldText = (TextView) itemView.findViewById(R.id.tv_gold);
            payText = (TextView) itemView.findViewById(R.id.tv_payMoney);
            discountLayout = (RelativeLayout) itemView.findViewById(R.id.rl_discount);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
        }
    }

    public GoldViewHolder inflateViewHolder(ViewGroup parent){

        return new GoldViewHolder(StringUtils.inflate(parent, R.layout.item_topup_v2,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return goldList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GoldViewHolder fansViewHolder = (GoldViewHolder) holder;
        // Both branches set both backgrounds and the text colour, so a recycled holder never keeps
        // the other row's look.
        if (position == selectedIndex) {
            fansViewHolder.payText.setBackgroundResource(R.drawable.top_item_bg);
            fansViewHolder.payText.setTextColor(AppUtils.getColor(R.color.white));
            fansViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_write_radio__stoke_12);
        } else {
            fansViewHolder.payText.setBackgroundResource(R.drawable.top_item_bg1);
            fansViewHolder.payText.setTextColor(AppUtils.getColor(R.color.black));
            fansViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_write_radio_12);
        }

        GoldListBean bean = goldList.get(position);
        fansViewHolder.goldText.setText(bean.getValue() + "");
        MyApplication app = MyApplication.instance;

        // Hot-icon and discount handling both sit inside this guard, which is false only when
        // discountTexts is empty, because discountIndex is wrapped back to 0 when it reaches the
        // length.
        if (discountIndex < discountTexts.length) {
            if (bean.getIsHot() == 1) {
                fansViewHolder.hotIcon.setVisibility(View.VISIBLE);
            } else {
                fansViewHolder.hotIcon.setVisibility(View.GONE);
            }

            if (bean.getPrice() >= 2199) {
                fansViewHolder.discountLayout.setVisibility(View.VISIBLE);
                fansViewHolder.discountText.setText(discountTexts[discountIndex]);
                discountIndex++;
                if (discountIndex == discountTexts.length) {
                    discountIndex = 0;
                }
            } else {
                fansViewHolder.discountLayout.setVisibility(View.GONE);
            }
        }
        // When isGooglePrice is set, getGooglePrice is shown unchanged; otherwise the symbol is
        // joined with AppUtils.formatPrice of the numeric price.
        if (bean.isGooglePrice()) {
            fansViewHolder.payText.setText(bean.getGooglePrice());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getSymbol()).append(AppUtils.formatPrice(bean.getPrice()));
            fansViewHolder.payText.setText(sb.toString());
        }
        // A fresh listener on each bind captures this position and bean.
        fansViewHolder.itemLayout.setOnClickListener(new TopUpClickListener(this,
                position, bean));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
