/*
 * Shows search results held in a JSONArray. Each row has a nickname, round avatar, a follow button
 * shown when isWatch is 2, and a level view shown for status 2. The follow button starts a request
 * through FollowClickListener, whose callback edits this same array and refreshes the list. The
 * head area goes through EnterRoomClickListener to the live pager or the profile page.
 */
package app.live.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ImageLoader;

public class UserSearchAdapter extends RecyclerView.Adapter {
    /**
     * Null until onCreateViewHolder copies it from the parent. Binding always follows creation, so
     * image loading and the listeners get a non-null context.
     */
    public Context context;
    public JSONArray users;

    public UserSearchAdapter(JSONArray users) {
        this.users = users;

    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return users == null ? 0 : users.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSearchViewHolder viewHolder = (UserSearchViewHolder) holder;
        try {
            // getString, getJSONObject and getInt throw when a key is missing, and the catch then
            // skips the rest of the row. A recycled view then keeps the earlier item's follow
            // button and listeners. userId and userStatus use optInt and fall back to 0.
            JSONObject temp = users.getJSONObject(position);
            String name = temp.getString("nick");
            String image = temp.getString("headImg");
            int userId = temp.optInt("userId");
            viewHolder.nick.setText(name);
            ImageLoader.getInstance().loadCircleImage(context, viewHolder.avatar, image);
            int isFollow = temp.getJSONObject("chatMsgInfo").getInt("isWatch");
            // FollowResponseCallback sets isWatch to 1 after a successful follow, so the next bind
            // hides the button.
            viewHolder.followButton.setVisibility(isFollow == 2 ? View.VISIBLE : View.GONE);
            viewHolder.followButton.setOnClickListener(new FollowClickListener(this, position, userId));
            int status = temp.optInt("userStatus");
            // Status 2 is the same value EnterRoomClickListener checks to open the live pager
            // instead of the profile.
            viewHolder.levelView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            viewHolder.headLayout.setOnClickListener(new EnterRoomClickListener(this, status, image, name, userId));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The constructor takes no context, so it is taken from the parent view here before
        // inflating.
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false);
        return new UserSearchViewHolder(itemView);

    }

    /**
     * 用于缓存控件，避免多次查找
     */
    public class UserSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nick;
        public TextView followButton;
        public RelativeLayout headLayout;

        public TextView levelView;

        public UserSearchViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_headImg);
            nick = view.findViewById(R.id.tv_nick);
            followButton = view.findViewById(R.id.tv_follow);
            headLayout = view.findViewById(R.id.rl_head);
            levelView = view.findViewById(R.id.tv_userLevel);
        }
    }
}
