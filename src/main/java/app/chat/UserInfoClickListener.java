/*
 * Opens UserInfoActivity for a list entry from the recommend adapter's context. It passes the user
 * id as a string, the nickname and the head image URL as extras.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveListFragment;

public class UserInfoClickListener implements View.OnClickListener {
    public final ListDataBean bean;
    public final LiveListFragment.RecommendAdapter adapter;

    public UserInfoClickListener(LiveListFragment.RecommendAdapter adapter, ListDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, UserInfoActivity.class);
        // The id is sent as a string, so user 42 becomes "42" and the receiver must read a String
        // extra.
        intent.putExtra("id", ""+this.bean.getUserId());
        intent.putExtra("toName", this.bean.getNick());
        intent.putExtra("toHeadUrl", this.bean.getHeadImg());
        this.adapter.context.startActivity(intent);
    }
}
