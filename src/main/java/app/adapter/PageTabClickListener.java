/*
 * Handles a tap on a background choice: it makes the tapped index the adapter's selection, and
 * when a listener is set it takes the URL and room code at that index, stores the code on the
 * activity and loads the image into the activity's background view.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.UserListCallback;
import app.util.ImageLoader;

import java.util.List;

public final class PageTabClickListener implements View.OnClickListener {

    public final AudioBackgroundAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int index = this.position;
        int previous = adapter.selectedIndex;
        adapter.selectedIndex = index;
        AudioBackgroundAdapter.AudioBackgroundListener listener = adapter.listener;
        if (listener != null) {
            // adapter.urls and the callback's users list are read at the same index, so both need
            // at least position + 1 entries.
            String url = adapter.urls.get(index);
            UserListCallback callback = (UserListCallback) listener;
            LiveAudioPageActivity activity = callback.activity;
            List list = callback.users;
            activity.roomCode = (String) list.get(index);
            ImageLoader.getInstance().loadImage(activity.context, activity.backgroundImage, url);
        }
        // refresh both the old and the new selection
        if (previous != adapter.selectedIndex) {
            // For example, moving from 2 to 5 rebinds items 2 and 5, while tapping 2 again rebinds
            // nothing.
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(adapter.selectedIndex);
        }
    }

    public PageTabClickListener(AudioBackgroundAdapter audioBackgroundAdapter, int i) {
        this.adapter = audioBackgroundAdapter;
        this.position = i;
    }
}
