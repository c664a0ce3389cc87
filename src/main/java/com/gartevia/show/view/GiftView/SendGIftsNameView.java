/*
 * Acts as a tab header row that inflates items_send_gift_title into itself from every constructor
 * and reports taps on its tab area to one registered listener. Every tap reports position 0, and
 * taps are ignored while no listener is set.
 */
package com.gartevia.show.view.GiftView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartevia.show.R;

public class SendGIftsNameView extends RelativeLayout implements View.OnClickListener {
    /**
     * Null until setOnItemselectLister is called, which is why onClick checks it.
     */
    public ItemSelectListener itemSelectListener;
    public RelativeLayout tabView;
    public SendGIftsNameView(Context context) {
        super(context);
        initView();

    }

    /**
     * Passing this as the root attaches the inflated layout as this view's children, so the
     * findViewById calls search that layout.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.items_send_gift_title, this);
        TextView titleView = this.findViewById(R.id.title);
        ImageView arrowView = this.findViewById(R.id.point);
        tabView = this.findViewById(R.id.tab);
        tabView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the tab id is handled, since tabView is the only view registered with this
        // listener.
        switch (v.getId()) {
            case R.id.tab:
                if (itemSelectListener != null)
                    itemSelectListener.onItemSelected(0);
                break;
        }
    }

    /**
     * Callback for tab taps; this view always passes 0 as the position.
     */
    public interface ItemSelectListener{
        void  onItemSelected(int position);
    }
    public void setOnItemselectLister(ItemSelectListener itemSelectListener) {
        this.itemSelectListener=itemSelectListener;
    }


    public SendGIftsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SendGIftsNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
