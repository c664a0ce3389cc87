/*
 * Runs one side of a one-to-one paid video call on the ZEGO Express engine. It shows the local
 * camera and the peer's stream, relays text chat and gifts, shows the call timer and tears the
 * call down. initListener reads the extras packed by start and begins preview, publishing and
 * playback. It then either shows the in-call layout at once or rings and waits for an answer with
 * a 27-second timeout. The activity registers itself on the shared CallMessageManager and
 * ZegoManager singletons, whose callbacks (answer, handHup, onDisconnect, onError, onChargeStop)
 * drive the call. Most paths into hangUp set isHangingUp first, so a second signal is ignored.
 */
package com.gartevia.show.ui.agora;

import com.gyf.immersionbar.ImmersionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.faceunity.nama.entity.BeautyCache;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.widget.data.FaceUnityDataFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.ConversationInfoDaoDao;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ConversationInfoDao;
import com.gartevia.show.bean.EmqMessage;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.ZeGoVideoPresenter;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.view.RoomStateCallback;
import app.dialog.BackAudioLiveDialog;
import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;
import app.dialog.ConfirmCancelCallback;
import app.dialog.RecommendDialog;
import app.dialog.EvaluateDialog;
import app.dialog.GalleryDialog;
import app.zego.LiveBillingListener;
import app.zego.CallMessageManager;
import app.zego.EmqMessageHandler;
import app.zego.ZegoManager;
import app.zego.ZeGoCancelTask;
import app.zego.ZeGoInviteTimeoutTask;
import app.zego.ZeGoActivityDismissListener;
import app.zego.ZeGoHangupCallback;
import app.zego.ZeGoDismissFinishListener;
import app.zego.ZeGoEvaluateCallback;
import app.zego.AgoraMessageAdapter;
import app.chat.GiftPopupWindow;
import app.session.DbManager;
import app.util.CallLogUtil;
import app.util.CallTimer;
import app.util.ToastHelper;
import app.util.ChatLogUploader;
import app.util.GiftEffectPlayer;
import app.util.ActivityStack;
import app.util.AudioPlayer;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the room, billing, message, call-state and stream listener callbacks. The fields hold
 * the bound views, the call identity taken from the intent and the call-state flags that these
 * callbacks share.
 */
public class ZeGoVideoActivity extends BaseActivity<ZeGoVideoPresenter> implements RoomStateCallback, View.OnClickListener, CallMessageManager.ChatMessageListener, LiveBillingListener, CallMessageManager.CallStateListener, ZegoManager.StreamListener {
    public static final int DEFAULT_FLAG = 0;
    public FrameLayout playFrame;
    public TextureView playView;
    public FrameLayout previewFrame;
    public TextureView previewView;
    public RelativeLayout callLayout, callingLayout;
    public ImageView muteIcon;
    public ImageView closeCameraIcon;
    public RecyclerView messageList;
    public EditText messageInput;
    public AgoraMessageAdapter messageAdapter;
    public TextView attentionText;
    public RelativeLayout rootLayout;
    public ImageView giftIcon;
    public TextView timeText;

    /**
     * Call identity, filled from the CallUserBean extra in initListener. chatId is chosen there
     * from the AgoraBean, depending on the call type and the match flag.
     */
    public String toUserHeadUrl;
    public int toUserId;
    public String toUserNick;
    public int chatId;
    public AgoraBean agoraBean;
    public int callSource;
    public int callType;
    public boolean isMatch;

    /**
     * The mm:ss text that hangUp builds with formatElapsedTime and sends to the peer as the call
     * summary.
     */
    public String callDuration;
    /**
     * Set to true only in onChargeStop, when it starts the timer.
     */
    public boolean callStarted = false;
    /**
     * Guard set before hangUp by handHup, the close button, onDisconnect and the -1002 and -1003
     * error codes, so a repeated hang-up signal is ignored.
     */
    public boolean isHangingUp = false;
    /**
     * Defaults to 1, both here and when the intent has no value. In hangUp, a value of 1 loads the
     * end-of-call dialog through the presenter instead of finishing at once.
     */
    public int isPlayer = 1;

