/*
 * Binds each audio room entry to a row of the item_live_list2 layout: cover image, headcount,
 * title, a fixed party status icon and up to two language tags. The position-aware convert
 * overload ignores the position and delegates to the two-argument form, so both paths render a row
 * the same way.
 */
package app.chat;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AudioListBean;

import java.util.List;

import app.util.ImageLoader;
import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

public class AudioListAdapter extends BaseRecyclerAdapter<AudioListBean> {
    public AudioListAdapter(Context context, List<AudioListBean> datas) {
        super(context, R.layout.item_live_list2, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, AudioListBean item) {
        //头像
        ImageLoader.getInstance().loadImage(context,
                (ImageView) holder.getView(R.id.iv_head),
                item.getImg());

        holder.getView(R.id.tv_people_num).setVisibility(View.VISIBLE);
        // The headcount is shown as its plain decimal string, so 12 people shows as "12".
        String size = String.valueOf(item.getPeopleNum());
        holder.setText(R.id.tv_people_num, size);
        holder.setText(R.id.tv_nick, item.getTitle());

        holder.setImageResource(R.id.iv_status, R.drawable.party_list);

        // A language code of 0 hides its tag, but the text is still set from getLanguageName for
        // either code.
        holder.setVisible(R.id.tv_lang_1, item.getFirstLang()!=0);
        holder.setVisible(R.id.tv_lang_2, item.getSecondLang()!=0);
        holder.setText(R.id.tv_lang_1, AppUtils.getLanguageName(item.getFirstLang()));
        holder.setText(R.id.tv_lang_2, AppUtils.getLanguageName(item.getSecondLang()));
    }

    @Override
    public void convert(BaseViewHolder holder, AudioListBean item, int position) {
        convert(holder, item);
    }
}
