/*
 * Selection handler for the second grid in PayMethodDialog. It works like the first grid's handler
 * but is built with that grid's adapter and list. It refreshes both grids, resolves the coin type,
 * reports to payCallback and dismisses.
 */
package app.dialog;

import com.gartevia.show.bean.PayMethodBean;

import java.util.List;

import app.pay.PayMethodAdapter;

public class PayMethodMoreClickListener implements PayMethodAdapter.OnPayMethodSelectedListener {
    public final PayMethodDialog dialog;
    public final PayMethodAdapter adapter;
    public final PayMethodAdapter otherAdapter;
    public final List list;

    public PayMethodMoreClickListener(PayMethodDialog dialog, PayMethodAdapter adapter, PayMethodAdapter otherAdapter, List list) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.otherAdapter = otherAdapter;
        this.list = list;
    }

    @Override
    public void onSelected(int payId) {
        // Here adapter is the second grid's and otherAdapter the first's, so a tap here redraws
        // both grids.
        adapter.refresh();
        otherAdapter.refresh();
        int coinType = 0;
        // Only the second grid's list is searched. Duplicates resolve to the last match, and a
        // miss reports coinType 0.
        for (PayMethodBean dp : (List<PayMethodBean>) list) {
            if (payId == dp.getPayId()) {
                coinType = dp.getCoinType();
            }
        }
        if (dialog.payCallback != null)
            dialog.payCallback.onPaySelected(payId, coinType);
        // The dialog is dismissed after the callback, even when payCallback is null.
        dialog.dismiss();
    }
}
