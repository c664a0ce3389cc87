/*
 * Starts the block request when a PullBlackDialog's block button is tapped. It shows a loading
 * dialog, posts the target id with blockType 1 to interface 6104, and hands that loading dialog to
 * BlockUserCallback, which closes it when the request ends.
 */
package app.dialog;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.widget.LoadingDialog;

public final class BlockClickListener implements View.OnClickListener {
    public final PullBlackDialog dialog;

    public BlockClickListener(PullBlackDialog pullBlackDialog) {
        this.dialog = pullBlackDialog;
    }

    @Override
    public final void onClick(View view) {
        LoadingDialog loadingDialog = new LoadingDialog(dialog.context);
        loadingDialog.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("blockTo", dialog.blockUserId);
            params.put("blockType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(params, 6104, new BlockUserCallback(dialog, loadingDialog));
    }
}
