/*
 * Once billing setup finishes, starts the purchase with the orderNo and thirdPartyId that
 * PayOrderCallback stored on the dialog, the fixed argument 1, and the formatted price; onStart
 * does nothing.
 */
package app.dialog;

import app.billing.BillingManager;
import app.billing.PayActionListener;

public class RechargeStateCallback implements PayActionListener {

    public final RechargeDialog dialog;

    public final String price;

    public RechargeStateCallback(RechargeDialog dialog, String price) {

        this.dialog = dialog;

        this.price = price;
    }

    @Override
    public void onFinish() {

        BillingManager.getInstance().launchPurchase(dialog.orderNo, dialog.thirdPartyId, 1, price);
    }

    @Override
    public void onStart() {

    }
}
