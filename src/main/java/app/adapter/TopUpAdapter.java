/*
 * Lists gold packages, each row showing the gold amount and a price, and gives every row's
 * container a GoldItemClickListener for that row and package. That listener reads this adapter's
 * listener and casts it to RechargeDialog.TopUpClickListener, so TopUpItemListener serves only as
 * a marker type with no methods.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GoldListBean;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TopUpItemListener listener;
    public List<GoldListBean> goldList = new ArrayList<>();

    public interface TopUpItemListener {
    }

    public class TopUpViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView goldText;
        public TextView payText;

        public TopUpViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.relative);
            this.goldText = (TextView) view.findViewById(R.id.tv_gold);
            TextView textView = (TextView) view.findViewById(R.id.tv_sendGold);
            this.payText = (TextView) view.findViewById(R.id.tv_payMoney);
        }
    }

    public TopUpAdapter(List list, int i) {
        // The given list replaces the default empty one; a null list would make getItemCount
        // throw.
        this.goldList = list;
    }

    public TopUpViewHolder createViewHolder(ViewGroup viewGroup) {
        return new TopUpViewHolder(StringUtils.inflate(viewGroup, R.layout.item_topup_v2, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.goldList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopUpViewHolder topUpViewHolder = (TopUpViewHolder) viewHolder;
        GoldListBean goldListBean = this.goldList.get(i);
        // Concatenating with "" turns the value into text, which keeps setText on its character
        // overload.
        topUpViewHolder.goldText.setText("" + goldListBean.getValue());
        // A preformatted price string is shown as is when the package has one; otherwise the
        // symbol is joined to the formatted price.
        if (goldListBean.isGooglePrice()) {
            topUpViewHolder.payText.setText(goldListBean.getGooglePrice());
        } else {
            // The price is cut to an int before formatting, so a price of 4.99 is passed as 4.
            topUpViewHolder.payText.setText(goldListBean.getSymbol() + AppUtils.formatPrice(goldListBean.getPrice().intValue()));
        }
        topUpViewHolder.container.setOnClickListener(new GoldItemClickListener(this, i, goldListBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    public void setOnItemClickListener(TopUpItemListener topUpItemListener) {
        this.listener = topUpItemListener;
    }
}
