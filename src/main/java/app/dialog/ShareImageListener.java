/*
 * Share-image click handler. With no share URL it shows a failure toast. Otherwise it shows a
 * loading dialog, created once and kept on the share dialog, and uses Glide to load the URL as a
 * bitmap into a ShareImageTarget.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastHelper;
import app.widget.LoadingDialog;

import com.bumptech.glide.Glide;

public final class ShareImageListener implements View.OnClickListener {
    public final ShareDialog shareDialog;

    public ShareImageListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(shareDialog.shareUrl)) {
            ToastHelper.showShortToast("Share Fail");
            return;
        }
        // Any exception from creating or showing the loading dialog is swallowed, so the image
        // load below still starts.
        try {
            if (shareDialog.callback == null) {
                shareDialog.callback = new LoadingDialog(shareDialog.context);
            }
            shareDialog.callback.showLoading();
        } catch (Exception e) {
        }
        Glide.with(shareDialog.context).asBitmap().load(shareDialog.shareUrl).into(new ShareImageTarget(shareDialog));
    }
}
