/*
 * Binds each live list entry to the row layout item_live_list2: head image, viewer count,
 * nickname, status icon, up to two language labels and an optional price. Both convert overloads
 * end up in the same binding code, so rows look the same whatever the position. The list passed in
 * must hold LiveList2Bean objects, because each item is cast to that type before it is read.
 */
package app.chat;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;

import app.util.ImageLoader;

import java.util.List;

public class LiveListAdapter extends BaseRecyclerAdapter {

    public LiveListAdapter(Context context, List<LiveList2Bean> datas) {
        super(context, R.layout.item_live_list2, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item0) {
        // A non-LiveList2Bean element fails here with a ClassCastException.
        LiveList2Bean item = (LiveList2Bean) item0;
        ImageLoader.getInstance().loadImage(context, (ImageView) holder.getView(R.id.iv_head)
                , item.getImgUrl());
        holder.getView(R.id.tv_people_num).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_people_num, String.valueOf(item.getPeopleNum()));
        holder.setText(R.id.tv_nick, item.getUserInfo().getNick());
        // The status icon is the same drawable for every row and does not depend on the item.
        holder.setImageResource(R.id.iv_status, R.drawable.match_status4);
        // A language code of 0 hides its label, but the text is still set from
        // AppUtils.getLanguageName for that code.
        holder.setVisible(R.id.tv_lang_1, item.getUserInfo().getFirstLang() != 0);
        holder.setVisible(R.id.tv_lang_2, item.getUserInfo().getSecondLang() != 0);
        holder.setText(R.id.tv_lang_1, AppUtils.getLanguageName(
                item.getUserInfo().getFirstLang()));
        holder.setText(R.id.tv_lang_2, AppUtils.getLanguageName(
                item.getUserInfo().getSecondLang()));
        LiveList2Bean.LvbChargeInfoBean lvbChargeInfo = item.getLvbChargeInfo();
        // The price label shows only when charge info exists and the price is non-zero; otherwise
        // it is hidden, so a reused row never keeps an old price.
        if (lvbChargeInfo != null && lvbChargeInfo.getChargePrice() != 0) {
            holder.setVisible(R.id.tv_price, true);
            // Charge type 1 is shown per time and any other type per minute, so a price of 30
            // gives "30 coins/time" or "30 coins/min".
            if (lvbChargeInfo.getChargeType() == 1) {
                holder.setText(R.id.tv_price, lvbChargeInfo.getChargePrice() + " coins/time");
            } else {
                holder.setText(R.id.tv_price, lvbChargeInfo.getChargePrice() + " coins/min");
            }
        } else {
            holder.setVisible(R.id.tv_price, false);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item0, int position) {
        // The position is not used, and the call goes to the two-argument overload.
        convert(holder, (LiveList2Bean) item0);
    }
}
