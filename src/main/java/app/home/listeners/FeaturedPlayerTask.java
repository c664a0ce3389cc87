package app.home.listeners;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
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

    public FeaturedPlayerTask(FeaturedFragment featuredFragment, RelativeLayout relativeLayout) {
        this.fragment = featuredFragment;
        this.layout = relativeLayout;
    }

    public final void run() {
        FeaturedFragment fragment2 = this.fragment;
        RelativeLayout relativeLayout = this.layout;
        if (fragment2.currentRoom.getUserStatus() == 1 && !TextUtils.isEmpty(fragment2.currentRoom.getMatchShowUrl())) {
            LogUtil.log(FeaturedFragment.TAG, "开始播放视频");
            PlayerView playerView = fragment2.rootView2.findViewById(R.id.video_view);
            String matchShowUrl = fragment2.currentRoom.getMatchShowUrl();
            if (matchShowUrl.endsWith(".m3u8")) {
                DebugLog.log("开始加载精选页面用户的视频流");
                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(fragment2.context, defaultBandwidthMeter, new DefaultHttpDataSourceFactory(Util.getUserAgent(fragment2.context, "ExoPlayerDemo"), defaultBandwidthMeter));
                fragment2.mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(matchShowUrl));
                AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
                FeaturedFragment featuredFragment = fragment2;
                featuredFragment.player = ExoPlayerFactory.newSimpleInstance(fragment2.context, new DefaultRenderersFactory(fragment2.context, 2), new DefaultTrackSelector(factory));
                playerView.setPlayer(fragment2.player);
                fragment2.player.setPlayWhenReady(true);
                fragment2.player.setRepeatMode(1);
                HlsMediaSource hlsMediaSource = fragment2.mediaSource;
                if (hlsMediaSource != null) {
                    fragment2.player.prepare(hlsMediaSource);
                }
                fragment2.player.addListener(new FeaturedPlayerListener(featuredFragment, playerView));
            }
        } else if (fragment2.currentRoom.getUserStatus() == 4 && (!TextUtils.isEmpty(fragment2.currentRoom.getAgoraToken()) || !TextUtils.isEmpty(fragment2.currentRoom.getChannelId()))) {
            LogUtil.log(FeaturedFragment.TAG, "开始加载直播");
            fragment2.presenter.initAgora(fragment2.getActivity(), fragment2.context, fragment2.currentRoom.getAgoraToken(), fragment2.currentRoom.getChannelId(), relativeLayout);
        } else if (fragment2.currentRoom.getUserStatus() == 2 && fragment2.currentRoom.getLvbInfo() != null) {
            LogUtil.log(FeaturedFragment.TAG, "开始加载直播");
            if (fragment2.currentRoom.getLvbInfo() != null) {
                fragment2.presenter.initAgora(fragment2.getActivity(), fragment2.context, fragment2.currentRoom.getLvbInfo().getAgoraToken(), fragment2.currentRoom.getLvbInfo().getChannelId(), relativeLayout);
            }
        } else {
            LogUtil.log(FeaturedFragment.TAG, "啥也不加载");
        }
    }
}
