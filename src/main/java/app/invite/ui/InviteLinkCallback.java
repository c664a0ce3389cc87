/*
 * Parses the invite request reply into an InviteBean with Gson. It then opens a share dialog with
 * the invite URL and the current user's avatar. Errors are ignored.
 */
package app.invite.ui;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InviteBean;

import app.dialog.ShareDialog;
import app.net.ApiCallback;

import org.json.JSONObject;

public class InviteLinkCallback implements ApiCallback {
    public final SettingMenuAdapter owner;

    public InviteLinkCallback(SettingMenuAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        InviteBean bean = new Gson().fromJson(data.toString(),InviteBean.class);
        // Stops before building the dialog when the adapter has no context to attach it to.
        if (owner.context == null) { return; }
        new ShareDialog(owner.context, bean.getInviteUrl(), MyApplication.instance.getUserDataBean().getHeadImg()).show();
    }

    @Override
    public void onError(int code, String msg) {

    }
}
