/*
 * Lays out a sign-in calendar in which row p is day p + 1 from items, styled by its item name and
 * by how many days are already signed. The constructor supplies the list and the signed-day count.
 * Bind reads both fields on every call, so later changes to them show up in rows bound afterward.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.SignListBean;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {
    public List<SignListBean> items;
    /**
     * Rows whose day number (position + 1) is at most this value are styled as signed. For
     * example, 3 marks positions 0, 1 and 2.
     */
    public int signedDays;

    public SignAdapter(List<SignListBean> items, int signedDays) {
        this.items = items;
        this.signedDays = signedDays;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        View view = StringUtils.inflate(parent, R.layout.item_sign, parent, false);
        return new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignViewHolder signViewHolder = (SignViewHolder) holder;
        // Labels use a 1-based day number, position + 1, after the Day prefix.
        signViewHolder.dayNumText.setText(StringUtils.newBuilder("Day").append(position + 1).toString());
        // A box reward is recognized by comparing the item name with SignListBean.getSignBox().
        // Only the last day gets the large box and hides its tip, while earlier box days get the
        // small box.
        if (items.get(position).getItemName().equals(SignListBean.getSignBox())){
            if ((position + 1)==items.size()){
                signViewHolder.iconView.setImageResource(R.drawable.box_big);
                signViewHolder.tipText.setVisibility(View.GONE);
            }else {
                signViewHolder.iconView.setImageResource(R.drawable.box_small);
                signViewHolder.tipText.setVisibility(View.VISIBLE);
            }
        }else {
            // Every branch sets both the icon and the tip visibility, so a recycled holder never
            // keeps the previous row's look.
            signViewHolder.iconView.setImageResource(R.drawable.signcard);
            signViewHolder.tipText.setVisibility(View.VISIBLE);
        }
        // The comparison is inclusive: with signedDays equal to items.size() every row is styled
        // signed, and with 0 none is.
        if ((position + 1) <= signedDays) {
            signViewHolder.dayNumText.setTextColor(AppUtils.getColor(R.color.white));
            signViewHolder.tipText.setTextColor(AppUtils.getColor(R.color.white));
            signViewHolder.container.setBackgroundResource(R.drawable.sing_true);
        } else {
            signViewHolder.dayNumText.setTextColor(AppUtils.getColor(R.color.color945AE6));
            signViewHolder.tipText.setTextColor(AppUtils.getColor(R.color.color945AE6));
            signViewHolder.container.setBackgroundResource(R.drawable.sing_false);
        }
    }

    /**
     * Holds views from R.layout.item_sign. The container's background switches between the signed
     * and unsigned drawables.
     */
    public class SignViewHolder extends RecyclerView.ViewHolder {
        public TextView dayNumText;
        public TextView tipText;
        public ImageView iconView;
        public LinearLayout container;

        public SignViewHolder(View itemView) {
            super(itemView);
            dayNumText = itemView.findViewById(R.id.tv_dayNum);
            tipText = itemView.findViewById(R.id.tv);
            iconView = itemView.findViewById(R.id.iv);
            container = itemView.findViewById(R.id.lin);
        }
    }
}
