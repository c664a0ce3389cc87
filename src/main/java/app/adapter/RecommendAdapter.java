/*
 * Shows recommended users from a JSONArray, each with a rounded-corner avatar and a nick, and
 * starts a video call when a row is tapped. onBindViewHolder reads nick, headImg and userId from
 * the row's JSON object and gives them to a CallUserClickListener. That listener checks permission
 * and calls back into callUser, which skips the tap when LiveUiUtil.isFastClick returns true and
 * otherwise starts the call through CallManager.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.CallUserBean;

import app.util.LiveUiUtil;
import app.util.ImageLoader;
import app.zego.CallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, since getItemCount reads its length directly.
     */
    public JSONArray users;
    /**
     * Used to inflate rows and load images, and cast to Activity for the call, so it must be an
     * Activity.
     */
    public Context context;
    /**
     * CallUserClickListener expects this to be a RecommendDialog.ActionPopupHolder.
     */
    public RecommendListener listener;

    public RecommendAdapter(Context context, JSONArray users) {
        this.context = context;
        this.users = users;
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nickText;

        public RecommendViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            nickText = view.findViewById(R.id.tv_nick);
            TextView callText = view.findViewById(R.id.tv_call);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendViewHolder holder = new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommends, parent, false));

        return holder;
    }

    @Override
    public int getItemCount() {
        return users.length();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        // getString and getInt throw JSONException when a key is missing or can't be converted;
        // the error is only logged, so that row keeps the text, image and listener of its recycled
        // holder.
        try {
            JSONObject jsonObject = users.getJSONObject(position);
            final String nick = jsonObject.getString("nick");
            final String headImg = jsonObject.getString("headImg");
            final int userId = jsonObject.getInt("userId");
            viewHolder.nickText.setText(nick);
            ImageLoader.loadCornerImage(context, viewHolder.image, headImg, 8);
            viewHolder.itemView.setOnClickListener(new CallUserClickListener(this, userId, headImg, nick));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private entry point that CallUserClickListener calls once the permission check
     * passes.
     */
    void callUser(int userId, String headImg, String nick) {
        if (!LiveUiUtil.isFastClick()) {
            // The trailing 1, 2, 0 and 0 are passed to CallUserBean as given.
            CallUserBean callUserBean = new CallUserBean(userId, headImg, nick, 1, 2, 0, 0);
            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            CallManager.getInstance().startVideoCall(callUserBean, (Activity) context, false, null);
        }
    }

    public interface RecommendListener {

    }
}
