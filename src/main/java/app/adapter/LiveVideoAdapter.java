/*
 * Backs the live room pager. Each page shows a cover, an avatar and a nickname from a
 * LiveList2Bean, and every control on the page gets its own click listener that holds this
 * adapter. Those listeners reach the room screen through context and the listener field, which
 * some of them cast to LiveRoomHolder. The cover is hidden only on the selected page while playing
 * is true, so callers update selectedPosition and playing and then rebind that page to show or
 * hide the cover.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播视频的viewpage
 */
public class LiveVideoAdapter extends RecyclerView.Adapter {

    /**
     * Works with selectedPosition to decide whether the selected page's cover is hidden; both are
     * read only at bind time.
     */
    public boolean playing = false;
    public int selectedPosition;
    /**
     * Starts as an empty list so getItemCount returns 0 before data arrives; the null check there
     * covers a caller that sets it to null.
     */
    public List<LiveList2Bean> items = new ArrayList<>();
    public Context context;
    /**
     * Shared by the click listeners built in onBindViewHolder; ChatClickListener and
     * UserDialogClickListener cast it to LiveRoomHolder and do nothing while it is null.
     */
    public LiveVideoListener listener;

    public LiveVideoAdapter(Context context) {
        this.context = context;
    }

    public class LiveVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;//封面
        public ImageView headImage;//头像
        public TextView nickText;//昵称
        public ImageView giftImage;//打赏
        public ImageView shareImage;//邀请
        public ImageView closeImage;//退出
        public ImageView videoImage;//视频通话
        public ImageView followImage;//关注
        public RelativeLayout messageLayout;//发信息
        public TextView sendGiftText;//发金币
        public RelativeLayout headLayout;//点击头画弹出管理对话框
        public LinearLayout taskLayout;//任务入口
        public ImageView noRankImage;//排行榜空
        public LinearLayout giftParentLayout;
        public View root;

        public LiveVideoViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.headLayout = itemView.findViewById(R.id.rl_head);
            this.nickText = itemView.findViewById(R.id.tv_nick);
            this.giftImage = itemView.findViewById(R.id.iv_gift);
            this.closeImage = itemView.findViewById(R.id.iv_close);
            this.coverImage = itemView.findViewById(R.id.iv_cover);
            this.shareImage = itemView.findViewById(R.id.iv_share);
            this.videoImage = itemView.findViewById(R.id.live_video);
            this.headImage = itemView.findViewById(R.id.iv_head);
            this.taskLayout = itemView.findViewById(R.id.lin_task);
            this.followImage = itemView.findViewById(R.id.iv_follow);
            this.messageLayout = itemView.findViewById(R.id.rl_message);
            this.sendGiftText = itemView.findViewById(R.id.tv_sendGift);
            this.noRankImage = itemView.findViewById(R.id.iv_rankNoData);
            this.giftParentLayout = itemView.findViewById(R.id.ll_gift_parent);
        }

    }

    public LiveVideoViewHolder inflateHolder(ViewGroup parent) {
        // Inflates with the constructor's context rather than the parent's, so the adapter must be
        // built with a context that can inflate layouts.
        return new LiveVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_video_page, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveVideoViewHolder viewHolder = (LiveVideoViewHolder) holder;
        LiveList2Bean bean = items.get(position);
        ImageLoader.getInstance().loadImage(context, viewHolder.coverImage, bean.getImgUrl());
        // The avatar is loaded from the same image URL as the cover, not from the user info.
        ImageLoader.getInstance().loadAvatar(context, viewHolder.headImage, bean.getImgUrl());
        // A missing user info or an empty nick writes an empty string, which clears any text left
        // from a recycled page.
        if (bean.getUserInfo() != null && !TextUtils.isEmpty(bean.getUserInfo().getNick())) {
            viewHolder.nickText.setText(bean.getUserInfo().getNick());
        } else {
            viewHolder.nickText.setText("");
        }
        // Example: with selectedPosition 2 and playing true, page 2 hides its cover while pages 1
        // and 3 show theirs; with playing false every page shows its cover.
        if (selectedPosition == position && playing) {
            viewHolder.coverImage.setVisibility(View.GONE);

        } else {
            viewHolder.coverImage.setVisibility(View.VISIBLE);

        }

        // Listener objects are rebuilt on every bind and hold only the adapter, except
        // LiveStartClickListener, which also gets the holder, so they read adapter state when
        // tapped, not when bound.
        viewHolder.closeImage.setOnClickListener(new LiveExitClickListener(this));
        viewHolder.videoImage.setOnClickListener(new ChatClickListener(this));
        viewHolder.shareImage.setOnClickListener(new InviteClickListener(this));
        viewHolder.messageLayout.setOnClickListener(new LiveMessageClickListener(this));
        viewHolder.followImage.setOnClickListener(new LiveFollowClickListener(this));
        viewHolder.sendGiftText.setOnClickListener(new ResendGiftClickListener(this));
        viewHolder.giftImage.setOnClickListener(new LiveStartClickListener(this, viewHolder));
        viewHolder.taskLayout.setOnClickListener(new TaskClickListener(this));
        viewHolder.noRankImage.setOnClickListener(new ProfileClickListener(this));
        viewHolder.headLayout.setOnClickListener(new UserDialogClickListener(this));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);

    }

    public void setListener(LiveVideoListener listener) {
        this.listener = listener;
    }


    public interface LiveVideoListener {

    }
}
