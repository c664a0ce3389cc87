/*
 * Runs one-to-one video calls and, for call types 4 and 5, a call-like screen that plays a
 * recorded video beside the local camera. The call type from the intent decides how the peer and
 * callId are loaded, which layout shows first, and whether an invite is sent or an
 * EmqMessageHandler session is logged in. Callbacks from Agora, CallMessageManager and the billing
 * session move the call forward: enterRoom starts the clock and billing checks, onChargeEnd or the
 * receiving side sets startTime, and endCall reports the duration. The ended flag makes the end
 * path run once, and onDestroy cancels every timer and clears shared listeners. initListener uses
 * views found in initParams, so initParams must run first.
 */
package com.gartevia.show.ui.agora;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.ConversationInfoDaoDao;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.AgoraVideoRootBean;
import com.gartevia.show.bean.ConversationInfoDao;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.presenter.AgoraVideoPresenter;
import com.gartevia.show.ui.message.gift.GiftListFragment;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.session.DbManager;
import app.dialog.EvaluateDialog;
import app.dialog.GalleryDialog;
import app.dialog.RechargeDialog;
import app.dialog.RecommendDialog;
import app.view.LiveRoomCallback;
import app.zego.AgoraActivityDismissListener;
import app.zego.AgoraDismissFinishListener;
import app.zego.AgoraEvaluateCallback;
import app.zego.AgoraHangupCallback;
import app.zego.AgoraIncomeTimeoutTask;
import app.zego.AgoraInviteTimeoutTask;
import app.zego.AgoraManager;
import app.zego.AgoraMessageAdapter;
import app.zego.AgoraPayTimeoutTask;
import app.zego.CallMessageManager;
import app.zego.EmqMessageHandler;
import app.zego.LiveBillingListener;
import app.zego.NetworkQualityIconTask;
import app.zego.ZegoManager;
import app.util.AudioPlayer;
import app.util.CallLogUtil;
import app.util.CallTimer;
import app.util.ChatLogUploader;
import app.util.SpUtil;
import app.util.ToastHelper;
import app.util.ImageLoader;

