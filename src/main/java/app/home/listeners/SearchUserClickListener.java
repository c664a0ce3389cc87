/*
 * Opens the user found by the last search. Every field is read from activity.searchedUser at click
 * time, so a listener built before a newer search opens the newer result. The action number given
 * at construction decides between the live video page and the profile page.
 */
package app.home.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.home.SearchActivity;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;

public final class SearchUserClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int action;

    public SearchUserClickListener(SearchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // action 2 opens the user's live room, any other action the profile page
        if (this.action == 2) {
            // Builds the same single-entry list used when opening the live page from the recommend
            // list. Gson then turns it into the JSON string that LiveVideoPageActivity.launch
            // takes.
            LiveList2Bean liveList2Bean = new LiveList2Bean();
            ArrayList<LiveList2Bean> liveList2Beans = new ArrayList<>();
            liveList2Bean.setType(1);
            liveList2Bean.setUserId(activity.searchedUser.getUserId());
            liveList2Bean.setImgUrl(activity.searchedUser.getHeadImg());
            LiveList2Bean.UserInfoBean userInfoBean = new LiveList2Bean.UserInfoBean();
            userInfoBean.setNick(activity.searchedUser.getNick());
            liveList2Bean.setUserInfo(userInfoBean);
            liveList2Beans.add(liveList2Bean);
            String json = new Gson().toJson(liveList2Beans);
            LiveVideoPageActivity.launch(activity.context, json, 0, 1, false);
        } else {
            // The numeric id is converted to text for UserInfoActivity.start, so 123 becomes
            // "123".
            UserInfoActivity.start(activity.searchedUser.getNick(), activity.searchedUser.getHeadImage(),
                    String.valueOf(activity.searchedUser.getUserId()), activity.context);
        }
    }
}
