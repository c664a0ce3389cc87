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
        PullBlackDialog pullBlackDialog = this.dialog;
        LoadingDialog loadingDialog = new LoadingDialog(pullBlackDialog.context);
        loadingDialog.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("blockTo", pullBlackDialog.blockUserId);
            params.put("blockType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(params, 6104, new BlockUserCallback(pullBlackDialog, loadingDialog));
    }
}
