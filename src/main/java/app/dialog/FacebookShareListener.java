/*
 * On click, asks the ShareHelper singleton to share a link using the share dialog's shareTitle,
 * leaving the dialog open.
 */
package app.dialog;

import android.view.View;

import app.util.ShareHelper;

public final class FacebookShareListener implements View.OnClickListener {
    public final ShareDialog dialog;
    public FacebookShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ShareHelper.getInstance().shareLink(dialog.shareTitle);
    }
}
