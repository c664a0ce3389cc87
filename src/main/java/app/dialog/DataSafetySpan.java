/*
 * Clickable span for agreement text. A tap opens the web page screen with INTENT_KEY_TYPE 3, and
 * the link is drawn in the color00D6C0 color without an underline.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.ui.setting.set.WebActivity;

public class DataSafetySpan extends ClickableSpan {
    public final AgreementHolder host;

    public DataSafetySpan(AgreementHolder holder) {
        this.host = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder's activity serves as both the launching context and the intent's source; the
        // type value picks the page, as 1 and 2 do in the other spans.
        this.host.activity.startActivity(new Intent(this.host.activity, WebActivity.class).putExtra("INTENT_KEY_TYPE", 3));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Super applies the default link styling first, so the color and underline settings below
        // override it.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.host.activity.getResources().getColor(R.color.color00D6C0));
        textPaint.setUnderlineText(false);
    }
}
