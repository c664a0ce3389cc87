/*
 * Connection callback for the Google billing client when the recharge sheet opens. The products
 * are queried later by RechargeDataCallback through ProductLoader, so neither callback acts here.
 */
package app.dialog;

import app.billing.PayActionListener;

public class BillingInitCallback implements PayActionListener {
	public final RechargeDialog dialog;

	public BillingInitCallback(RechargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}
}
