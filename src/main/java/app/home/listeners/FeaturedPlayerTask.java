/*
 * Starts media for the featured room currently on screen, choosing by the room's user status.
 * Status 1 with a non-empty show URL plays an HLS stream through ExoPlayer, and only when the URL
 * ends in ".m3u8". Status 4 hands the room's token and channel to the presenter's initAgora.
 * Status 2 does the same with the token and channel taken from the nested live info. The player
 * and media source are stored on the fragment so its other code can reach them. Any other status
 * only logs.
 */
package app.home.listeners;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gartevia.show.R;
import com.gartevia.show.ui.home.FeaturedFragment;

import app.util.DebugLog;
import app.util.LogUtil;

public final class FeaturedPlayerTask implements Runnable {
    public final RelativeLayout layout;
    public final FeaturedFragment fragment;

    public FeaturedPlayerTask(FeaturedFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    public final void run() {
        // A status-1 URL that is non-empty but does not end in ".m3u8" passes this test, yet
        // nothing is played and no other branch runs.
        if (fragment.currentRoom.getUserStatus() == 1 && !TextUtils.isEmpty(fragment.currentRoom.getMatchShowUrl())) {
            LogUtil.log(FeaturedFragment.TAG, "开始播放视频");
            // The view is looked up in fragment.currentItemView, so that must already be set, for
            // example by FeaturedSetupTask, before this task runs.
            PlayerView playerView = fragment.currentItemView.findViewById(R.id.video_view);
            String matchShowUrl = fragment.currentRoom.getMatchShowUrl();
            if (matchShowUrl.endsWith(".m3u8")) {
                DebugLog.log("开始加载精选页面用户的视频流");
                // One bandwidth meter is shared by the HTTP data source and the adaptive track
                // selection, so download measurements drive the choice of stream quality.
                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(fragment.context, defaultBandwidthMeter, new DefaultHttpDataSourceFactory(Util.getUserAgent(fragment.context, "ExoPlayerDemo"), defaultBandwidthMeter));
                fragment.mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(matchShowUrl));
                AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
                fragment.player = ExoPlayerFactory.newSimpleInstance(fragment.context, new DefaultRenderersFactory(fragment.context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER), new DefaultTrackSelector(factory));
                playerView.setPlayer(fragment.player);
                // Play-when-ready is set before prepare(), so playback begins as soon as enough of
                // the stream has buffered.
                fragment.player.setPlayWhenReady(true);
                // REPEAT_MODE_ONE loops the same stream endlessly.
                fragment.player.setRepeatMode(Player.REPEAT_MODE_ONE);
                HlsMediaSource hlsMediaSource = fragment.mediaSource;
                if (hlsMediaSource != null) {
                    fragment.player.prepare(hlsMediaSource);
                }
                // FeaturedPlayerListener gets the fragment and the view so it can react to player
                // events.
                fragment.player.addListener(new FeaturedPlayerListener(fragment, playerView));
            }
        } else if (fragment.currentRoom.getUserStatus() == 4 && (!TextUtils.isEmpty(fragment.currentRoom.getAgoraToken()) || !TextUtils.isEmpty(fragment.currentRoom.getChannelId()))) {
            LogUtil.log(FeaturedFragment.TAG, "开始加载直播");
            fragment.presenter.initAgora(fragment.getActivity(), fragment.context, fragment.currentRoom.getAgoraToken(), fragment.currentRoom.getChannelId(), layout);
        } else if (fragment.currentRoom.getUserStatus() == 2 && fragment.currentRoom.getLvbInfo() != null) {
            LogUtil.log(FeaturedFragment.TAG, "开始加载直播");
            if (fragment.currentRoom.getLvbInfo() != null) {
                fragment.presenter.initAgora(fragment.getActivity(), fragment.context, fragment.currentRoom.getLvbInfo().getAgoraToken(), fragment.currentRoom.getLvbInfo().getChannelId(), layout);
            }
        } else {
            LogUtil.log(FeaturedFragment.TAG, "啥也不加载");
        }
    }
}
