/*
 * Starts unblocking the user at the stored row. It reads that user's id from the adapter, shows a
 * loading dialog, and sends request 6104 with blockTo set to the id and blockType set to 2. The
 * adapter, position, context and dialog are passed on to UnblockCallback, which dismisses the
 * dialog when it finishes.
 */
package app.invite.ui;

import android.content.Context;
import android.view.View;

import app.net.ApiClient;
import app.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UnblockClickListener implements View.OnClickListener {
    public final BlackListAdapter adapter;
    public final int position;

    public UnblockClickListener(final BlackListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final BlackListAdapter adapter = this.adapter;
        final int position = this.position;
        // This is the context the adapter captured when it created its rows.
        Context mContext = adapter.context;
        String blockedUserId = adapter.items.get(position).getUserId();
        try {
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.showDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("blockTo", blockedUserId);
            jsonObject.put("blockType", 2);
            new ApiClient().requestInterface(jsonObject, 6104, new UnblockCallback(adapter, blockedUserId, position, mContext, loadingDialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