import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AgoraVideoActivity extends BaseActivity<AgoraVideoPresenter> implements LiveRoomCallback,
        View.OnClickListener, CallMessageManager.ChatMessageListener, LiveBillingListener, CallMessageManager.CallStateListener {
    /**
     * Selects the side of the call: 1 makes enterRoom send the start-charge message and endCall
     * open the presenter dialog; any other value starts the income check and sets startTime at
     * once. Read from INTENT_KEY_ISPLAYER, default 1.
     */
    public int isPlayer = 1;
    public int callId;
    public int callType;
    public int toUserId;
    public int source;
    public String toNick;
    public String toHeadUrl;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public AgoraBean agoraBean;
    public TimerTask timeoutTask;
    public FrameLayout localContainer;
    public RelativeLayout remoteContainer;
    public RelativeLayout callingLayout;
    public RelativeLayout callLayout;
    public TextView attentionText;
    public ImageView muteIcon;
    public ImageView cameraIcon;
    public RecyclerView messageList;
    public EditText inputEdit;
    public RelativeLayout moreGroupsLayout;

    public boolean muted = false;
    public boolean cameraOff = false;
    public RechargeDialog goldDialog;

    /**
     * Zero until the call counts as connected; endCall uses a non-zero value to choose between
     * reporting a real duration and sending "00:00".
     */
    public long startTime;
    public boolean connected = false;
    /**
     * Set before any call to endCall so that close taps, hang-up messages, billing errors and
     * disconnects end the call only once.
     */
    public boolean ended = false;
    public AgoraMessageAdapter messageAdapter;
    /**
     * Screen height minus 265 dp, in pixels; touches above this line close the gift panel in
     * dispatchTouchEvent.
     */
    public int screenHeightLimit;
    public EmqMessageHandler callSession;
    public Timer billCheckTimer;
    public TimerTask billCheckTask;
    public String callDuration;
    public GiftListFragment giftFragment;
    public TextView chatIdText;
    public TextView timeText;
    public AudioPlayer ringer;
    public Timer timeoutTimer;
    public String videoUrl;
    public Timer requestTimer;
    public TimerTask requestTimeoutTask;
    public Timer incomeCheckTimer;
    public TimerTask incomeCheckTask;

    public ImageView mySignalIcon;
    public ImageView otherSignalIcon;

    /**
     * Handed to CallTimer in enterRoom; each message carries the formatted elapsed time as a
     * String in obj, shown on timeText, which is made visible on the first update.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips updates that arrive before initParams has found the view.
            if (timeText == null) return;
            if (timeText.getVisibility() == View.GONE) {
                timeText.setVisibility(View.VISIBLE);
            }
            String time = (String) msg.obj;
            timeText.setText(time);
        }
    };

    /**
     * Sets FLAG_SECURE before the layout is inflated, so the window content is kept out of
     * screenshots and non-secure displays during the call.
     */
    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_agora_video;
    }

    @Override
    public void initView() {
        // Logs an analytics event each time the screen's views are set up.
        FirebaseAnalytics.getInstance(context).logEvent("msg_viewTimes", null);
    }

    /**
     * Resets ImmersionBar, then applies a transparent white status bar; keyboardEnable lets the
     * layout move up when the soft keyboard opens over the chat input.
     */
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
        // Stops the uploader's pending timeout while this call is active; onDestroy later starts
        // an upload for this callId.
        ChatLogUploader.getInstance().cancelTimeout();
        chatIdText = (TextView) findViewById(R.id.tv_chatId);
        playerView = (PlayerView) findViewById(R.id.video_view);
        attentionText = (TextView) findViewById(R.id.calling_tv_attention);
        muteIcon = (ImageView) findViewById(R.id.calling_iv_mute);
        cameraIcon = (ImageView) findViewById(R.id.calling_iv_closeCamera);
        remoteContainer = (RelativeLayout) findViewById(R.id.remote_video_view_container);
        localContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        callLayout = (RelativeLayout) findViewById(R.id.relative_call);
        callingLayout = (RelativeLayout) findViewById(R.id.relative_calling);
        messageList = (RecyclerView) findViewById(R.id.recycler_message);
        inputEdit = (EditText) findViewById(R.id.calling_edit);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootView);
        ImageView giftIcon = (ImageView) findViewById(R.id.iv_gift);
        moreGroupsLayout = (RelativeLayout) findViewById(R.id.more_groups);
        ImageView smallImage = (ImageView) findViewById(R.id.iv_smallImg);
        ImageView bigImage = (ImageView) findViewById(R.id.iv_bigImg);
        timeText = (TextView) findViewById(R.id.tv_time);
        mySignalIcon = (ImageView) findViewById(R.id.iv_mySignal);
        otherSignalIcon = (ImageView) findViewById(R.id.iv_OtherSignal);
        // The gift button is found directly because no field keeps it; its clicks open the gift
        // panel in onClick.
        findViewById(R.id.calling_iv_gift).setOnClickListener(this);
        remoteContainer.setOnClickListener(this);
        localContainer.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        bindClickListeners();
    }

    /**
     * Loads the peer and call data for the intent's call type, fills the header views, and starts
     * the flow for that type.
     */
    @Override
    public void initListener() {
        // The type is also given to the presenter, which keeps its own copy and does not read this
        // field.
        callType = getIntent().getIntExtra("INTENT_KEY_TYPE", 0);
        presenter.setType(callType);
        // Types 4 and 5 take the peer from JSON saved in SpUtil under different keys, not from
        // intent extras, and fix callId at 0.
        if (callType == 4) {
            AgoraVideoRootBean agoraVideoRootBean;
            agoraVideoRootBean = (AgoraVideoRootBean) StringUtils.fromJson((String) SpUtil.get("SAVE_NOTIFICATION", ""), AgoraVideoRootBean.class);
            toUserId = agoraVideoRootBean.getUserId();
            toNick = String.valueOf(agoraVideoRootBean.getNick());
            toHeadUrl = agoraVideoRootBean.getHeadImg();
            // A callId of 0 makes handHup ignore remote hang-ups for these video-only types.
            callId = 0;
            videoUrl = agoraVideoRootBean.getVideoUrl();
        } else if (callType == 5) {
            AgoraVideoRootBean agoraVideoRootBean;
            agoraVideoRootBean = (AgoraVideoRootBean) StringUtils.fromJson((String) SpUtil.get("SAVE_MATH_VIDEO_ROOT", ""), AgoraVideoRootBean.class);
            toUserId = agoraVideoRootBean.getUserId();
            toNick = String.valueOf(agoraVideoRootBean.getNick());
            toHeadUrl = agoraVideoRootBean.getHeadImg();
            callId = 0;
            videoUrl = agoraVideoRootBean.getVideoUrl();
        } else {
            // For all other types the peer id defaults to 0 when the extra is missing; the name
            // and head URL may be null.
            toUserId = getIntent().getIntExtra("INTENT_KEY_TO_ID", 0);
            toNick = getIntent().getStringExtra("INTENT_KEY_TO_NICK");
            toHeadUrl = getIntent().getStringExtra("INTENT_KEY_TO_HEAD_URL");
        }
        presenter.setToUserId(toUserId);
        ImageView ivHead = (ImageView) findViewById(R.id.calling_iv_head);
        ImageView bg = (ImageView) findViewById(R.id.call_iv_bg);
        ImageView callingIvHead = (ImageView) findViewById(R.id.call_iv_head);
        ImageLoader.getInstance().loadImage(context, bg, toHeadUrl);
        ImageLoader.getInstance().loadImage(context, callingIvHead, toHeadUrl);
        ImageLoader.getInstance().loadCircleImage(context, ivHead, toHeadUrl);

        TextView userNick = (TextView) findViewById(R.id.calling_tv_name);
        TextView callUserNick = (TextView) findViewById(R.id.call_tv_name);
        TextView callToUserId = (TextView) findViewById(R.id.call_tv_hint);
        userNick.setText(toNick);
        callUserNick.setText(toNick);

        // Type 6 only enlarges the hint text to 18 sp; every type shows the same "Connecting..."
        // label.
        if (callType == 6) {
            callToUserId.setTextSize(18);
            callToUserId.setText("Connecting...");
        } else {
            callToUserId.setText("Connecting...");
        }

        messageAdapter = new AgoraMessageAdapter(context, toHeadUrl, toNick);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(messageAdapter);

        // Example: a 2000 px display with a density of 3 gives 265 dp = 795 px, so the limit is
        // 1205 px.
        screenHeightLimit = getWindowManager().getDefaultDisplay().getHeight() - AppUtils.dpToPx(context, 265);

        source = getIntent().getIntExtra("INTENT_KEY_SOURCE", 0);

        // Types 1, 2, 3 and 6 read ids and monitor settings from this bean, so the intent must
        // carry it for them.
        agoraBean = (AgoraBean) getIntent().getSerializableExtra("INTENT_KEY_DATA");
        // CallMessageManager keeps the current peer id while this screen is open; onDestroy sets
        // it back to 0.
        CallMessageManager.getInstance().peerUserId = toUserId;

        isPlayer = getIntent().getIntExtra("INTENT_KEY_ISPLAYER", 1);

        // Routes chat callbacks (onTextMessage, onErrorMessage, onCustomMessage) to this activity.
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);

        // Leaving this block early skips showing the call id, but still runs the attention check below
        setup:
        {
            switch (callType) {
                // Types 1 and 6 place the call: they start the 27-second timeout, ring, send an
                // invite and show callLayout until the peer joins.
                case 1://发起通话
                case 6:
                    startTimeoutTimer();
                    callId = agoraBean.getRecordId();
                    CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "发起通话====进入通话页面正常");
                    ringer = new AudioPlayer();
                    ringer.play(context);
                    presenter.setChatId(callId);
                    // The invite carries the bean, source and isPlayer so the peer can open its
                    // side of the call.
                    CallMessageManager.getInstance().sendCallInvite(2, agoraBean, source, isPlayer, String.valueOf(toUserId), toNick, toHeadUrl, null);
                    callLayout.setVisibility(View.VISIBLE);
                    CallMessageManager.getInstance().callStateListener = this;
                    requestTimer = new Timer();
                    // The null check schedules the invite timeout only once per activity;
                    // enterRoom and onDestroy cancel it.
                    if (requestTimeoutTask == null) {
                        try {
                            requestTimeoutTask = new AgoraInviteTimeoutTask(this);
                            // 27 * 1000 gives 27000 ms, the same delay startTimeoutTimer uses.
                            requestTimer.schedule(requestTimeoutTask, 27 * 1000);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 2:
                    startTimeoutTimer();
                    // Type 2 answers a call and takes callId from getChatId, while types 1, 3 and
                    // 6 use getRecordId.
                    callId = agoraBean.getChatId();
                    CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "接受通话====进入通话页面正常");
                    presenter.setChatId(callId);
                    // The session is created straight away for types 2 and 3; for types 1 and 6 it
                    // is created later in answer().
                    callSession = new EmqMessageHandler(callId, toUserId);
                    callingLayout.setVisibility(View.VISIBLE);
                    callSession.sendLoginCharge();
                    CallMessageManager.getInstance().callStateListener = this;
                    // The session's callbacks, such as onLoginSuccess, onChargeEnd and onIncome,
                    // return to this activity.
                    callSession.listener = this;
                    break;
                case 3:
                    startTimeoutTimer();
                    callId = agoraBean.getRecordId();
                    CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "女方速配发起通话====进入通话页面正常");
                    presenter.setChatId(callId);
                    callSession = new EmqMessageHandler(callId, toUserId);
                    callingLayout.setVisibility(View.VISIBLE);
                    callSession.sendLoginCharge();
                    CallMessageManager.getInstance().callStateListener = this;
                    callSession.listener = this;
                    break;
                case 4:
                    // Types 4 and 5 log with callId still 0 and never start the timeout timer; the
                    // call ends when the video finishes or on close.
                    CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "接受通话====机器人播放视频");
                    callingLayout.setVisibility(View.VISIBLE);
                    // Only the local camera preview runs; the remote container is hidden and the
                    // player view takes its place.
                    AgoraManager.getInstance().init(this);
                    AgoraManager.getInstance().startLocalVideo(localContainer);
                    playerView.setVisibility(View.VISIBLE);
                    remoteContainer.setVisibility(View.GONE);
                    // Playback goes through the app's video cache proxy instead of the raw URL.
                    String url = MyApplication.getVideoCacheProxy().getProxyUrl(videoUrl);
                    playVideo(url, playerView);
                    String data = (String) SpUtil.get("SAVE_NOTIFICATION", "");
                    if (TextUtils.isEmpty(data)) {
                        // With no saved notification the play flag is not written, and the
                        // labelled block is left before the call id is shown.
                        break setup;
                    }
                    AgoraVideoRootBean agoraVideoRootBean = (AgoraVideoRootBean) StringUtils.fromJson(data, AgoraVideoRootBean.class);
                    // Marks the saved notification as played and writes it back under the same
                    // key.
                    agoraVideoRootBean.setPlay(true);
                    String notificationJson = new Gson().toJson(agoraVideoRootBean);
                    SpUtil.put("SAVE_NOTIFICATION", notificationJson);
                    break;
                case 5:
                    CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "接受通话====机器人播放视频");
                    callingLayout.setVisibility(View.VISIBLE);
                    AgoraManager.getInstance().init(this);
                    AgoraManager.getInstance().startLocalVideo(localContainer);
                    playerView.setVisibility(View.VISIBLE);
                    remoteContainer.setVisibility(View.GONE);
                    String proxyUrl = MyApplication.getVideoCacheProxy().getProxyUrl(videoUrl);
                    playVideo(proxyUrl, playerView);
                    String agoraVideo = (String) SpUtil.get("SAVE_MATH_VIDEO_ROOT", "");
                    if (TextUtils.isEmpty(agoraVideo)) {
                        // Type 5 closes the screen when its saved match data is missing.
                        finish();
                        break setup;
                    }
                    // Parses the saved match data and writes it back as JSON under the same key
                    // without changing any field.
                    agoraVideoRootBean = (AgoraVideoRootBean) StringUtils.fromJson(agoraVideo, AgoraVideoRootBean.class);
                    String matchVideoJson = new Gson().toJson(agoraVideoRootBean);
                    SpUtil.put("SAVE_MATH_VIDEO_ROOT", matchVideoJson);
                    break;
            }

            // Types 4 and 5 show 0 here because their callId stays 0.
            chatIdText.setText(callId + "");
            currentCallId = callId;
        }

        // The follow button shows only when AppUtils has no key stored for this peer; onRoomClosed
        // hides it again.
        if (!AppUtils.hasUserKey(String.valueOf(toUserId))) {
            attentionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Schedules a single task that, 27000 ms later, sends a timeout message to the peer, closes
     * the screen and sets needShowAd; enterRoom and onDestroy cancel it.
     */
    public final void startTimeoutTimer() {
        timeoutTimer = new Timer();
        // A new Timer is created on each call, but the task is made and scheduled only while
        // timeoutTask is null.
        if (timeoutTask == null) {
            try {
                timeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        CallMessageManager.getInstance().sendTimeout(String.valueOf(toUserId), toNick, toHeadUrl, callId, null);
                        finish();
                        needShowAd = true;
                    }
                };
                timeoutTimer.schedule(timeoutTask, 27000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Cancels a task and its timer, skipping either one when it is null; a cancelled TimerTask
     * cannot be scheduled again.
     */
    public void cancelTask(TimerTask timertask, Timer timer) {
        if (timertask != null) timertask.cancel();
        if (timer != null) timer.cancel();
    }

    /**
     * 播放网络视频
     */
    public final void playVideo(String videoUrl, PlayerView playerView) {
        // Create the player
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Builds a SimpleExoPlayer with adaptive track selection and plays the URL as a single
        // progressive stream via ExtractorMediaSource in the given view.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        // Assigned to the field so onDestroy can stop and release it.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        DefaultBandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
        // Data is fetched with the user agent built from the "exoplayer_sample" name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "exoplayer_sample"), bandwidthMeter1);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // This is the MediaSource representing the media to be played.
        Uri uri = Uri.parse(videoUrl);
        // The last two arguments (event handler and listener) are null, so no source events are
        // reported.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // With repeat off the player reaches STATE_ENDED once, when the video finishes.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.prepare(videoSource);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // End of the video ends the simulated call: a toast, then the activity closes.
                if (playbackState == Player.STATE_ENDED) {
                    ToastHelper.showShortToast("Video call ended");
                    finish();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }
        });
    }

    /**
     * Ends the call. Callers set ended first, so this body runs once per activity.
     */
    public void endCall() {
        CallTimer.getInstance().stop();
        // A non-zero startTime means the call connected, through onChargeEnd on the isPlayer side
        // or enterRoom on the other, so a real duration is reported.
        if (startTime != 0) {
            // Points the chat store at the application context before opening its session.
            DbManager.ChatStore.context = MyApplication.instance;
            List<ConversationInfoDao> list = DbManager.ChatStore.getSession().conversationInfoDao
                    .queryBuilder().where(ConversationInfoDaoDao.Properties.Id.eq((long) toUserId)).list();
            // Only a conversation whose status is 1 is set back to 0; an empty result or another
            // status leaves the database unchanged.
            if (!list.isEmpty() && list.get(0) != null && list.get(0).getStatus() == 1) {
                ConversationInfoDao conversationInfoDao = list.get(0);
                conversationInfoDao.setStatus(0);
                try {
                    DbManager.ChatStore.getSession().conversationInfoDao.update(conversationInfoDao);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Kept in callDuration and sent to the peer as a custom text, for example "02:05".
            callDuration = formatDuration();
            CallMessageManager.getInstance().sendCustomText(callDuration, String.valueOf(toUserId), toNick, callId, toHeadUrl, null);
            // Uses the same end type 7 as onDisconnected. callSession is used without a null
            // check, so this path needs a session from initListener or answer().
            callSession.suspendWithEndType(7);
            ToastHelper.showShortToast("Video call ended");
            // The isPlayer side lets the presenter load its end-of-call dialog, which may lead to
            // onMicListUpdated; the other side closes at once.
            if (isPlayer == 1) {
                if (presenter != null) presenter.loadDialog(callId, toUserId);
                else finish();
            } else finish();
        } else {
            // A call that never connected is reported as "00:00" and handed to presenter.hangUp.
            CallMessageManager.getInstance().sendCustomText("00:00", String.valueOf(toUserId), toNick, callId, toHeadUrl, null);
            if (presenter != null) presenter.hangUp();
        }
    }

    /**
     * Called once the billing session has logged in; for every call type the same initAgora call
     * is made, as long as the presenter and agoraBean exist.
     */
    @Override
    public void onLoginSuccess() {
        if (callType == 1 || callType == 3) {
            if (presenter != null && agoraBean != null)
                presenter.initAgora(context, agoraBean, localContainer, remoteContainer, callType);
        } else {
            if (presenter != null && agoraBean != null)
                presenter.initAgora(context, agoraBean, localContainer, remoteContainer, callType);
        }
    }

    /**
     * Formats time since startTime as mm:ss; minutes are not capped at 59 and hours are not shown.
     */
    public final String formatDuration() {
        long milsec = System.currentTimeMillis() - startTime;
        // Example: 754000 ms gives min = 754000 / 60000 = 12 and sec = (754000 % 60000) / 1000 =
        // 34, so "12:34".
        long min = milsec / (1000 * 60);
        long sec = milsec % (1000 * 60) / 1000;
        String minStr, secStr;
        // Values 1 to 9 get a leading zero, 10 and up are used as they are, and 0 gives "00";
        // 125000 ms gives "02:05".
        if (min > 0 && min <= 9) {
            minStr = "0" + min;
        } else if (min > 9) {
            minStr = min + "";
        } else {
            minStr = "00";
        }
        if (sec > 0 && sec <= 9) {
            secStr = "0" + sec;
        } else if (sec > 9) {
            secStr = sec + "";
        } else {
            secStr = "00";
        }
        return minStr + ":" + secStr;
    }

    /**
     * Registers the controls that initParams does not set up itself; the camera button ends up
     * registered in both places.
     */
    public void bindClickListeners() {
        findViewById(R.id.calling_iv_closeCamera).setOnClickListener(this);
        findViewById(R.id.calling_iv_switchCamera).setOnClickListener(this);
        findViewById(R.id.call_tv_cancel).setOnClickListener(this);
        findViewById(R.id.calling_iv_send).setOnClickListener(this);
        findViewById(R.id.calling_iv_close).setOnClickListener(this);
    }

    /**
     * Hangs up on EventBus code 1006 when the part after the first "-" equals the peer id, so
     * "x-42" matches peer 42.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBus) {
        // The message must contain a "-", or split leaves no index 1.
        if (eventBus.getCode() == 1006 && eventBus.getMessage().split("-")[1].equals(String.valueOf(toUserId)))
            presenter.hangUp();
    }

    /**
     * 声网监听方法
     */
    @Override
    public void enterRoom(int uid) {
        if (!String.valueOf(uid).equals(String.valueOf(toUserId))) return;
        // Joins from other users are ignored; only the expected peer stops the ringer and the
        // invite and call timeouts.
        cancelTask(timeoutTask, timeoutTimer);
        if (ringer != null) ringer.stop();
        cancelTask(requestTimeoutTask, requestTimer);
        cancelTask(timeoutTask, timeoutTimer);

        // Starts the on-screen clock, which sends updates to handler.
        CallTimer.getInstance().start(handler, true);
        SpUtil.markCallUser(String.valueOf(toUserId));
        // The isPlayer side sends the start-charge message; its startTime is set later, in
        // onChargeEnd.
        if (isPlayer == 1) {
            CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "对方声网加入成功,付费方发送emq计费消息");
            callSession.sendStartCharge();
            billCheckTimer = new Timer();
            if (billCheckTask == null) {
                try {
                    billCheckTask = new AgoraPayTimeoutTask(this);
                    // The bill check runs getRequestBillCheckSec() seconds later, for example 30
                    // gives 30000 ms; onChargeEnd cancels it when the charge confirmation arrives
                    // first.
                    billCheckTimer.schedule(billCheckTask, agoraBean.getChatMonitorParam().getRequestBillCheckSec() * 1000);
                } catch (Exception e) {
                }
            }
        } else {
            CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "对方声网加入成功,收费方开始计时");
            incomeCheckTimer = new Timer();
            if (incomeCheckTask == null) {
                try {
                    incomeCheckTask = new AgoraIncomeTimeoutTask(this);
                    // The income check runs getIncomeCheckSec() seconds later; onIncome cancels it
                    // when income is reported first.
                    incomeCheckTimer.schedule(incomeCheckTask, agoraBean.getChatMonitorParam().getIncomeCheckSec() * 1000);
                } catch (Exception e) {
                }
            }
            // The receiving side counts the call as connected as soon as the peer joins.
            connected = true;
            startTime = System.currentTimeMillis();
        }
        // Type 2 already shows callingLayout from initListener, so there is nothing to switch.
        if (callType == 2) return;
        // Posting to the UI thread lets the layout swap run no matter which thread delivered
        // enterRoom.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callLayout.setVisibility(View.GONE);
                callingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called when the peer accepts an invite from types 1 or 6; it creates and logs in the billing
     * session that those types skipped in initListener.
     */
    @Override
    public void answer() {
        if (presenter == null) return;
        callSession = new EmqMessageHandler(callId, toUserId);
        callSession.sendLoginCharge();
        callSession.listener = this;
    }

    /**
     * Only logs the rejection; closing is left to other callbacks or the timeout task.
     */
    @Override
    public void reject() {
        CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "收到对方拒绝通话回调");
    }

    /**
     * Incoming text is passed to the presenter's googleTranslate instead of being added to the
     * list here.
     */
    @Override
    public void onTextMessage(String text, boolean isSend) {
        if (presenter == null) return;
        presenter.googleTranslate(text);
    }

    /**
     * Adds the text to the chat list as a received message.
     */
    @Override
    public void onErrorMessage(String text) {
        if (messageAdapter != null) messageAdapter.addMessage(text, false);
    }

    @Override
    public void onBeansChanged(int coins) {
    }

    @Override
    public void onGoldChanged(int coins) {
    }

    /**
     * Logs the income event and cancels the income check so AgoraIncomeTimeoutTask does not fire.
     */
    @Override
    public void onIncome(int coins, int plank) {
        CallLogUtil.submitCallLogDetail(agoraBean.getRecordId(), String.valueOf(toUserId), "消息ID：" + agoraBean.getRecordId() + "视频===用户：" + MyApplication.instance.getUserDataBean().getUserId() + "收费方加入频道成功后30秒内成功收到服务器的收入信息");
        cancelTask(incomeCheckTask, incomeCheckTimer);
    }

    @Override
    public void onStarsIncome(int stars) {
    }

    /**
     * On the UI thread, sends a cancel, suspends the session with end type 7 and asks the
     * presenter to hang up; ended is not changed here.
     */
    @Override
    public void onDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallMessageManager.getInstance().sendCancel(String.valueOf(toUserId), toNick, toHeadUrl, callId, null);
                callSession.suspendWithEndType(7);
                ToastHelper.showShortToast("Video Cancel");
                if (presenter != null) presenter.hangUp();
            }
        });
    }

    /**
     * Agora reports the local user as uid 0, so that entry updates mySignalIcon and any other uid
     * updates the peer's icon.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (uid == 0) {
            ImageView imageView = mySignalIcon;
            runOnUiThread(new NetworkQualityIconTask(AgoraVideoActivity.this, txQuality, rxQuality, imageView));
        } else {
            ImageView imageView = otherSignalIcon;
            runOnUiThread(new NetworkQualityIconTask(AgoraVideoActivity.this, txQuality, rxQuality, imageView));
        }
    }

    /**
     * A touch-down above screenHeightLimit, while the gift panel is open, hides the panel; the
     * event is still dispatched as normal.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With a limit of 1205 px, a tap at y = 800 closes the panel and a tap at y = 1500
            // leaves it open.
            if (giftFragment != null && moreGroupsLayout.getVisibility() == View.VISIBLE && event.getY() - screenHeightLimit < 0)
                moreGroupsLayout.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles every control registered in initParams and bindClickListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the keyboard, then shows the gift list in the more_groups container.
            case R.id.calling_iv_gift:
                AppUtils.hideKeyboard(this);
                // The fragment is created once and reused each time the panel opens.
                if (giftFragment == null) giftFragment = new GiftListFragment();
                moreGroupsLayout.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.more_groups, giftFragment);
                // commitAllowingStateLoss keeps the commit from throwing if the state has already
                // been saved.
                transaction.commitAllowingStateLoss();
                break;
            // Flips muted and its icon, then passes the new state to AgoraManager, so each tap
            // alternates.
            case R.id.calling_iv_mute:
                if (muted) {
                    muted = false;
                    muteIcon.setImageResource(R.drawable.mute);
                } else {
                    muteIcon.setImageResource(R.drawable.mute_no);
                    muted = true;
                }
                AgoraManager.getInstance().muteLocalAudio(muted);
                break;
            // cameraOff true stops sending local video to the peer through the engine; the preview
            // is not removed.
            case R.id.calling_iv_closeCamera: {
                if (cameraOff) {
                    cameraOff = false;
                    cameraIcon.setImageResource(R.drawable.close_camera);
                } else {
                    cameraIcon.setImageResource(R.drawable.open_camera);
                    cameraOff = true;
                }
                RtcEngine rtcEngine = AgoraManager.getInstance().engine;
                if (rtcEngine != null) {
                    // When the engine is null only the flag and icon change.
                    rtcEngine.muteLocalVideoStream(cameraOff);
                }
                break;
            }
            case R.id.calling_iv_switchCamera: {
                RtcEngine rtcEngine = AgoraManager.getInstance().engine;
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
            }
            // Cancels an outgoing call before it connects: sends a cancel, marks needShowAd and
            // closes the screen.
            case R.id.call_tv_cancel:
                needShowAd = true;
                CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "取消视频通话");
                CallMessageManager.getInstance().sendCancel(String.valueOf(toUserId), toNick, toHeadUrl, callId, null);
                finish();
                break;
            // Blank input is ignored; otherwise the field is cleared, the text is shown as sent
            // and the presenter sends it.
            case R.id.calling_iv_send:
                String content = StringUtils.getText(inputEdit);
                if (TextUtils.isEmpty(content)) return;
                inputEdit.setText("");
                messageAdapter.addMessage(content, true);
                presenter.sendText(content, toNick, toHeadUrl, String.valueOf(toUserId));
                break;
            // Types 4 and 5 only close the screen, because no billing session or peer call exists.
            case R.id.calling_iv_close:
                if (callType == 4 || callType == 5) {
                    ToastHelper.showShortToast("Video call ended");
                    finish();
                    return;
                }
                // The ended flag makes a second tap do nothing once endCall has started.
                if (ended) return;
                CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "主动发起挂断视频通话");
                ended = true;
                endCall();
                break;
            // Asks the presenter to follow the peer.
            case R.id.calling_tv_attention:
                if (TextUtils.isEmpty(String.valueOf(toUserId))) return;
                if (presenter != null) {
                    presenter.watch(String.valueOf(toUserId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends the call only when the hang-up is for this call; callId 0 (types 4 and 5) never
     * matches.
     */
    @Override
    public void handHup(int callId) {
        if (this.callId != 0 && this.callId == callId) {
            if (ended) return;
            ended = true;
            endCall();
        }
    }

    /**
     * Chooses the dialog shown after a call: mode 0 is the evaluation dialog, mode 1 the
     * recommendation list from uidArr, and any other mode a gallery dialog.
     */
    @Override
    public void onMicListUpdated(int mode, JSONArray uidArr) {
        // The evaluation text puts the mm:ss duration into the hint_str6 format string.
        if (mode == 0) {
            EvaluateDialog evaluateDialog = new EvaluateDialog(this, String.format(AppUtils.getString(R.string.hint_str6), formatDuration()),
                    callId, String.valueOf(toUserId));
            AgoraEvaluateCallback agoraEvaluateCallback = new AgoraEvaluateCallback(this, evaluateDialog);
            // The dialog is not shown when its activity is finishing.
            if (!((Activity) evaluateDialog.context).isFinishing()) {
                evaluateDialog.resultListener = agoraEvaluateCallback;
                evaluateDialog.show();
            }
        } else if (mode == 1) {
            // The dismiss listener and close callback send the dialog's outcome back to this
            // activity.
            RecommendDialog recommendDialog = new RecommendDialog(context, uidArr);
            recommendDialog.setOnDismissListener(new AgoraDismissFinishListener(this));
            recommendDialog.closeCallback = new AgoraHangupCallback(this);
            recommendDialog.show();
        } else {
            GalleryDialog dialog = new GalleryDialog(context);
            dialog.setOnDismissListener(new AgoraActivityDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Handles error codes from the billing flow; codes not listed below are ignored.
     */
    @Override
    public void onError(int code, String msg) {
        switch (code) {
            // -1003 and -1002 end the call once, and -1003 also shows a toast.
            case -1003:
                if (ended) return;
                ended = true;
                ToastHelper.showShortToast("Gold inadequate");
                endCall();
                break;
            case -1002:
                if (ended) return;
                ended = true;
                endCall();
                break;
            case -3003:
                // -3003 closes the recharge dialog opened by -3002 and drops the reference.
                if (goldDialog != null && goldDialog.isShowing()) {
                    goldDialog.dismiss();
                    goldDialog = null;
                }
                break;
            case -3004:
                ToastHelper.showShortToast("The call will end after 30s. Please ensure the balance of gold coins to ensure smooth video call");
                break;
            case -3000:
                ToastHelper.showShortToast("Gold coins are about to run out, please recharge");
                break;
            case -3002:
                ToastHelper.showShortToast("Gold coins are about to run out, please recharge");
                // The dialog is kept in goldDialog so -3003 or onDestroy can dismiss it.
                goldDialog = RechargeDialog.getInstance(context, true);
                goldDialog.show();
                // The activity is set on the dialog after show() has been called.
                goldDialog.activity = this;
                StringBuilder builder = new StringBuilder();
                StringUtils.bindUser(MyApplication.instance, builder, "", goldDialog);
                break;
        }
    }

    @Override
    public void onCustomMessage(V2TIMMessage tlv, boolean isSend) {
    }

    /**
     * Ends the call once for any disconnect code; codes 2, 6 and 0 also send a cancel to the peer
     * and show the network toast.
     */
    @Override
    public void onDisconnect(int code) {
        if (ended) return;
        ended = true;
        if (code == 2 || code == 6 || code == 0) {
            CallMessageManager.getInstance().sendCancel(String.valueOf(toUserId), toNick, toHeadUrl, callId, null);
            ToastHelper.showShortToast(AppUtils.getString(R.string.network_connection));
        }
        // Runs for every code that reaches this point, including those that skip the cancel.
        endCall();
    }

    /**
     * Releases the call's resources in order: dialog, ringer, timers, billing session, player,
     * clock and shared listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goldDialog != null && goldDialog.isShowing()) {
            goldDialog.dismiss();
        }
        if (ringer != null) ringer.stop();
        // Runs whether or not the peer joined, so any timeout still pending does not fire after
        // the screen is gone.
        cancelTask(requestTimeoutTask, requestTimer);
        cancelTask(timeoutTask, timeoutTimer);
        if (callSession != null) callSession.release();
        if (player != null) {
            player.stop();
            player.release();
        }
        CallTimer.getInstance().stop();
        // Clears the shared peer id so CallMessageManager no longer points at this call.
        CallMessageManager.getInstance().peerUserId = 0;
        // Listeners are cleared only if they still point here, so a listener set by another screen
        // stays in place.
        if (CallMessageManager.getInstance().chatMessageListener == this) {
            CallMessageManager.getInstance().setTrTcOnImMessageListener(null);
        }
        if (CallMessageManager.getInstance().callStateListener == this) {
            CallMessageManager.getInstance().callStateListener = null;
        }
        cancelTask(billCheckTask, billCheckTimer);
        cancelTask(incomeCheckTask, incomeCheckTimer);

        CallLogUtil.submitCallLogDetail(callId, String.valueOf(toUserId), "通话页面正常关闭");

        // Creates the Zego engine through ZegoManager once this call screen has closed.
        ZegoManager.getInstance().createEngine();

        // Starts an upload of this call's chat log for the callId and peer.
        ChatLogUploader.getInstance().fetchTokenAndUpload(String.valueOf(callId), toUserId);

    }

    /**
     * Confirms charging on the isPlayer side: the call now counts as connected and startTime is
     * set, so endCall reports a real duration.
     */
    @Override
    public void onChargeEnd() {
        connected = true;
        // The duration counts from this confirmation, not from when the peer joined in enterRoom.
        startTime = System.currentTimeMillis();
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);
        // Cancels the bill check so AgoraPayTimeoutTask does not fire once charging is confirmed.
        cancelTask(billCheckTask, billCheckTimer);
    }

    @Override
    public void onChargeStop() {
    }

    /**
     * Hides the follow button.
     */
    @Override
    public void onRoomClosed() {
        attentionText.setVisibility(View.GONE);
    }

}
