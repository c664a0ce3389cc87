/*
 * Opens either a live video page or a profile when a recommended-list row is tapped, choosing by
 * the row user's status. For status 2, it builds a one-element list and passes it as JSON to
 * LiveVideoPageActivity. For any other status, it starts UserInfoActivity with id, name and avatar
 * extras.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.home.RecommendFragment;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;

public class RecommendItemClickListener implements View.OnClickListener {
    public final ListDataBean data;
    public final RecommendFragment.RecommendItemHolder holder;

    public RecommendItemClickListener(RecommendFragment.RecommendItemHolder holder, ListDataBean data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data.getUserStatus() == 2) {
            // The list holds a single entry built only from the row's id, avatar and nickname. It
            // is serialized with Gson because launch takes the list as a JSON string.
            LiveList2Bean liveList2Bean = new LiveList2Bean();
            ArrayList<LiveList2Bean> liveList2Beans = new ArrayList<>();
            liveList2Bean.setType(1);
            liveList2Bean.setImgUrl(data.getHeadImg());
            LiveList2Bean.UserInfoBean userInfoBean = new LiveList2Bean.UserInfoBean();
            userInfoBean.setNick(data.getNick());
            liveList2Bean.setUserId(data.getUserId());
            liveList2Bean.setUserInfo(userInfoBean);
            liveList2Beans.add(liveList2Bean);
            String json = new Gson().toJson(liveList2Beans);
            LiveVideoPageActivity.launch(holder.context, json, 0, 1, false);
        } else {
            Intent intent = new Intent(holder.context, UserInfoActivity.class);
            // The id goes in as a String extra, so 123 becomes "123" and has to be read back as a
            // string.
            intent.putExtra("id", "" + data.getUserId());
            intent.putExtra("toName", data.getNick());
            intent.putExtra("toHeadUrl", data.getHeadImg());
            holder.context.startActivity(intent);
        }
    }
}