    /**
     * Packs the call data into intent extras under the keys that initListener reads back. Both
     * beans travel as Serializable extras.
     */
    public static void start(AgoraBean agoraBean, CallUserBean callUserBean, int isPlayer, Context context) {
        Intent intent = new Intent(context, ZeGoVideoActivity.class);
        intent.putExtra("agoraBean", agoraBean);
        intent.putExtra("callUserBean", callUserBean);
        intent.putExtra("isPlayer", isPlayer);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Wires these buttons to onClick, which dispatches on the view id.
        findViewById(R.id.calling_iv_closeCamera).setOnClickListener(this);
        findViewById(R.id.calling_iv_switchCamera).setOnClickListener(this);
        findViewById(R.id.call_tv_cancel).setOnClickListener(this);
        findViewById(R.id.calling_iv_send).setOnClickListener(this);
        findViewById(R.id.calling_iv_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // FLAG_SECURE is set on the window before the layout id is returned. It keeps the call
        // screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_zego_video;
    }

    @Override
    public void initView() {
        // Logs one analytics event, with no parameters, each time the screen is built.
        FirebaseAnalytics.getInstance(context).logEvent("msg_viewTimes", null);
    }

    @Override
    public void initStatusBar() {
        // Clears any earlier ImmersionBar settings first, then applies a transparent white status
        // bar. keyboardEnable lets the layout adjust to the soft keyboard so the chat input stays
        // reachable.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        // Cancels the pending timeout on the shared ChatLogUploader while the call screen is open;
        // onDestroy later starts the upload.
        ChatLogUploader.getInstance().cancelTimeout();
        chatIdText = findViewById(R.id.tv_chatId);
        // Both TextureViews are created in code rather than in the layout, so the preview-frame
        // click handler can move them between the two frames. playView shows the peer and
        // previewView shows the local camera.
        playView = new TextureView(ZeGoVideoActivity.this);
        playFrame = findViewById(R.id.framePlay);
        playFrame.addView(playView);
        previewView = new TextureView(ZeGoVideoActivity.this);
        previewFrame = findViewById(R.id.framePreview);
        previewFrame.addView(previewView);
        attentionText = findViewById(R.id.calling_tv_attention);
        muteIcon = findViewById(R.id.calling_iv_mute);
        closeCameraIcon = findViewById(R.id.calling_iv_closeCamera);
        callLayout = findViewById(R.id.relative_call);
        callingLayout = findViewById(R.id.relative_calling);
        messageList = findViewById(R.id.recycler_message);
        messageInput = findViewById(R.id.calling_edit);
        rootLayout = findViewById(R.id.rootView);
        giftIcon = findViewById(R.id.iv_gift);
        ImageView iv_smallImg = findViewById(R.id.iv_smallImg);
        ImageView iv_bigImg = findViewById(R.id.iv_bigImg);
        timeText = findViewById(R.id.tv_time);
        mySignalIcon = findViewById(R.id.iv_mySignal);
        faceUnityView = findViewById(R.id.fu_view);
        otherSignalIcon = findViewById(R.id.iv_OtherSignal);

        findViewById(R.id.calling_iv_gift).setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        closeCameraIcon.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        previewFrame.setOnClickListener(this);

        // Gift effects use two channels: the Lottie-based GiftEffectPlayer for animations and
        // GiftControl for banner rows inside the ll_gift_parent container, with hide mode off.
        giftLottieView = findViewById(R.id.lottie_gift);
        giftAnimator = new GiftEffectPlayer(giftLottieView);
        giftControl = new GiftControl(context);
        LinearLayout giftLayout = findViewById(R.id.ll_gift_parent);
        giftControl.setGiftLayout(giftLayout, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
    }

    /**
     * Signal icons that the player and publisher quality callbacks update.
     */
    public ImageView mySignalIcon, otherSignalIcon;
    public GiftEffectPlayer giftAnimator;
    public LottieAnimationView giftLottieView;
    public GiftControl giftControl;
    public TextView chatIdText;
    public FaceUnityView faceUnityView;
    public FaceUnityDataFactory faceUnityFactory;

    /**
     * Invite timeout for outgoing calls. answer cancels both the task and the timer, and onDestroy
     * cancels them again.
     */
    public Timer timeoutTimer;
    public TimerTask timeoutTask;

    /**
     * Per-call message handler, built only after chatId is final. It is released in onDestroy.
     */
    public EmqMessageHandler callManager;
    /**
     * Ringback player, created only on the outgoing path and stopped by answer or onDestroy.
     */
    public AudioPlayer ringPlayer;

    @Override
    public void initListener() {
        // Requires both extras put by start; pushData is dereferenced with no null check.
        agoraBean = (AgoraBean) getIntent().getSerializableExtra("agoraBean");
        CallUserBean pushData = (CallUserBean) getIntent().getSerializableExtra("callUserBean");
        callType = pushData.getType();

        toUserId = pushData.getToUserId();
        toUserNick = pushData.getToUserNick();
        isMatch = pushData.isMatch();
        toUserHeadUrl = pushData.getToUserHeadUrl();
        callSource = pushData.getSource();
        isPlayer = getIntent().getIntExtra("isPlayer", 1);
        // The presenter receives the peer id here and the AgoraBean below, before any send,
        // translate or follow request reaches it.
        presenter.setToUserId(toUserId);

        ImageView iv_head = findViewById(R.id.calling_iv_head);
        ImageView call_iv_bg = findViewById(R.id.call_iv_bg);
        ImageView call_iv_head = findViewById(R.id.call_iv_head);
        ImageLoader.getInstance().loadImage(context, call_iv_bg, toUserHeadUrl);
        ImageLoader.getInstance().loadImage(context, call_iv_head, toUserHeadUrl);
        ImageLoader.getInstance().loadCircleImage(context, iv_head, toUserHeadUrl);
        TextView calling_tv_name = findViewById(R.id.calling_tv_name);
        TextView call_tv_name = findViewById(R.id.call_tv_name);
        calling_tv_name.setText(toUserNick);
        call_tv_name.setText(toUserNick);

        messageAdapter = new AgoraMessageAdapter(context, toUserHeadUrl, toUserNick);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(messageAdapter);

        presenter.setmAgoraBean(agoraBean);

        // Registers this activity on the shared singletons: the peer id, the call-state listener,
        // the IM message listener and the ZEGO stream listener. onDestroy clears them only while
        // callStateListener still points here.
        CallMessageManager.getInstance().peerUserId = toUserId;
        CallMessageManager.getInstance().callStateListener = this;
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);
        ZegoManager.getInstance().setStateListener(this);
        LogUtil.log("ZeGoManager", "\u8bbe\u7f6e\u76f4\u64ad\u76d1\u542c");
        // Restore the saved beauty settings, if any
        BeautyCache mBeautyData;
        // The cache is a Gson JSON string of BeautyCache. When present it seeds both the data
        // factory and the FaceUnity panel; otherwise both start from defaults.
        String cache = (String) SpUtil.get("beautyCache", "");
        if (!TextUtils.isEmpty(cache)) {
            mBeautyData = new Gson().fromJson(cache, BeautyCache.class);
            faceUnityFactory = new FaceUnityDataFactory(0, mBeautyData);
            faceUnityView.bindDataFactory(faceUnityFactory, mBeautyData);
        } else {
            faceUnityFactory = new FaceUnityDataFactory(0);
            faceUnityView.bindDataFactory(faceUnityFactory);
        }
        // Runs after either branch, so the renderer is bound whichever factory was built.
        faceUnityFactory.bindCurrentRenderer();

        // Media starts before the call-type branch, so preview, publishing to the push channel and
        // playback of the peer's channel run even while an outgoing call still rings. loginSuccess
        // repeats these three calls.
        ZegoManager.getInstance().startPreview(previewView, 0);
        ZegoManager.getInstance().startPublishing(agoraBean.getChannelIdToPush());
        ZegoManager.getInstance().startPlayingWithView(agoraBean.getChannelId(), playView);
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "type====" + callType);

        // Types 1 and 6 take the ringing path; any other type is treated as an accepted call.
        // Example: type 2 shows the in-call layout, takes chatId from getRecordId when matched and
        // from getChatId otherwise, and starts the timer at once.
        if (callType != 1 && callType != 6) {
            callingLayout.setVisibility(View.VISIBLE);
            if (isMatch) {
                chatId = agoraBean.getRecordId();
            } else {
                chatId = agoraBean.getChatId();
            }
            presenter.setChatId(chatId);

            // A nonzero callStartTime turns onChargeStop into a no-op for this path and sends
            // hangUp down its full-teardown branch.
            callStartTime = System.currentTimeMillis();
            CallTimer.getInstance().start(timerHandler, true);
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u63a8\u6d41\u5730\u5740====" + agoraBean.getChannelIdToPush());
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u62c9\u6d41\u5730\u5740====" + agoraBean.getChannelId());
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u63a5\u53d7\u901a\u8bdd====\u8fdb\u5165\u673a\u6784\u901a\u8bdd\u9875\u9762\u6b63\u5e38====\u5df2\u5f00\u59cb\u6b63\u5e38\u63a8\u6d41\u62c9\u6d41");
        } else {
            // Outgoing call: ring and wait for the other side to answer
            callLayout.setVisibility(View.VISIBLE);
            // The ringing path always uses the record id as chatId.
            chatId = agoraBean.getRecordId();
            presenter.setChatId(chatId);
            ringPlayer = new AudioPlayer();
            ringPlayer.play(context);
            // The timeout task is scheduled only once, 27000 ms after entry; answer cancels it if
            // the peer replies first. Any scheduling exception is swallowed, and the call then has
            // no timeout.
            timeoutTimer = new Timer();
            if (timeoutTask == null) {
                try {
                    timeoutTask = new ZeGoInviteTimeoutTask(this);
                    timeoutTimer.schedule(timeoutTask, 27000L);
                } catch (Exception ignore) {
                }
            }
            // Sends the paid invite, carrying both the push and the play channel ids from the
            // AgoraBean, along with the caller's source and isPlayer values.
            CallMessageManager.getInstance().sendCallInvitePaid(2, agoraBean, callSource, isPlayer, String.valueOf(toUserId), toUserNick, toUserHeadUrl, agoraBean.getUseVersion(), agoraBean.getChannelIdToPush(), agoraBean.getChannelId(), null);
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u63a8\u6d41\u5730\u5740====" + agoraBean.getChannelIdToPush());
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u62c9\u6d41\u5730\u5740====" + agoraBean.getChannelId());
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u53d1\u8d77\u901a\u8bdd====\u8fdb\u5165\u673a\u6784\u901a\u8bdd\u9875\u9762\u6b63\u5e38====\u5df2\u5f00\u59cb\u6b63\u5e38\u63a8\u6d41\u62c9\u6d41");
        }
        // The handler gets the final chatId and peer id. Its listener is this activity, and
        // startPing is called once here.
        callManager = new EmqMessageHandler(chatId, toUserId);
        callManager.listener = this;
        callManager.startPing();
        // The chatId label and the shared BaseActivity.currentCallId both take the chosen chatId.
        chatIdText.setText(chatId + "");
        BaseActivity.currentCallId = chatId;
        // The follow button is shown only when the peer is not already followed; onStateReset
        // hides it again.
        if (!AppUtils.isFollowed(String.valueOf(toUserId))) {
            attentionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean){
        // Code 1006 events carry a dash-separated message whose second part is a chat id. Only a
        // match with this call closes the screen through ZeGoCancelTask. Example: the message
        // "x-1234" closes it only when chatId is 1234.
        if (eventBusBean.getCode() == 1006 && eventBusBean.getMessage().split("-")[1].equals(String.valueOf(chatId))){
            runOnUiThread(new ZeGoCancelTask(this));
        }
    }

    /**
     * Ends the call in one of two ways, chosen by callStartTime. Zero means timing never started,
     * so only a 00:00 summary is sent and the screen is cancelled. Otherwise it resets the
     * conversation status, sends the elapsed time, stops the streams and runs the end-of-call
     * flow. It does not check isHangingUp itself.
     */
    public void hangUp() {
        // The shared timer stops first, so timerHandler gets no more ticks during teardown.
        CallTimer.getInstance().stop();
        if (callStartTime != 0) {
            MyApplication myApplication = MyApplication.instance;
            DbManager.ChatStore.application = myApplication;
            QueryBuilder<ConversationInfoDao> chatCon = DbManager.ChatStore.getInstance().conversationDao.queryBuilder();
            Property property = ConversationInfoDaoDao.Properties.Id;
            Long id = Long.valueOf(toUserId);
            // Looks up the conversation whose id equals the peer user id and uses only the first
            // result. A status of 1 is reset to 0; update failures are printed and ignored.
            chatCon.where(property.eq(id));
            List<ConversationInfoDao> conversationInfoDaoList = chatCon.list();
            if (!conversationInfoDaoList.isEmpty()) {
                if (conversationInfoDaoList.get(0) != null && conversationInfoDaoList.get(0).getStatus() == 1) {
                    ConversationInfoDao conversationInfoDao = conversationInfoDaoList.get(0);
                    conversationInfoDao.setStatus(0);
                    try {
                        DbManager.ChatStore.getInstance().conversationDao.update(conversationInfoDao);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Example: a call that started 125300 ms ago gives 02:05, which is sent to the peer as
            // a custom text, after which the handler is suspended with end type 7.
            callDuration = formatElapsedTime();
            CallMessageManager.getInstance().sendCustomText(callDuration, String.valueOf(toUserId), toUserNick, chatId, toUserHeadUrl, null);
            callManager.suspendWithEndType(7);
            // Stop the streams and leave the room
            ZegoManager instance = ZegoManager.getInstance();
            String channelId = agoraBean.getChannelId();
            // The stream listener is cleared first, so later ZegoManager stream callbacks no
            // longer reach this closing activity. The engine calls are skipped when no engine
            // exists, and logout uses the play channel id as the room id.
            instance.setStateListener(null);
            ZegoExpressEngine engine = instance.zegoEngine;
            if (engine != null) {
                engine.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION3);
                engine.stopPreview();
                engine.stopPlayingStream(channelId);
                engine.stopPublishingStream(ZegoPublishChannel.MAIN);
                engine.logoutRoom(channelId);
            }
            ToastHelper.showShortToast("Video call ended");
            // When a LiveAudioPageActivity is on the stack, the user is asked first. Confirm just
            // finishes; cancel posts event 1026 and then continues like the plain branch below.
            if (ActivityStack.getInstance().contains(LiveAudioPageActivity.class)) {
                BackAudioLiveDialog dialog = new BackAudioLiveDialog(context);
                dialog.setConfirmCancelCallback(new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                        EventBusBean eventBusBean = new EventBusBean("", 1026);
                        EventBus.getDefault().post(eventBusBean);
                        if (isPlayer == 1) {
                            if (presenter != null) {
                                presenter.loadDialog(chatId, toUserId);
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
                dialog.show();
            } else {
                // With isPlayer 1 and a presenter, the end-of-call dialog is loaded for this chat
                // and peer, and the screen is not finished here. In every other case it finishes
                // at once.
                if (isPlayer == 1) {
                    if (presenter != null) {
                        presenter.loadDialog(chatId, toUserId);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else {
            // No timer ever ran, so the summary is a fixed 00:00, and this branch touches neither
            // the database nor the engine.
            CallMessageManager.getInstance().sendCustomText("00:00", String.valueOf(toUserId), toUserNick, chatId, toUserHeadUrl, null);
            runOnUiThread(new ZeGoCancelTask(this));
        }
    }

    /**
     * Time in epoch milliseconds when the call timer began; 0 means it has not started. It is set
     * in initListener for accepted calls or in onChargeStop, and read by hangUp and
     * formatElapsedTime.
     */
    public long callStartTime;

    /**
     * Bound to the main looper so CallTimer ticks can update views. Each message's obj must be the
     * String to display, and the first tick reveals the hidden time label.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (timeText == null) return;
            if (timeText.getVisibility() == View.GONE) {
                timeText.setVisibility(View.VISIBLE);
            }
            String val = (String) msg.obj;
            timeText.setText(val);
        }
    };

    /** Formats the elapsed call time as mm:ss. */
    public final String formatElapsedTime() {
        long elapsed = System.currentTimeMillis() - callStartTime;
        // Example: 754000 ms gives minute 12 and second 34, so 12:34; 65000 ms gives 01:05.
        // Minutes are not capped, so 6000000 ms gives 100:00.
        long minute = elapsed / (1000 * 60);
        long second = elapsed % (1000 * 60) / 1000;
        String minuteText = "00";
        // Values 1 to 9 get a leading zero, 0 keeps the preset 00, and larger values print as they
        // are.
        if (minute > 0 && minute <= 9) {
            minuteText = "0" + minute;
        } else if (minute > 9) {
            minuteText = minute + "";
        }
        String secondText = "00";
        if (second > 0 && second <= 9) {
            secondText = "0" + second;
        } else if (second > 9) {
            secondText = second + "";
        }
        return minuteText + ":" + secondText;
    }

    @Override
    public void onTextMessage(String text, boolean isSelf) {
        // Every text, whether own or the peer's, goes to the presenter's translation; without a
        // presenter it is dropped.
        if (null == presenter) return;
        presenter.googleTranslate(text);
    }

    @Override
    public void handHup(int chatId) {
        // Only a hang-up for this call's nonzero chatId counts, and isHangingUp stops a repeated
        // signal from running hangUp twice.
        if (this.chatId != 0 && this.chatId == chatId) {
            if (isHangingUp) return;
            CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u6536\u5230\u5bf9\u65b9\u6302\u65ad\u901a\u8bdd\u56de\u8c03");
            isHangingUp = true;
            hangUp();
        }
    }

    @Override
    public void loginSuccess() {
        // Repeats the preview, publish and play calls from initListener, with the same views and
        // channel ids.
        ZegoManager.getInstance().startPreview(previewView, 0);
        ZegoManager.getInstance().startPublishing(agoraBean.getChannelIdToPush());
        ZegoManager.getInstance().startPlayingWithView(agoraBean.getChannelId(), playView);
    }

    @Override
    public void onStateReset() {
        attentionText.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void answer() {
        // Handles the peer accepting. For callType 1 it first sends message 20009 through the call
        // handler. Then it stops ringing, cancels the invite timeout, swaps the ringing layout for
        // the in-call layout and registers the IM listener again.
        if (null == presenter) return;
        if (callType == 1){
            if (null != callManager){
                EmqMessage message = callManager.buildMessage(20009);
                CallLogUtil.submitCallLogDetail(callManager.chatId, String.valueOf(callManager.otherUserId), "\u53d1\u9001emq\u6d88\u606f====\u767b\u5f55\u8ba1\u8d39");
                callManager.sendMessage(message, false, "\u53d1\u9001emq\u6d88\u606f====\u767b\u5f55\u8ba1\u8d39");
            }
        }
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u6536\u5230\u5bf9\u65b9\u901a\u8bdd\u5e94\u7b54\u56de\u8c03");
        if (null != ringPlayer) {
            ringPlayer.stop();
        }
        if (null != timeoutTask) {
            timeoutTask.cancel();
        }
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
        callLayout.setVisibility(View.GONE);
        callingLayout.setVisibility(View.VISIBLE);
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);
    }

    @Override
    public void reject() {
        // A rejection is only logged here; the screen stays open until another path closes it.
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u6536\u5230\u5bf9\u65b9\u62d2\u7edd\u901a\u8bdd\u56de\u8c03");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancelling while ringing sends the cancel message and stops the engine directly,
            // without hangUp, so no duration summary is sent. It also sets the shared needShowAd
            // flag.
            case R.id.call_tv_cancel:
                BaseActivity.needShowAd = true;
                CallMessageManager.getInstance().sendCancel(String.valueOf(toUserId), toUserNick, toUserHeadUrl, chatId, null);
                ZegoExpressEngine cancelEngine = ZegoManager.getInstance().zegoEngine;
                if (cancelEngine != null) {
                    cancelEngine.stopPreview();
                    cancelEngine.stopPlayingStream(agoraBean.getChannelId());
                    cancelEngine.stopPublishingStream(ZegoPublishChannel.MAIN);
                    cancelEngine.logoutRoom(agoraBean.getChannelId());
                }
                finish();
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u70b9\u51fb\u53d6\u6d88\u901a\u8bdd\u6309\u94ae,\u4e3b\u52a8\u53d6\u6d88\u89c6\u9891\u901a\u8bdd");
                break;
            case R.id.calling_iv_mute:
                // The result of toggleMicrophone picks the icon: true shows mute_no and false
                // shows mute.
                if (ZegoManager.getInstance().toggleMicrophone()) {
                    muteIcon.setImageResource(R.drawable.mute_no);
                } else {
                    muteIcon.setImageResource(R.drawable.mute);
                }
                break;
            case R.id.calling_iv_switchCamera:
                ZegoManager.getInstance().toggleFrontCamera();
                break;
            case R.id.calling_iv_closeCamera:
                // The camera flag lives on the shared ZegoManager and is flipped only when an
                // engine exists. With no engine the flag stays as it is, and the icon falls back
                // to open_camera.
                ZegoManager instance = ZegoManager.getInstance();
                ZegoExpressEngine engine = instance.zegoEngine;
                boolean enableResult = false;
                if (engine != null) {
                    instance.cameraEnabled = !instance.cameraEnabled;
                    engine.enableCamera(instance.cameraEnabled);
                    LogUtil.log("ZeGoManager", instance.cameraEnabled ? "\u5f00\u542f\u6444\u50cf\u5934" : "\u5173\u95ed\u6444\u50cf\u5934");
                    LogUtil.log("ZeGoManager", "enableCamera====" + instance.cameraEnabled);
                    enableResult = instance.cameraEnabled;
                }
                if (enableResult) {
                    closeCameraIcon.setImageResource(R.drawable.close_camera);
                } else {
                    closeCameraIcon.setImageResource(R.drawable.open_camera);
                }
                break;
            case R.id.calling_iv_close:
                // Same one-shot guard as handHup. The log entry is written after hangUp returns.
                if (isHangingUp) return;
                isHangingUp = true;
                hangUp();
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u70b9\u51fb\u6302\u65ad\u901a\u8bdd\u6309\u94ae,\u4e3b\u52a8\u6302\u65ad\u89c6\u9891\u901a\u8bdd");
                break;
            case R.id.calling_iv_send:
                String message = messageInput.getText().toString();
                // Empty input is ignored. The message is shown locally as the user's own before
                // the presenter sends it.
                if (TextUtils.isEmpty(message)) return;
                messageInput.setText("");
                messageAdapter.addMessage(message, true);
                presenter.sendText(message, toUserNick, toUserHeadUrl, String.valueOf(toUserId));
                break;
            case R.id.calling_iv_gift:
                AppUtils.hideKeyboard(this);
                // Hides the keyboard, then opens the gift popup for this peer and chatId over the
                // root layout.
                GiftPopupWindow giftPopupWindow = new GiftPopupWindow(context, rootLayout, toUserId, "", 13, chatId,0);
                giftPopupWindow.showPopup();
                break;
            case R.id.calling_tv_attention:
                if (TextUtils.isEmpty(String.valueOf(toUserId))) return;
                presenter.watch(String.valueOf(toUserId));
                break;
            case R.id.framePreview:
                // Swap the local and remote views, at most once every two seconds
                long curClickTime = System.currentTimeMillis();
                // Clicks within 2000 ms of the last accepted swap are ignored. lastClickTime
                // starts at 0, so the first click always passes.
                if (curClickTime - lastClickTime < 2000) {
                    break;
                }
                lastClickTime = curClickTime;
                // Each view is removed from its frame before being re-added, because an Android
                // view can have only one parent at a time.
                if (previewSwapState == 1) {
                    playFrame.removeView(playView);
                    previewFrame.removeView(previewView);
                    playFrame.addView(previewView);
                    previewFrame.addView(playView);
                } else {
                    playFrame.removeView(previewView);
                    previewFrame.removeView(playView);
                    playFrame.addView(playView);
                    previewFrame.addView(previewView);
                }
                previewSwapState = previewSwapState == 1 ? 2 : 1;
                break;
        }
    }

    /**
     * 1 is the initial layout from initParams, with the peer in playFrame; 2 is the swapped
     * layout.
     */
    public int previewSwapState = 1;
    public long lastClickTime = 0;

    @Override
    public void onDestroy() {
        // The chat log upload starts before super.onDestroy. After it, the recharge dialog,
        // ringing, timeout, call handler and shared timer are released.
        ChatLogUploader.getInstance().fetchTokenAndUpload(String.valueOf(chatId), toUserId);
        super.onDestroy();
        if (goldDialog != null && goldDialog.isShowing()) {
            goldDialog.dismiss();
        }
        if (null != ringPlayer) {
            ringPlayer.stop();
        }
        if (null != timeoutTask) {
            timeoutTask.cancel();
        }
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
        if (null != callManager) {
            callManager.release();
        }
        CallTimer.getInstance().stop();
        CallMessageManager.getInstance().peerUserId = 0;
        // Shared listeners are cleared only while callStateListener still points at this activity,
        // so a newer call screen that registered itself keeps its listeners. peerUserId is reset
        // either way.
        if (CallMessageManager.getInstance().callStateListener == this) {
            CallMessageManager.getInstance().callStateListener = null;
            CallMessageManager.getInstance().setTrTcOnImMessageListener(null);
            ZegoManager.getInstance().setStateListener(null);
        }
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u901a\u8bdd\u9875\u9762\u6b63\u5e38\u5173\u95ed");
    }

    @Override
    public void onDisconnect(int errorCode) {
        // Any disconnect ends the call once. Codes 0, 2, 3 and 6 also show the network toast;
        // other codes end the call silently.
        if (isHangingUp) return;
        isHangingUp = true;
        if (errorCode == 2 || errorCode == 6 || errorCode == 0 || errorCode == 3) {
            ToastHelper.showShortToast(context.getString(R.string.network_connection));
        }
        hangUp();
    }

    @Override
    public void onErrorMessage(String content) {
        // Shows the error content as a peer message; it is ignored before the adapter exists.
        if (null == messageAdapter) return;
        messageAdapter.addMessage(content, false);
    }

    /**
     * These billing callbacks have no effect on this screen.
     */
    @Override
    public void onStarsIncome(int count) {

    }

    @Override
    public void onChargeEnd() {

    }

    @Override
    public void onBeansChanged(int beans) {

    }

    @Override
    public void onGoldChanged(int gold) {

    }

    @Override
    public void onIncome(int gold, int beans) {

    }

    @Override
    public void onMicListUpdated(int type, JSONArray array) {
        // Picks the end-of-call dialog by type. 0 shows an evaluation dialog titled with the
        // elapsed mm:ss, 1 shows a recommendation list built from array, and any other value shows
        // a gallery dialog. The listeners passed in receive this activity.
        if (type == 0) {
            EvaluateDialog evaluateDialog = new EvaluateDialog(this, String.format(AppUtils.getString(R.string.hint_str6), formatElapsedTime()), chatId, String.valueOf(toUserId));
            ZeGoEvaluateCallback evaluateCallback = new ZeGoEvaluateCallback(this, evaluateDialog);
            // The evaluation dialog is shown only while its activity is not finishing. Showing a
            // window for a finishing activity can fail on Android.
            if (!((Activity) evaluateDialog.context).isFinishing()) {
                evaluateDialog.resultListener = evaluateCallback;
                evaluateDialog.show();
            }
        } else if (type == 1) {
            RecommendDialog recommendDialog = new RecommendDialog(context, array);
            recommendDialog.setOnDismissListener(new ZeGoActivityDismissListener(this));
            recommendDialog.closeCallback = new ZeGoHangupCallback(this);
            recommendDialog.show();
        } else {
            Dialog galleryDialog = new GalleryDialog(context);
            galleryDialog.setOnDismissListener(new ZeGoDismissFinishListener(this));
            galleryDialog.show();
        }
    }

    /**
     * Recharge dialog opened by error -3002; -3003 and onDestroy dismiss it.
     */
    public RechargeDialog goldDialog;

    @Override
    public void onChargeStop() {
        // Starts the timer only once: a nonzero callStartTime, set earlier here or in initListener
        // for accepted calls, returns at once. The first call also saves the peer id and sets
        // callStarted.
        if (callStartTime != 0) {
            return;
        }
        SpUtil.saveCallUserId(String.valueOf(toUserId));
        callStartTime = System.currentTimeMillis();
        CallTimer.getInstance().start(timerHandler, true);
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u6536\u5230\u5f00\u59cb\u8ba1\u65f6\u6d88\u606f");
        callStarted = true;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Codes not listed are ignored. -1002 and -1003 end the call under the isHangingUp guard,
        // -3000 and -3004 only show a toast, -3002 also opens the recharge dialog, and -3003
        // closes it.
        switch (errorCode){
            case -3000:
                ToastHelper.showShortToast("Gold coins are about to run out, please recharge");
                break;
            case -1002:
                if (isHangingUp) return;
                isHangingUp = true;
                hangUp();
                break;
            case -3004:
                ToastHelper.showShortToast("The call will end after 30s. Please ensure the balance of gold coins to ensure smooth video call");
                break;
            case -1003:
                // Not enough gold: end the call
                if (isHangingUp) return;
                isHangingUp = true;
                ToastHelper.showShortToast("Gold inadequate");
                hangUp();
                break;
            case -3002:
                // Gold is running low: offer a recharge
                ToastHelper.showShortToast("Gold coins are about to run out, please recharge");
                goldDialog = RechargeDialog.getInstance(context, true);
                goldDialog.show();
                goldDialog.activity = this;
                StringUtils.appendGoldAndSend(MyApplication.instance, new StringBuilder(), "", goldDialog);
                break;
            case -3003:
                if (null != goldDialog && goldDialog.isShowing()) {
                    goldDialog.dismiss();
                    goldDialog = null;
                }
                break;
        }
    }

    @Override
    public void onPlayerQuality(int quality) {
        // Maps quality 1 to quality3, 2 to quality2 and any other value to quality1 on the local
        // signal icon.
        if (mySignalIcon == null) return;
        if (quality == 1) {
            mySignalIcon.setBackgroundResource(R.drawable.quality3);
        } else if (quality == 2) {
            mySignalIcon.setBackgroundResource(R.drawable.quality2);
        } else {
            mySignalIcon.setBackgroundResource(R.drawable.quality1);
        }
    }

    @Override
    public void onPlayerRecvVideoFirstFrame(String streamId) {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u62c9\u53d6\u5230\u7b2c\u4e00\u5e27\u6d41\u6570\u636e");
    }

    @Override
    public void onPlayerStateUpdate(String streamId, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
        // Logs the stream state with its error code and extra data; extendedData must be non-null,
        // because toString is called on it.
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u63a8\u6d41\u72b6\u6001====" + "\u9519\u8bef\u7801:" + errorCode + "====" + "\u9519\u8bef\u4fe1\u606f:" + extendedData.toString());
    }

    @Override
    public void onPublisherQuality(int quality) {
        // Same mapping as onPlayerQuality, applied to otherSignalIcon; the null check is on
        // mySignalIcon.
        if (mySignalIcon == null) return;
        if (quality == 1) {
            otherSignalIcon.setBackgroundResource(R.drawable.quality3);
        } else if (quality == 2) {
            otherSignalIcon.setBackgroundResource(R.drawable.quality2);
        } else {
            otherSignalIcon.setBackgroundResource(R.drawable.quality1);
        }
    }

    @Override
    public void onPublisherStateUpdate(String streamId, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "\u62c9\u6d41\u72b6\u6001====" + "\u9519\u8bef\u7801:" + errorCode + "====" + "\u9519\u8bef\u4fe1\u606f:" + extendedData.toString());
    }

    @Override
    public void onCustomMessage(V2TIMMessage v2TIMMessage, boolean isSelf) {
        try {
            // Every custom message is treated as a gift: its JSON has a param field holding an
            // ImLvbItem. Malformed JSON is printed and the message is dropped.
            String json = app.im.ImMessageUtils.getCustomContent(v2TIMMessage);
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            String param = jsonObject.getString("param");
            ImLvbItem imLvbItem = new Gson().fromJson(param, ImLvbItem.class);

            int custom_id = imLvbItem.getGift_custom_id();
            boolean isDestGift = false;
            // A linear scan over giftCustomIds. A listed id plays a small animation on the gift
            // icon; any other id goes to the Lottie queue.
            for (Integer giftCustomId : giftCustomIds) {
                if (custom_id == giftCustomId) {
                    isDestGift = true;
                    break;
                }
            }

            if (isDestGift) {
                AppUtils.playGiftAnimation(giftIcon, custom_id, context);
            } else {
                giftAnimator.enqueue(imLvbItem);
            }
            {
                // Every gift also enters the GiftControl banner. The sender id comes from the IM
                // message, and the names and picture come from the outer JSON's optional fields.
                if (giftControl != null) {
                    GiftModel giftModel = new GiftModel();
                    giftModel.setGiftId("" + imLvbItem.getGift_custom_id())
                            .setGiftName(imLvbItem.getGift_custom_name_en())
                            .setGiftCount(imLvbItem.getGift_custom_count())
                            .setGiftPic(imLvbItem.getGift_custom_image())
                            .setSendUserId("" + v2TIMMessage.getUserID())
                            .setSendUserName(jsonObject.optString("im_custom_nickfrom"))
                            .setSendUserPic(jsonObject.optString("im_custom_imagefrom"))
                            .setSendGiftTime(System.currentTimeMillis())
                            .setToNick(jsonObject.optString("im_custom_nickto"))
                            .setCurrentStart(true);
                    giftControl.loadGift(giftModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Twelve gift ids that are sent to the icon animation instead of the Lottie queue.
     */
    public Integer[] giftCustomIds = new Integer[]{1, 2, 3, 4, 9, 10, 11, 12, 13, 14, 17, 18};
}
