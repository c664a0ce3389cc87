/*
 * Click handler for a top-up row. It ignores rapid repeat clicks, makes this row the adapter's
 * selected one and redraws. When a listener is registered, it then logs a Firebase
 * Click_Topup_Recharge event and stores the bean as the activity's selection.
 */
package ui.topup.adapter;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;

import app.util.LiveUiUtil;

public class TopUpClickListener implements View.OnClickListener {

    public final TopUpAdapter adapter;
    public final int position;
    public final GoldListBean bean;

    public TopUpClickListener(TopUpAdapter topUpAdapter, int position, GoldListBean bean) {
        this.adapter = topUpAdapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (LiveUiUtil.isFastClick()) {
            return;
        }

        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();

        if (adapter.itemClickListener != null) {
            // The registered listener is cast to TopUpV2Activity; its context feeds Firebase, and
            // its select field receives the bean but is left unchanged when the bean is null.
            TopUpV2Activity activity = (TopUpV2Activity) adapter.itemClickListener;
            FirebaseAnalytics.getInstance(activity.context).logEvent("Click_Topup_Recharge", null);
            if (bean != null) {
                activity.select = bean;
            }
        }
    }
}
