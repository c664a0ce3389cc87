/*
 * Handles taps on a choiceness card. It logs an analytics event, then opens either the live video
 * pager (status 2) or the user info activity (any other status). The status is read from the bound
 * bean at click time.
 */
package app.live.photo;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;
import java.util.List;

public class FeatureCoverClickListener implements View.OnClickListener {
    public final ChoicenessListAdapter adapter;
    public final ListDataBean item;

    public FeatureCoverClickListener(ChoicenessListAdapter adapter, ListDataBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before branching, so every tap is counted whichever page opens. The
        // null bundle means the event carries no parameters.
        FirebaseAnalytics.getInstance(adapter.context).logEvent("Click_Feature_Cover", null);
        if (item.getUserStatus() == 2) {
            LiveList2Bean listData = new LiveList2Bean();
            List<LiveList2Bean> livelist = new ArrayList<>();
            // A single-entry list is built and serialized with Gson because the launch method
            // takes its entries as a JSON string.
            listData.setType(1);
            listData.setUserId(item.getUserId());
            listData.setImgUrl(item.getHeadImg());
            LiveList2Bean.UserInfoBean userInfo = new LiveList2Bean.UserInfoBean();
            userInfo.setNick(item.getNick());
            listData.setUserInfo(userInfo);
            livelist.add(listData);
                String jsonString = new Gson().toJson(livelist);
                LiveVideoPageActivity.launch(adapter.context, jsonString
                        , 0, 1, false);
        } else {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            // The id goes in as a string via concatenation with "". The extra keys id, toName and
            // toHeadUrl are the same ones LeaderboardClickListener uses.
            intent.putExtra("id", "" + item.getUserId());
            intent.putExtra("toName", item.getNick());
            intent.putExtra("toHeadUrl", item.getHeadImg());
            adapter.context.startActivity(intent);
        }
    }
}
