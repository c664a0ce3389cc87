/*
 * Click handler for a VIP row: after the fast-click guard it selects the row, redraws the adapter
 * and, if a listener is set, passes the plan to it.
 */
package ui.vip.adapter;

import android.view.View;

import com.gartevia.show.bean.VIPListBeanV2;

import app.billing.BillingManager;
import app.util.LiveUiUtil;
import app.util.ToastHelper;

public class VipClickListener implements View.OnClickListener{

    public final VipAdapter adapter;
    public final int position;
    public final VIPListBeanV2 vip;

    public VipClickListener(VipAdapter adapter, int position, VIPListBeanV2 vip) {
        this.adapter = adapter;
        this.position = position;
        this.vip = vip;
    }

    @Override
    public void onClick(View v) {

        if (LiveUiUtil.isFastClick()) {
            return;
        }

        // When billing is not ready, a toast is shown, but the selection and the callback still go
        // ahead.
        if (!BillingManager.getInstance().isReady()) {
            ToastHelper.showShortToast("This phone does not support Google services ");
        }

        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onVipSelected(vip);
        }
    }
}
