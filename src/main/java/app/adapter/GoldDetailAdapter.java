/*
 * Binds one wallet record to each row of a coin detail list. recordType 1 shows as income and any
 * other value as expense, each with its own text color, and walletType picks the currency icon.
 * The position-aware convert binds the row content and then gives even and odd rows different
 * backgrounds.
 */
package app.adapter;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GoldDetailBean;

import java.util.List;

import app.util.AppUtils;

/**
 * 金币明细
 */
public class GoldDetailAdapter extends BaseRecyclerAdapter {
    public GoldDetailAdapter(Context context, List<GoldDetailBean> detailBeans) {
        super(context, R.layout.item_gold_detail, detailBeans);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        GoldDetailBean detailBean = (GoldDetailBean) item;
        // Only 1 counts as income; 0, 2 or any other code shows "Expense".
        holder.setText(R.id.tv_type, detailBean.getRecordType() == 1 ? "Income" : "Expense");
        int color = Color.parseColor(detailBean.getRecordType() == 1 ? "#FF0066FF" : "#FFFF4C51");
        ((TextView) holder.getView(R.id.tv_type)).setTextColor(color);
        holder.setText(R.id.tv_desc, detailBean.getTradeDesc());
        // The pattern shows month, day and time but no year, and its trailing space comes out in
        // the text.
        holder.setText(R.id.tv_time, AppUtils.formatTime("MM-dd HH:mm:ss ", detailBean.getCreateTime()));
        holder.setText(R.id.tv_goldNum, String.valueOf(detailBean.getAmount()));
        // Type 1 shows the gold icon, 2 the diamond and 7 the silver one; any other type, for
        // example 3, falls back to the gold icon.
        if (detailBean.getWalletType() == 1) {
            holder.setImageResource(R.id.iv_type, R.drawable.top_gold);
        } else if (detailBean.getWalletType() == 2) {
            holder.setImageResource(R.id.iv_type, R.drawable.diamond);
        } else if (detailBean.getWalletType() == 7) {
            holder.setImageResource(R.id.iv_type, R.drawable.silver);
        } else {
            holder.setImageResource(R.id.iv_type, R.drawable.top_gold);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Delegates to the two-argument convert so both overloads render the same content.
        convert(holder, (GoldDetailBean) item);
        // Example: rows 0, 2 and 4 get the first background and rows 1 and 3 the second, which
        // gives alternating stripes.
        int color = Color.parseColor(position % 2 == 0 ? "#FFFFFFFF" : "#FFF2F2F2");
        holder.getView(R.id.item).setBackgroundColor(color);
    }
}
