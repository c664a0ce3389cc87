/*
 * Clickable text span for the payment activity. A tap opens VIPActivity through
 * startActivityByClass, and the span is drawn in the colorFF8739FD color without an underline.
 */
package app.billing;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.pay.XYKPayActivity;
import com.gartevia.show.ui.setting.vip.VIPActivity;

public class VipLinkSpan extends ClickableSpan {
    public final XYKPayActivity payActivity;


    public VipLinkSpan(XYKPayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View widget) {
        payActivity.startActivityByClass(VIPActivity.class);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first. The two lines after it then
        // replace its color and turn off the underline.
        super.updateDrawState(ds);
        BaseActivity activity = payActivity;
        ds.setColor(activity.context.getResources().getColor(R.color.colorFF8739FD));
        ds.setUnderlineText(false);
    }
}
