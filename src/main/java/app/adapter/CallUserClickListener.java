/*
 * Starts a video call to a recommended user when permission check 3 passes for the adapter's
 * context; otherwise it closes the recommendation dialog through that dialog's close callback.
 */
package app.adapter;

import android.view.View;

import app.dialog.RecommendDialog;
import app.util.AppUtils;

public class CallUserClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final int userId;
    public final String headImg;
    public final String nick;

    public CallUserClickListener(RecommendAdapter adapter, int userId, String headImg, String nick) {
        this.adapter = adapter;
        this.userId = userId;
        this.headImg = headImg;
        this.nick = nick;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils.checkPermission(3,adapter.context)) {
            adapter.callUser(userId, headImg, nick);
        } else {
            RecommendAdapter.RecommendListener listener = adapter.listener;
            if (null != listener) {
                // The adapter's listener must be a RecommendDialog.ActionPopupHolder or this cast
                // throws ClassCastException; a null closeCallback leaves the dialog open.
                RecommendDialog.Callback2 close = ((RecommendDialog.ActionPopupHolder) listener).dialog.closeCallback;
                if (null != close) {
                    close.onClose();
                }
            }
        }
    }
}
