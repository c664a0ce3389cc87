/*
 * Click listener whose onClick ignores the click, so a tap on a view using it has no effect here.
 */
package app.billing;

import android.view.View;

import com.gartevia.show.pay.XYKPayActivity;

public final class EmptyClickListener implements View.OnClickListener {
    public final XYKPayActivity activity;

    public EmptyClickListener(XYKPayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        // 点击不做处理
    }
}
