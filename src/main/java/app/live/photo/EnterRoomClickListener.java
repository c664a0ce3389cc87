/*
 * Handles taps on a search result's head area. A user whose status was 2 at bind time opens the
 * live video pager with a one-entry list serialized to JSON; any other status opens that user's
 * profile page. Both paths use the search adapter's context.
 */
package app.live.photo;

import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;
import java.util.List;

public final class EnterRoomClickListener implements View.OnClickListener {
    public final UserSearchAdapter adapter;
    public final int type;
    public final String headImg;
    public final String nick;
    public final int userId;

    public EnterRoomClickListener(UserSearchAdapter adapter, int type, String headImg, String nick, int userId) {
        this.adapter = adapter;
        this.type = type;
        this.headImg = headImg;
        this.nick = nick;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        // type is the status captured when the row was bound. It is not re-read at click time, so
        // a status change after binding is ignored until the row is rebound.
        if (type == 2) {
            LiveList2Bean listData = new LiveList2Bean();
            List<LiveList2Bean> livelist = new ArrayList<>();

            listData.setType(1);
            listData.setImgUrl(headImg);
            LiveList2Bean.UserInfoBean userInfo = new LiveList2Bean.UserInfoBean();
            userInfo.setNick(nick);
            listData.setUserInfo(userInfo);
            livelist.add(listData);
            // Setting the id after add still reaches the output, because the list holds this same
            // object and serialization happens only at toJson below.
            listData.setUserId(userId);

            String jsonString = new Gson().toJson(livelist);

            LiveVideoPageActivity.launch(adapter.context, jsonString
                    , 0, 1, false);

        } else {
            UserInfoActivity.start(nick, headImg, String.valueOf(userId), adapter.context);
        }
    }
}
