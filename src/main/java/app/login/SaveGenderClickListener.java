/*
 * On click, sends the profile chosen on the gender screen to the server and passes the response to
 * LoginResponseCallback. The request body combines the screen's gender index and birth time with
 * the head image and nickname held in the app's user data. Province and city are sent as 0, and
 * the brief is fixed.
 */
package app.login;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveGenderClickListener implements View.OnClickListener {
    public final SelectGenderActivity activity;

    public SaveGenderClickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject object = new JSONObject();
            object.put("sex", activity.genderIndex);
            object.put("provinceId", 0);
            object.put("cityId", 0);
            object.put("birth", activity.birthTime);
            object.put("brief", "Hi,all");
            object.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
            object.put("nick", MyApplication.instance.getUserDataBean().getNick());
            // The nation ID is sent only when a nation was selected; otherwise only the local user
            // data gets 152, and the request has no nationId field.
            if (activity.selectedNation != null) {
                MyApplication.instance.getUserDataBean().setNationId(activity.selectedNation.getId());
                object.put("nationId", activity.selectedNation.getId());
            } else {
                // Default nation when none was selected
                MyApplication.instance.getUserDataBean().setNationId(152);
            }
            // Every put comes before this line, so a JSONException skips both the loading
            // indicator and the request, and no spinner is left showing.
            activity.showLoading();
            new ApiClient().updateUserInfo(object, 2000, new LoginResponseCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
