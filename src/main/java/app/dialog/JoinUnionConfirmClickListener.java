/*
 * When the confirm view is clicked, sends the trimmed text of the dialog's agentInput as
 * "invitationCode". Blank input is skipped without any request.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class JoinUnionConfirmClickListener implements View.OnClickListener {
    public final JoinUnionDialog dialog;

    public JoinUnionConfirmClickListener(JoinUnionDialog joinUnionDialog) {
        this.dialog = joinUnionDialog;
    }

    @Override
    public final void onClick(View view) {
        String text = app.common.helper.util.StringUtils.getTrimmedText(dialog.agentInput);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject params = new JSONObject();
                params.put("invitationCode", text);
                // requestJoin() is called before the request goes out, so it runs whatever the
                // outcome. A UnionNameCallback holding the same dialog receives the reply.
                dialog.requestJoin();
                new ApiClient().requestInterface(params, 3035, new UnionNameCallback(dialog));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
