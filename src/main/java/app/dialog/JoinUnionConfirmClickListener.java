package app.dialog;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class JoinUnionConfirmClickListener implements View.OnClickListener {
    public final JoinUnionDialog arg$1;

    public JoinUnionConfirmClickListener(JoinUnionDialog joinAgentDialog2) {
        this.arg$1 = joinAgentDialog2;
    }

    @Override
    public final void onClick(View view) {
        JoinUnionDialog joinAgentDialog2 = this.arg$1;
        String text = app.common.helper.util.StringUtils.getTrimmedText(joinAgentDialog2.agentInput);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("invitationCode", text);
                joinAgentDialog2.requestJoin();
                new ApiClient().requestInterface(jSONObject, 3035, new UnionNameCallback(joinAgentDialog2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
