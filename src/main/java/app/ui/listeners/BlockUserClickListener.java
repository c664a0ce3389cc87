/*
 * Starts the block flow when the block option in the user popup is tapped: closes the popup, shows
 * a loading dialog and sends a block request for the activity's current user.
 */
package app.ui.listeners;

import android.view.View;

import com.gartevia.show.ui.VideoActivity;

import app.net.ApiClient;
import app.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUserClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public BlockUserClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();

        try {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("blockTo", activity.userId);
            jsonObject.put("blockType", 1);
            // The same dialog goes to the callback, which dismisses it when the request ends.
            new ApiClient().requestInterface(jsonObject, 6104, new BlockUserCallback(activity, loadingDialog));
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

}
