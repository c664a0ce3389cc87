/*
 * Handles a tap on a gold package row and hands it to the recharge dialog behind the adapter's
 * listener, which it casts to RechargeDialog.TopUpClickListener. It stores the package and the
 * listener's position on the dialog, looks up payment data for that position in payInfoMap,
 * creates an order from it and logs an analytics event chosen by the position.
 */
package app.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayMethodBean;

import app.billing.BillingManager;
import app.dialog.RechargeDialog;
import app.util.LiveUiUtil;
import app.util.ToastHelper;
import app.common.helper.util.StringUtils;

import java.util.Map;

public class GoldItemClickListener implements View.OnClickListener {
    public final TopUpAdapter adapter;
    public final int position;

    public final GoldListBean goldBean;

    public GoldItemClickListener(TopUpAdapter adapter, int position, GoldListBean goldListBean) {
        this.adapter = adapter;
        this.position = position;
        this.goldBean = goldListBean;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped by the fast-click check.
        if (!LiveUiUtil.isFastClick()) {
            if (!BillingManager.getInstance().isReady()) {
                // Only a toast is shown when billing is not ready; the steps below still run.
                ToastHelper.showShortToast("This phone does not support Google services ");
            }
            this.adapter.notifyDataSetChanged();
            TopUpAdapter.TopUpItemListener topUpItemListener = this.adapter.listener;
            if (topUpItemListener != null) {
                GoldListBean goldListBean = this.goldBean;
                RechargeDialog.TopUpClickListener clickListener = (RechargeDialog.TopUpClickListener) topUpItemListener;
                if (goldListBean != null) {
                    RechargeDialog rechargeDialog = clickListener.dialog;
                    rechargeDialog.goldBean = goldListBean;
                    // Every index, map key and event choice below uses the listener's position,
                    // not this row's position field.
                    rechargeDialog.selectedIndex = clickListener.position;
                    // The dialog stays open only when its sourceType is 1.
                    if (rechargeDialog.sourceType != 1) {
                        rechargeDialog.dismiss();
                    }
                    clickListener.dialog.filterGoldByPayId(clickListener.position);
                    Map<String, JSONObject> map = clickListener.dialog.payInfoMap;
                    // No order is created if the map is null or empty or has no entry for that
                    // position.
                    if (map != null && !map.isEmpty() && map.containsKey(String.valueOf(clickListener.position)) && map.get(String.valueOf(clickListener.position)) != null) {
                        Object tag = map.get(String.valueOf(clickListener.position));
                        RechargeDialog rechargeDialog2 = clickListener.dialog;
                        RechargeDialog.createOrder(rechargeDialog2, goldListBean, (PayMethodBean) StringUtils.parse(tag.toString(), PayMethodBean.class), clickListener.position);
                        // For example, position 23 reads key "23", orders with its parsed
                        // PayMethodBean and logs Click_Recharge_Payermax; positions other than 4,
                        // 23 and 24 log Click_Recharge_UPI.
                        if (clickListener.position == 4) {
                            FirebaseAnalytics.getInstance(clickListener.dialog.context).logEvent("Click_Recharge_Google", null);
                        } else if (clickListener.position == 23) {
                            FirebaseAnalytics.getInstance(clickListener.dialog.context).logEvent("Click_Recharge_Payermax", null);
                        } else if (clickListener.position == 24) {
                            FirebaseAnalytics.getInstance(clickListener.dialog.context).logEvent("Click_Recharge_Ptm", null);
                        } else {
                            FirebaseAnalytics.getInstance(clickListener.dialog.context).logEvent("Click_Recharge_UPI", null);
                        }
                    }
                }
            }
        }
    }
}
