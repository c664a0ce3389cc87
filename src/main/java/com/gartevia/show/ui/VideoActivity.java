/*
 * Plays one video from the url extra on repeat in an ExoPlayer shown in the video_view PlayerView,
 * with a report button handled by UserOperateClickListener. initView attaches the player to
 * playerView, which initParams binds, so initParams must have run first. Playback stops in
 * onPause, starts again on later onResume calls, and the player is released in onDestroy.
 */
package com.gartevia.show.ui;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.ui.listeners.ErrorToastPlayerListener;
import app.ui.listeners.SilentPlayerListener;
import app.ui.listeners.UserOperateClickListener;
import app.util.CachingDataSourceFactory;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class VideoActivity extends BaseActivity {
    public String videoUrl;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public PlayerView playerView;
    /**
     * Stays false until the first onResume, so that first call does not touch playback, which
     * initView has already started.
     */
    public boolean resumed = false;
    public PopupWindow popupWindow;
    public ImageView reportButton;
    public String nickname;
    public String userId;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume after creation; later resumes restart the playback that onPause
        // stopped.
        if (player != null && resumed) {
            player.setPlayWhenReady(true);
        }
        resumed = true;
    }

    @Override
    public void initView() {
        videoUrl = getIntent().getStringExtra("url");
        nickname = getIntent().getStringExtra("nick");
        userId = getIntent().getStringExtra("userId");
        // The player is built only once; a repeated call reuses the existing one.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this,
                    new DefaultRenderersFactory(this)).build();
            player.addListener(new SilentPlayerListener(this));
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
        }
        player.addListener(new ErrorToastPlayerListener(this));
        // Media is read through CachingDataSourceFactory with a default FactoryConfig.
        CachingDataSourceFactory.FactoryConfig config=new CachingDataSourceFactory.FactoryConfig();
        CachingDataSourceFactory dataSourceFactory = new CachingDataSourceFactory(config);
        mediaSource= new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        // REPEAT_MODE_ALL makes the single clip loop indefinitely.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // prepare starts loading the source, and playback begins because playWhenReady was set
        // when the player was created.
        player.prepare(mediaSource);
    }
    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }
    @Override
    public void initParams() {
        initBackButton();
        playerView = (PlayerView) findViewById(R.id.video_view);
        reportButton = (ImageView) findViewById(R.id.tv_report);
        reportButton.setOnClickListener(new UserOperateClickListener(this));
    }
    @Override
    public void initListener() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }
}
