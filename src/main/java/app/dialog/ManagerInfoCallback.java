/*
 * Fills a LiveUserCardDialog from a user-info response: level badge, avatar, nick, location and ID
 * line, brief, follow control, manager icon and forbid icon. It parses the body with Gson, then
 * reads isLvbForbid and isLvbManager straight from the raw JSON.
 */
package app.dialog;

import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserInfoData;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.common.helper.util.StringUtils;
import app.util.ImageLoader;

public class ManagerInfoCallback implements ApiCallback {
    public final LiveUserCardDialog dialog;
    public ManagerInfoCallback(LiveUserCardDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(JSONObject responseBody) {
        UserInfoData userInfoData = new Gson().fromJson(responseBody.toString(), UserInfoData.class);
        // Level 0 hides the label, but the text is still set below, so it holds "LV.0".
        if (userInfoData.getLevel() == 0){
            dialog.levelText.setVisibility(View.GONE);
        }
        dialog.levelText.setText(StringUtils.of("LV.").append(userInfoData.getLevel()).toString());
        if (userInfoData.getLevel() != 0){
            // The level icon is loaded only for nonzero levels, using the level as the key into
            // the app-wide level benefit parameters.
            ImageLoader.getInstance().loadImage(dialog.context, dialog.levelIcon, MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg(userInfoData.getLevel()));

        }
        dialog.userInfo = userInfoData.getUserInfo();
        ImageLoader.getInstance().loadAvatar(dialog.context, dialog.headView, dialog.userInfo.getHeadImg());
        dialog.nickView.setText(dialog.userInfo.getNick());
        // For nation "NG" and user 42 this reads "NG  ID:42".
        dialog.locationIdView.setText(dialog.userInfo.getNation() + "  ID:" + dialog.userInfo.getUserId());
        dialog.helloView.setText(dialog.userInfo.getBrief());
        dialog.watchState = userInfoData.getIsWatch();
        // The follow control is hidden only when isWatch is 1.
        if (dialog.watchState == 1) {
            dialog.followLayout.setVisibility(View.GONE);
        } else {
            dialog.followLayout.setVisibility(View.VISIBLE);
        }
        // watchState is then rewritten: isWatch 2 gives 1 and any other value gives 2, so isWatch
        // 1 leaves watchState at 2.
        dialog.watchState = (userInfoData.getIsWatch() == 2 ? 1 : 2);
        // optInt returns 0 when the key is missing.
        dialog.lvbForbid = responseBody.optInt("isLvbForbid");
        // When isManager is false, the icon follows the lvbManager value already on the dialog and
        // the response's isLvbManager is ignored; when true, lvbManager is read from the response
        // and the icon is always shown.
        if (!dialog.isManager){
            if (dialog.lvbManager == 1) {
                dialog.managerIcon.setVisibility(View.VISIBLE);
            } else {
                dialog.managerIcon.setVisibility(View.GONE);
            }
        } else {
            dialog.lvbManager = responseBody.optInt("isLvbManager");
            dialog.managerIcon.setVisibility(View.VISIBLE);
        }
        // Any value other than -1 shows the forbid icon, including 0 from a missing key.
        if (dialog.lvbForbid != -1) {
            dialog.findViewById(R.id.iv_lvbBlack).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
