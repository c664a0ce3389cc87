/*
 * When the confirm view is clicked, sends the trimmed agent input as "anchorId". Empty or
 * whitespace-only input does nothing.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class JoinAgentConfirmClickListener implements View.OnClickListener {
    public final JoinAgentDialog dialog;

    public JoinAgentConfirmClickListener(JoinAgentDialog joinAgentDialog) {
        this.dialog = joinAgentDialog;
    }

    @Override
    public final void onClick(View view) {
        String text = app.common.helper.util.StringUtils.getTrimmedText(dialog.agentInput);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject params = new JSONObject();
                params.put("anchorId", text);
                // submit() runs before the request is issued, so it runs even if the request later
                // fails. The reply goes to a JoinAgentResponseCallback that holds this same
                // dialog.
                dialog.submit();
                new ApiClient().requestInterface(params, 3034, new JoinAgentResponseCallback(dialog));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
