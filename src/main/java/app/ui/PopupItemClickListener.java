/*
 * Click handler bound to one item of a ZoomPopup: it reports the item's position to the popup's
 * listener, then dismisses the popup window. Dismissal is skipped when the context is a finishing
 * Activity or the window is not showing, and nothing happens at all when no listener is set.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class PopupItemClickListener implements View.OnClickListener {
    public final ZoomPopup popup;
    public final int position;

    public PopupItemClickListener(ZoomPopup popup, int position) {
        this.popup = popup;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.popup.mListener != null) {
            this.popup.mListener.onGestureMove(this.popup.contentView, 0, this.position);
            Context context = this.popup.mContext;
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                PopupWindow popupWindow = this.popup.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    this.popup.popupWindow.dismiss();
                }
            }
        }
    }
}
