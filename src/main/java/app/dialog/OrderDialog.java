/*
 * Order summary dialog that shows an amount and an order number. The confirm button and the close
 * icon behave the same way: each dismisses the dialog and finishes the host activity, if one was
 * set. amountText and orderNumberText must be assigned before onCreate, because onCreate copies
 * them into their views only once.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mvp.PositionedDialog;

import com.gartevia.show.R;

public class OrderDialog extends PositionedDialog {

    public Activity activity;
    public String amountText;
    public TextView amountView;
    public String orderNumberText;
    public TextView orderNumberView;

    /**
     * Both int arguments go unchanged to the base constructor.
     */
    public OrderDialog(Context context, int i, int i2) {
        super(context, i, i2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.orderNumberView = (TextView) findViewById(R.id.tv_orderNumber);
        TextView textView = (TextView) findViewById(R.id.tv_amount);
        this.amountView = textView;
        // A null amountText shows as empty text.
        textView.setText(this.amountText);
        this.orderNumberView.setText(this.orderNumberText);
        findViewById(R.id.btu_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDialog.this.dismiss();
                // The field is read at click time, so an activity assigned after onCreate is still
                // finished.
                Activity activity = OrderDialog.this.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDialog.this.dismiss();
                Activity activity = OrderDialog.this.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
