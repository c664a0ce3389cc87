/*
 * Handles the reply to an award claim for the fragment. On success it shows the award dialog with
 * the returned icon URL and count, shows a toast, and reloads the reward list. On error it only
 * hides the loading indicator.
 */
package app.invite.ui;

import com.gartevia.show.R;
import com.gartevia.show.ui.setting.AwardFragment;

import app.dialog.AwardDialog;
import app.net.ApiCallback;
import app.util.ToastHelper;

import app.util.AppUtils;

import org.json.JSONObject;

public class AwardCallback implements ApiCallback {
    public final AwardFragment fragment;

    public AwardCallback(AwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        new AwardDialog(fragment.context, data.optString("iconUrl"), data.optInt("num")).show();
        ToastHelper.showShortToast(AppUtils.getString(R.string.receive_success));
        fragment.loadRewardList(true);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.dismissLoading();
    }
}
