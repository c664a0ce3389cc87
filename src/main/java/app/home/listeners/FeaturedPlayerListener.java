/*
 * Watches the featured page's player. Once playback is ready, it swaps the current item's still
 * image for the video view and logs the name shown on that item. All other player events are
 * ignored, and so is a ready state that arrives when the fragment has no current item view.
 */
package app.home.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gartevia.show.R;
import com.gartevia.show.ui.home.FeaturedFragment;

import app.util.DebugLog;
import app.util.LogUtil;

public class FeaturedPlayerListener implements Player.EventListener {
    public final FeaturedFragment fragment;
    public final PlayerView playerView;

    public FeaturedPlayerListener(FeaturedFragment fragment, PlayerView playerView) {
        this.fragment = fragment;
        this.playerView = playerView;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {
            //监听视频开始播放，则显示视频，隐藏头像
            DebugLog.log("加载精选页面用户的视频流成功,开始播放");
            View itemView = fragment.currentItemView;
            // Without this check, the view lookups below would fail when the fragment holds no
            // current item.
            if (itemView == null) {
                return;
            }
            itemView.findViewById(R.id.iv_smallImg).setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            // The name is read back from the item's own TextView, so the log shows whatever text
            // that row displays at the moment.
            TextView tv_name = fragment.currentItemView.findViewById(R.id.tv_name);
            String nameText = tv_name.getText().toString();
            LogUtil.log(FeaturedFragment.TAG, nameText);
        }

    }

}
