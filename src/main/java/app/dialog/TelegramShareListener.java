/*
 * Shares the ShareDialog's title as plain text through Telegram only. If Telegram is missing, a
 * short toast is shown instead of an error.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.util.ToastHelper;

public final class TelegramShareListener implements View.OnClickListener {
    public final ShareDialog dialog;
    public TelegramShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The cast requires the dialog to have been built with an Activity context; any other
        // context throws ClassCastException.
        Activity activity = (Activity) dialog.context;
        String text = dialog.shareTitle;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Limiting the intent to one package skips the system chooser; with no matching app,
        // startActivity throws ActivityNotFoundException, which is caught below.
        intent.setPackage("org.telegram.messenger");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShortToast("Telegram not installed");
        }
    }
}
