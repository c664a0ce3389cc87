/*
 * Shows a share dialog anchored to the bottom of the screen, holding the title and URL passed to
 * its constructor. When its layout is applied it registers a callback with the shared ShareHelper
 * that reports the share outcome as a toast, and gives each of four option rows a click listener
 * built with this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.gartevia.show.R;

import app.mvp.PositionedDialog;
import app.util.ShareHelper;
import app.util.ToastHelper;

public class ShareDialog extends PositionedDialog {
    public String shareTitle;
    public String shareUrl;
    public ShareDialog(@NonNull Context context,String title,String url) {
        super(context, R.layout.dialog_share, Gravity.BOTTOM,1f);
        this.shareTitle = title;
        this.shareUrl = url;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();

        // Touching outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);

        // The context is cast to Activity, so building this dialog with a non-Activity context
        // throws ClassCastException here.
        ShareHelper.getInstance().initShare((Activity) context, new ShareHelper.ShareListener() {
            @Override
            public void OnSuccess(Sharer.Result result) {
                ToastHelper.showShortToast("Success");
            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast("Cancel");
            }

            @Override
            public void onError(FacebookException error) {
                ToastHelper.showShortToast("Share Fail");
            }
        });

        // Each listener gets this dialog instance, whose public shareTitle and shareUrl fields it
        // can read.
        findViewById(R.id.lin_facebook).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.lin_telegram).setOnClickListener(new TelegramShareListener(this));
        findViewById(R.id.lin_whatsApp).setOnClickListener(new ShareWhatsAppListener(this));
        findViewById(R.id.lin_instagram).setOnClickListener(new ShareImageListener(this));


    }
}
