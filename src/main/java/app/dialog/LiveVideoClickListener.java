/*
 * Opens LiveVideoPageActivity for the dialog's single live room, then closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;

public final class LiveVideoClickListener implements View.OnClickListener {
    public final LiveRoomDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        // The page takes a JSON array, so the one liveInfo object is wrapped in a list before Gson
        // serializes it; the other launch arguments 0, 1 and false are fixed values.
        ArrayList list = new ArrayList<>();
        list.add(dialog.liveInfo);
        String json = new Gson().toJson(list);
        LiveVideoPageActivity.launch(dialog.context, json, 0, 1, false);
        dialog.dismiss();
    }

    public LiveVideoClickListener(LiveRoomDialog dialog) {
        this.dialog = dialog;
    }
}
