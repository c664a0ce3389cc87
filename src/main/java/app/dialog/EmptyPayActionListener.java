/*
 * A pay action listener whose start and finish callbacks do nothing; the dialog argument is
 * ignored.
 */
package app.dialog;

import app.billing.PayActionListener;

public class EmptyPayActionListener implements PayActionListener {

	public EmptyPayActionListener(PayDialog dialog) {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}
}
