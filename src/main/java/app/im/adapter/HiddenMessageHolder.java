/*
 * A row that can collapse to nothing. It extends BaseViewHolder directly, so it has none of the
 * bubble, time or avatar handling.
 */
package app.im.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.bean.MessageInfo;

public class HiddenMessageHolder extends BaseViewHolder {

    /**
     * Defaults to false, so the row stays collapsed until something outside sets this flag before
     * bind.
     */
    public boolean visible;

    public HiddenMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // Assumes the item view already has RecyclerView.LayoutParams, which is true once it is
        // laid out in a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Zero width and height together with GONE keep the row from taking up any space in
            // the list.
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setVisibility(View.GONE);
        }

        // The changed params are set back on the view so that the view is laid out again.
        itemView.setLayoutParams(layoutParams);
    }
}
