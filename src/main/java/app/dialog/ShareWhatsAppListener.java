/*
 * Sends the share dialog's title as plain text through an ACTION_SEND intent limited to the
 * WhatsApp package. If no app can handle it, a toast is shown instead.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.util.InstagramShareHelper;
import app.util.ToastHelper;

import java.util.Objects;

public final class ShareWhatsAppListener implements View.OnClickListener {
    public final ShareDialog owner;

    public ShareWhatsAppListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException at once if the dialog reference is null.
        Objects.requireNonNull(owner);
        InstagramShareHelper shareHelper = InstagramShareHelper.getInstance();
        // The dialog's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) owner.context;
        String shareTitle = owner.shareTitle;
        Objects.requireNonNull(shareHelper);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareTitle);
        // setPackage limits the intent to that one package, so without it installed startActivity
        // throws ActivityNotFoundException, which is caught below.
        intent.setPackage("com.whatsapp");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShortToast("WhatsApp not installed");
        }
    }
}
