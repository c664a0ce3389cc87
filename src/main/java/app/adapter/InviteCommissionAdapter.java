/*
 * Binds each WithdrawalBean into a list row, showing the amount prefixed with "$", a label for its
 * status code and the date from getTime as yyyy-MM-dd.
 */
package app.adapter;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import android.content.Context;

import com.gartevia.show.R;
import com.gartevia.show.bean.WithdrawalBean;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import java.util.List;

public class InviteCommissionAdapter extends BaseRecyclerAdapter {
    public InviteCommissionAdapter(Context context, List<WithdrawalBean> list) {
        super(context, R.layout.items_my_invite_commission_list, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        WithdrawalBean withdrawalBean = (WithdrawalBean) item;
        holder.setText(R.id.tv_first_recharge_time, StringUtils.newBuilder("$").append(withdrawalBean.getMoney()).toString());
        // Codes 0 to 3 map to labels, for example 2 gives "Review failed"; any other code sets no
        // label, so the view keeps whatever text it already had.
        switch (withdrawalBean.getStatus()) {
            case 0:
                holder.setText(R.id.tv_total_income, "in review");
                break;
            case 1:
                holder.setText(R.id.tv_total_income, "transfering");
                break;
            case 2:
                holder.setText(R.id.tv_total_income, "Review failed");
                break;
            case 3:
                holder.setText(R.id.tv_total_income, "Atready paid");
                break;
        }
        holder.setText(R.id.tv_userid, AppUtils.formatDate("yyyy-MM-dd", withdrawalBean.getTime()));
    }
}
