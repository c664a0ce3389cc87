/*
 * Serves as a dialog's result action. When it fires, it passes its stored value to the adapter's
 * selection listener; PayMethodClickListener sets that value to the pay id.
 */
package app.pay;

import app.dialog.ActionCallback;

public class PayConfirmCallback implements ActionCallback {
    public final PayMethodAdapter adapter;
    public final int position;

    public PayConfirmCallback(PayMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAction() {
        adapter.listener.onSelected(position);
    }
}
