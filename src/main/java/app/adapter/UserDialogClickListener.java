/*
 * Opens LiveUserCardDialog for the room owner when the head area of a live page is tapped. It
 * reaches the room activity through the adapter's listener, cast to LiveRoomHolder, and acts only
 * when the listener, the room detail and lvbInfo are all present.
 */
package app.adapter;

import android.view.View;

import app.chat.LiveRoomHolder;
import app.dialog.LiveUserCardDialog;

public final class UserDialogClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = adapter.listener;
        if (null != listener && ((LiveRoomHolder) listener).activity.roomDetail != null && ((LiveRoomHolder) listener).activity.roomDetail.lvbInfo != null) {
            // The owner's userId is passed for both id parameters, together with the activity's
            // lvbManager.
            new LiveUserCardDialog(((LiveRoomHolder) listener).activity.context, ((LiveRoomHolder) listener).activity.roomDetail.lvbInfo.userId, ((LiveRoomHolder) listener).activity.roomDetail.lvbInfo.userId, ((LiveRoomHolder) listener).activity.lvbManager).show();
        }
    }

    public UserDialogClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
