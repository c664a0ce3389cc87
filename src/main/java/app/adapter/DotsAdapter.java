/*
 * Draws a row of indicator dots, count items long, with the dot at index selected in red and every
 * other dot grey.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import app.common.helper.util.StringUtils;

public class DotsAdapter extends RecyclerView.Adapter {
    /**
     * Reassigning count or selected does not notify the RecyclerView, so a caller that changes
     * them must call a notify method before the dots redraw.
     */
    public int count;
    public int selected = 0;

    public class DotViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dot;

        public DotViewHolder(View view) {
            super(view);
            this.dot = (LinearLayout) view.findViewById(R.id.item);
        }
    }

    public DotsAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DotViewHolder dotViewHolder = (DotViewHolder) holder;
        // Both branches set a background, so a recycled holder never keeps the red dot from its
        // old position; with count 4 and selected 2, only the third dot is red.
        if (position == this.selected) {
            dotViewHolder.dot.setBackgroundResource(R.drawable.dots_red);
        } else {
            dotViewHolder.dot.setBackgroundResource(R.drawable.dots_grey);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DotViewHolder(StringUtils.inflate(viewGroup, R.layout.item_dots, viewGroup, false));
    }
}
