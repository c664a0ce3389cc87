package app.dialog;

import android.view.View;

import app.util.ShareHelper;

public final class CopyClickListener implements View.OnClickListener {
    public final ShareDialog dialog;
    public CopyClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ShareHelper.getInstance().shareLink(dialog.shareTitle);
    }
}
