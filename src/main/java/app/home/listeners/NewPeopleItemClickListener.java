/*
 * Handles a tap on a new-user list item. A user with status 2 opens the live video pager with a
 * single entry built from that user. Any other status opens the user's profile with id, nick and
 * avatar as extras.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.home.NewPeopleFragment;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;

public class NewPeopleItemClickListener implements View.OnClickListener {
    public final ListDataBean bean;
    public final NewPeopleFragment.NewPeopleAdapter owner;

    public NewPeopleItemClickListener(NewPeopleFragment.NewPeopleAdapter adapter, ListDataBean listDataBean) {
        this.owner = adapter;
        this.bean = listDataBean;
    }

    public void onClick(View view) {
        // Status 2 is the only status that opens the live pager.
        if (this.bean.getUserStatus() == 2) {
            // The entry uses type 1 and copies only the user id, head image and nick from the list
            // bean.
            LiveList2Bean liveList2Bean = new LiveList2Bean();
            liveList2Bean.setType(1);
            liveList2Bean.setUserId(this.bean.getUserId());
            liveList2Bean.setImgUrl(this.bean.getHeadImg());
            LiveList2Bean.UserInfoBean userInfoBean = new LiveList2Bean.UserInfoBean();
            userInfoBean.setNick(this.bean.getNick());
            liveList2Bean.setUserInfo(userInfoBean);
            ArrayList arrayList = new ArrayList();
            arrayList.add(liveList2Bean);
            // The one-element list is passed to the launcher as a JSON string.
            LiveVideoPageActivity.launch(this.owner.context, new Gson().toJson(arrayList), 0, 1, false);
            return;
        }
        Intent intent = new Intent(this.owner.context, UserInfoActivity.class);
        // Concatenating with an empty string turns the id into a String extra, whatever type
        // getUserId returns.
        intent.putExtra("id", "" + this.bean.getUserId());
        intent.putExtra("toName", this.bean.getNick());
        intent.putExtra("toHeadUrl", this.bean.getHeadImg());
        this.owner.context.startActivity(intent);
    }
}
