/*
 * Click handler for the block option: it closes the activity's dialog, shows a loading dialog and
 * sends the block request for the activity's user to interface 6104, with BlockUserCallback
 * carrying on from the server's reply.
 */
package app.im;

import android.view.View;

import com.gartevia.show.im.PhotoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.LoadingDialog;
import app.net.ApiClient;

public class BlockUserClick implements View.OnClickListener {
    public final PhotoActivity activity;

    public BlockUserClick(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        try {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.showLoading();
            JSONObject json = new JSONObject();
            json.put("blockTo", activity.userId);
            // blockType 1 is sent with the target's id. The loading dialog goes to the callback,
            // which dismisses it when the request ends.
            json.put("blockType", 1);
            new ApiClient().requestInterface(json, 6104, new BlockUserCallback(activity, loadingDialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
