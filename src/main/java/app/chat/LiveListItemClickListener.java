/*
 * Item click handler for the live list. Clicking a type 1 entry gathers every type 1 entry in list
 * order and finds the clicked user's index among them. It then opens the video live page with that
 * sublist as JSON, the index and the fragment's page number, after cancelling the match countdown.
 * Clicks on other types do nothing.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.live.LiveListFragment;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.zego.ZegoManager;
import widget.pull.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final LiveListFragment fragment;

    @Override
    public void onItemClick(View view, int position) {
        LiveList2Bean clickedBean = this.fragment.list.get(position);
        int userId = clickedBean.getUserId();
        List<LiveList2Bean> videoList = new ArrayList<>();
        if (clickedBean.getType() == 1) {
            int index;
            for (index = 0; index < this.fragment.list.size(); ++index) {
                if (this.fragment.list.get(index).getType() == 1) {
                    videoList.add(this.fragment.list.get(index));
                }
            }

            // If the same user appears more than once, the last match wins. For example, types
            // [1,2,1,1] with the clicked user at index 2 give a video list of 3 and a
            // targetPosition of 1.
            int targetPosition = 0;
            for (index = 0; index < videoList.size(); ++index) {
                if (videoList.get(index).getUserId() == userId) {
                    targetPosition = index;
                }
            }

            String data = (new Gson()).toJson(videoList);
            Context context = fragment.context;
            int page = fragment.page;
            // The page opens only when ZegoManager reports login status 1; otherwise the click has
            // no effect.
            if (ZegoManager.getInstance().getLoginStatus() == 1) {
                Intent intent = new Intent(context, LiveVideoPageActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("position", targetPosition);
                intent.putExtra("page", page);
                MatchHelp.getInstance().cancelCountDown();
                context.startActivity(intent);
            }
        }
    }

    public LiveListItemClickListener(LiveListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
