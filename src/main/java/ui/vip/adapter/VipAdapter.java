/*
 * RecyclerView adapter for VIP plans. The constructor keeps only plans with certain third-party
 * product ids. Each row shows the description, the price, and either a first-purchase price or a
 * savings text. selectedIndex marks the highlighted row and starts at 0; VipClickListener moves it
 * and forwards the chosen plan to the registered OnVipSelectedListener.
 */
package ui.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.VIPListBeanV2;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends RecyclerView.Adapter {

    public int selectedIndex = 0;
    /**
     * Filtered list filled in the constructor; the list passed in is not stored.
     */
    public List<VIPListBeanV2> vipList = new ArrayList<VIPListBeanV2>();
    /**
     * Taken from the parent on each inflate and used in binding for string resources, so it is
     * only valid once onCreateViewHolder has run.
     */
    public Context context;

    public interface OnVipSelectedListener {
        void onVipSelected(VIPListBeanV2 vipBean);
    }

    public OnVipSelectedListener listener;

    public VipAdapter(List list) {
        // Ids 300001, 300002, 300004, 200002 and 200004 are kept, 200001 only when
        // StringUtils.getFlag does not return 1, and all others are dropped, in input order. Ids
        // [200001, 999, 300002] with the flag at 1 give [300002].
        for (VIPListBeanV2 vip : (List<VIPListBeanV2>) list) {
            if (vip.getThirdPartyPId() == 300001 || vip.getThirdPartyPId() == 300002 ||
                    vip.getThirdPartyPId() == 300004) {
                vipList.add(vip);
            } else if (vip.getThirdPartyPId() == 200002 || vip.getThirdPartyPId() == 200004) {
                vipList.add(vip);
            }
            if (StringUtils.getFlag(MyApplication.instance) != 1) {
                if (vip.getThirdPartyPId() == 200001) {
                    vipList.add(vip);
                }
            }
        }
    }

    /**
     * viewholder
     */

    public class VipViewHolder extends RecyclerView.ViewHolder {

        public TextView durationText;
        public TextView priceText;
        public TextView firstPriceText;

        public VipViewHolder(View itemView) {

            super(itemView);

            durationText = (TextView) itemView.findViewById(R.id.tv_time);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            firstPriceText = (TextView) itemView.findViewById(R.id.tv_firstPrice);
        }
    }

    public VipViewHolder inflateViewHolder(ViewGroup parent){

        context = parent.getContext();

        return new VipViewHolder(StringUtils.inflate(parent, R.layout.item_vip,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        VipViewHolder fansViewHolder = (VipViewHolder) holder;
        VIPListBeanV2 bean = vipList.get(position);

        // Both branches set the background, so a recycled row does not keep an old highlight.
        if (selectedIndex == position) {
            fansViewHolder.itemView.setBackgroundResource(R.drawable.vip_selected);
        } else {
            fansViewHolder.itemView.setBackgroundResource(R.drawable.vip_selected_no);
        }

        fansViewHolder.durationText.setText(bean.getDesc());
        // isGooglePrice selects the ready-made getGooglePrice string; otherwise the text is the
        // symbol plus AppUtils.formatPrice of the numeric price.
        if (bean.isGooglePrice()) {
            fansViewHolder.priceText.setText(bean.getGooglePrice());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getSymbol()).append(AppUtils.formatPrice(bean.getPrice()));
            fansViewHolder.priceText.setText(sb.toString());
        }
        // A first-purchase price (isFirst == 1) takes priority; otherwise the savings text is set
        // only when getRatioDesc is non-empty.
        if (bean.getIsFirst() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.once)).append(bean.getSymbol()).append(
                    AppUtils.formatPrice(bean.getFirstPrice()));
            fansViewHolder.firstPriceText.setText(sb.toString());
        } else {
            if (!TextUtils.isEmpty(bean.getRatioDesc())) {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.save)).append(bean.getRatioDesc());
                fansViewHolder.firstPriceText.setText(sb.toString());
            }
        }
        fansViewHolder.itemView.setOnClickListener(new VipClickListener(this,
                position, bean));
    }

    public void setOnItemClickListener(OnVipSelectedListener listener) {
        this.listener = listener;
    }
}
