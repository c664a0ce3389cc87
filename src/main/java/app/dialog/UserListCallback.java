/*
 * Fills a RandomAgoraDialog's five avatar slots from a user-list response. It parses the userList
 * field with Gson, drops users that AppUtils reports as blacklisted, and loads the remaining
 * users' avatars into the views in order.
 */
package app.dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.ListDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.AppUtils;
import app.net.ApiCallback;
import app.util.ImageLoader;

public class UserListCallback implements ApiCallback {
    public final RandomAgoraDialog dialog;
    public UserListCallback(RandomAgoraDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(JSONObject responseBody) {
        String userList = responseBody.optString("userList");
        // optString gives an empty string for a missing key, which Gson turns into null; the null
        // check below covers that case.
        List<ListDataBean> list = new Gson().fromJson(userList, new TypeToken<List<ListDataBean>>() {
        }.getType());
        List<ListDataBean> temp = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (ListDataBean listDataBean : list) {
                // User IDs are compared as strings, so a numeric ID of 42 is checked as "42".
                if (!AppUtils.isBlacklisted(String.valueOf(listDataBean.getUserId())))
                    temp.add(listDataBean);
            }
        }
        // Entries 0 to 3 go to avatarView1 to avatarView4, and the fifth entry goes to
        // avatarView5. With fewer than five users, the later views keep their earlier images.
        for (int i = 0; i < temp.size(); i++) {
            if (i == 0) {
                ImageLoader.getInstance().loadAvatar(dialog.context, dialog.avatarView1, temp.get(0).getHeadImg());
            } else if (i == 1) {
                ImageLoader.getInstance().loadAvatar(dialog.context, dialog.avatarView2, temp.get(1).getHeadImg());
            } else if (i == 2) {
                ImageLoader.getInstance().loadAvatar(dialog.context, dialog.avatarView3, temp.get(2).getHeadImg());
            } else if (i == 3) {
                ImageLoader.getInstance().loadAvatar(dialog.context, dialog.avatarView4, temp.get(3).getHeadImg());
            } else {
                ImageLoader.getInstance().loadAvatar(dialog.context, dialog.avatarView5, temp.get(4).getHeadImg());
            }
        }
    }
    /**
     * On error, the avatars are left as they were.
     */
    @Override public void onError(int code, String msg) {}
}
