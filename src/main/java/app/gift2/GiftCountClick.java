/*
 * Click handler for a gift-count label. It resets every label in the layout's text container to
 * white with no background. It then highlights the tapped label with the accent colour and a
 * rounded background, and stores the label's number in the layout's count field.
 */
package app.gift2;

import app.util.AppUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.gift.GiftsLayout;

public final class GiftCountClick implements View.OnClickListener {

    public final GiftsLayout giftsLayout;
    public final TextView textView;

    public GiftCountClick(GiftsLayout layout, TextView tv) {
        giftsLayout = layout;
        textView = tv;
    }

    @Override
    public final void onClick(View view) {
        GiftsLayout            layout    = giftsLayout;
        TextView               tv        = textView;

        ViewGroup textContainer = layout.textContainer;

        // 底部文字列表清除所有选中效果
        int childCount = textContainer.getChildCount();
        // The reset runs before the highlight, so if the tapped label is one of these children it
        // still ends up highlighted.
        for (int i = 0; i < childCount; i++) {
            // The cast assumes every child of the container is a TextView; any other child type
            // throws ClassCastException.
            TextView child = (TextView) textContainer.getChildAt(i);
            child.setTextColor(AppUtils.getColor(R.color.white));
            child.setBackgroundResource(0);
        }
        // 当前的文字列表选中样式
        tv.setTextColor(AppUtils.getColor(R.color.color_accent));
        tv.setBackgroundResource(R.drawable.shape_radio_write_22);

        // 获取礼物数量
        String strCount = tv.getText().toString().trim();
        // parseInt needs a plain integer, e.g. "10" gives count 10. Text like "x10" throws
        // NumberFormatException after the highlight has already changed.
        layout.count = Integer.parseInt(strCount);
    }
}
