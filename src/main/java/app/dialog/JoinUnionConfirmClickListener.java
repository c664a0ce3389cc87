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
        JoinUnionDialog joinUnionDialog = this.dialog;
        String text = app.common.helper.util.StringUtils.getTrimmedText(joinUnionDialog.agentInput);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject params = new JSONObject();
                params.put("invitationCode", text);
                joinUnionDialog.requestJoin();
                new ApiClient().requestInterface(params, 3035, new UnionNameCallback(joinUnionDialog));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
