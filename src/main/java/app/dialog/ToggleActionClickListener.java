/*
 * Toggles a user's admin role. It builds the request from the AdminOptionsDialog's fields, sends
 * command 6052 with an AdminActionCallback, and dismisses the dialog without waiting for the
 * reply.
 */
package app.dialog;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

/**
 * 切换管理员身份
 */
public final class ToggleActionClickListener implements View.OnClickListener {
    public final AdminOptionsDialog dialog;
    @Override
    public final void onClick(View view) {
        AdminOptionsDialog adminOptionsDialog = this.dialog;
        JSONObject params = new JSONObject();

        try {
            params.put("userId", dialog.userId);
            // The action flips the current status: an adminStatus of 1 sends 2, and any other
            // value sends 1.
            params.put("action", dialog.adminStatus == 1 ? 2 : 1);
            params.put("lvbGroupType", dialog.lvbGroupType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int commandId = 6052;
        ApiClient client2 = new ApiClient();
        client2.requestInterface(params, commandId, new AdminActionCallback(dialog));
        adminOptionsDialog.dismiss();
    }

    public ToggleActionClickListener(AdminOptionsDialog dialog) {
        this.dialog = dialog;
    }
}
