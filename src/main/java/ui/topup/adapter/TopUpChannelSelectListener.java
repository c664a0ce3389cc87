/*
 * Behaves like TopUpActivitySelectListener: the selected index becomes payThodId, the activity
 * shows the gold list for it, and the payment-method adapter's selectedPosition is reset to -1
 * before the whole list is redrawn.
 */
package ui.topup.adapter;

import com.gartevia.show.ui.setting.top.TopUpV2Activity;

import app.pay.PayMethodAdapter;

public class TopUpChannelSelectListener implements PayMethodAdapter.OnPayMethodSelectedListener {

    public final TopUpV2Activity activity;
    public final PayMethodAdapter adapter;

    public TopUpChannelSelectListener(TopUpV2Activity topUpActivity,
                                PayMethodAdapter adapter) {
        this.activity = topUpActivity;
        this.adapter = adapter;
    }

    @Override
    public void onSelected(int index) {

        activity.payThodId = index;
        activity.showGoldList(index);

        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
