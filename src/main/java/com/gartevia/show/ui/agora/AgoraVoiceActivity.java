/*
 * Runs one side of a one-to-one voice call, from ringing or dialing through the connected call
 * with text chat, gifts and mute, to hang-up. initView reads the peer and call data from the
 * Intent, then creates an EmqMessageHandler that sends a login-charge request. Callbacks from that
 * handler, CallMessageManager and the presenter then move the call along: login leads to an invite
 * or joining the channel, onStopped or onChargeEnd starts the call clock, and disconnects, errors
 * or the close button end it. The hungUp flag makes sure the hang-up path runs at most once, and
 * onDestroy unregisters this screen from the shared CallMessageManager singleton.
 */
package com.gartevia.show.ui.agora;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.presenter.AgoraVoicePresenter;
import com.gartevia.show.ui.message.gift.GiftListFragment;

import com.gyf.immersionbar.ImmersionBar;
import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;
import app.view.LiveEventCallback;
import app.zego.AgoraManager;
import app.zego.AgoraMessageAdapter;
import app.zego.CallConnectTimeoutTask;
import app.zego.CallDialingTimeoutTask;
import app.zego.CallReceiveTimeoutTask;
import app.zego.EmqMessageHandler;
import app.zego.LiveBillingListener;
import app.zego.CallMessageManager;
import app.util.AppUtils;
import app.util.AudioPlayer;
import app.util.CallLogUtil;
import app.util.CallTimer;
import app.util.ChatLogUploader;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.util.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with CallMessageManager both as the call-state listener and as the chat-message
 * listener, so the singleton can call back into this screen until onDestroy clears those
 * references.
 */
public class AgoraVoiceActivity extends BaseActivity<AgoraVoicePresenter> implements LiveEventCallback, View.OnClickListener
        , CallMessageManager.ChatMessageListener, LiveBillingListener, CallMessageManager.CallStateListener {
    public String durationText, toId, toNickname, toHeadUrl;
    /**
     * hungUp is set just before each call to hangUpCall from the disconnect, error, close and
     * handHup paths, so repeated signals cannot end the call twice.
     */
    public boolean connected = false, muted = false, hungUp = false;
    /**
     * Zero until the call clock starts in onChargeEnd or onStopped; hangUpCall uses zero to tell
     * an unconnected call from a connected one.
     */
    public long startTime;
    /**
     * isPlayer comes from the Intent and defaults to 1 when the extra is missing; 1 takes the
     * charging path in onStopped, and any other value takes the income path.
     */
    public int recordId, source, callType, isPlayer = 1;
    public ImageView muteIcon, bigImage;
    public AudioPlayer audioPlayer;
    public RecyclerView messageList;
    public TextView timeText, chatIdText, attentionText;
    public EditText inputEdit;
    public AgoraMessageAdapter adapter;
    public RelativeLayout relativeCall, relativeCalling, moreGroups;
    /**
     * Connect timeout for the callType 1 branch, scheduled in initView and cancelled by
     * cancelTimersAndAudio.
     */
    public Timer timeoutTimer;
    public TimerTask timeoutTask;
    public AgoraBean agoraBean;
    public RechargeDialog goldDialog;
    public GiftListFragment giftFragment;
    /**
     * Optional billing and income checks, scheduled in onStopped only when the monitor upload
     * switch is 1, and cancelled once the matching server response arrives.
     */
    public Timer billCheckTimer, incomeCheckTimer;
    public TimerTask billCheckTask, incomeCheckTask;
    public EmqMessageHandler callHelper;
    /**
     * Set only when onLoginSuccess sends a call invite, so onStarted can tell an invited call,
     * which joins the channel, from any other case, which hangs up.
     */
    public boolean callStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agora_voice;
    }


    @Override
    public void onStarted() {
        // Returns early when the presenter is null, which leaves the call neither joined nor hung
        // up.
        if (presenter == null) return;
        if (callStarted) {
            presenter.initAgora(context, agoraBean);
        } else {
            handHup(recordId);
        }
    }

    @Override
    public void onStarsIncome(int stars) {

    }

    /**
     * Needs initParams to have run first, because it writes to messageList, bigImage, chatIdText,
     * relativeCall and attentionText, which are only looked up there.
     */
    @Override
    public void initView() {
        FirebaseAnalytics.getInstance(context).logEvent("msg_acceptVoiceTimes", null);
        toId = getIntent().getStringExtra("INTENT_KEY_TO_ID");
        toNickname = getIntent().getStringExtra("INTENT_KEY_TO_NICK");
        toHeadUrl = getIntent().getStringExtra("INTENT_KEY_TO_HEAD_URL");
        callType = getIntent().getIntExtra("INTENT_KEY_TYPE", 0);

        ImageView callingHead = findViewById(R.id.calling_iv_head);
        ImageView callBg = findViewById(R.id.call_iv_bg);
        ImageView callHead = findViewById(R.id.call_iv_head);
        ImageLoader.getInstance().loadImage(context, callBg, toHeadUrl);
        ImageLoader.getInstance().loadImage(context, bigImage, toHeadUrl);
        ImageLoader.getInstance().loadImage(context, callHead, toHeadUrl);
        ImageLoader.getInstance().loadCircleImage(context, callingHead, toHeadUrl);

        TextView callingName = findViewById(R.id.calling_tv_name);
        TextView callName = findViewById(R.id.call_tv_name);
        TextView callHint = findViewById(R.id.call_tv_hint);
        callingName.setText(toNickname);
        callName.setText(toNickname);
        callHint.setText(String.format(getString(R.string.call_hint), toNickname));

        adapter = new AgoraMessageAdapter(context, toHeadUrl, toNickname);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        source = getIntent().getIntExtra("INTENT_KEY_SOURCE", 0);

        agoraBean = (AgoraBean) getIntent().getSerializableExtra("INTENT_KEY_DATA");

        // Integer.valueOf throws NumberFormatException unless the peer id extra is a decimal
        // integer, and the same parse is repeated when the EmqMessageHandler is built.
        CallMessageManager.getInstance().peerUserId = Integer.valueOf(toId);
        isPlayer = getIntent().getIntExtra("INTENT_KEY_ISPLAYER", 1);
        //isPlayer 1付费方  2 收费方
        if (callType == 1) {
            recordId = agoraBean.getRecordId();
            audioPlayer = new AudioPlayer();
            audioPlayer.play(context);
            chatIdText.setText(agoraBean.getRecordId() + "");
            callHelper = new EmqMessageHandler(agoraBean.getRecordId(), Integer.valueOf(toId));
            relativeCall.setVisibility(View.VISIBLE);
            callHelper.sendLoginCharge();
            timeoutTimer = new Timer();
            // The null check keeps an existing task from being scheduled a second time; the
            // try/catch discards scheduling failures, for example on a cancelled Timer.
            if (timeoutTask == null) {
                try {
                    timeoutTask = new CallConnectTimeoutTask(this);
                    timeoutTimer.schedule(timeoutTask, 60000);
                } catch (Exception e) {
                }
            }
        } else {
            recordId = agoraBean.getChatId();
            chatIdText.setText(agoraBean.getChatId() + "");
            callHelper = new EmqMessageHandler(agoraBean.getChatId(), Integer.valueOf(toId));
            relativeCalling.setVisibility(View.VISIBLE);
            callHelper.sendLoginCharge();
        }
        // The listeners are wired after sendLoginCharge has been called, so they must be in place
        // before its reply is delivered on another thread.
        CallMessageManager.getInstance().callStateListener = this;
        callHelper.listener = this;
        if (!AppUtils.hasUserKey(toId)) {
            attentionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).navigationBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void initParams() {
        ChatLogUploader.getInstance().cancelTimeout();
        chatIdText = findViewById(R.id.tv_chatId);
        attentionText = findViewById(R.id.calling_tv_attention);
        muteIcon = findViewById(R.id.calling_iv_mute);
        relativeCall = findViewById(R.id.relative_call);
        relativeCalling = findViewById(R.id.relative_calling);
        messageList = findViewById(R.id.recycler_message);
        inputEdit = findViewById(R.id.calling_edit);
        RelativeLayout rootLayout = findViewById(R.id.rootView);

        ImageView giftIcon = findViewById(R.id.iv_gift);
        moreGroups = findViewById(R.id.more_groups);
        bigImage = findViewById(R.id.iv_bigImg);
        timeText = findViewById(R.id.tv_time);

        findViewById(R.id.calling_iv_gift).setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        attentionText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.call_tv_cancel).setOnClickListener(this);
        findViewById(R.id.calling_iv_send).setOnClickListener(this);
        findViewById(R.id.calling_iv_close).setOnClickListener(this);
    }


    /**
     * Error codes 0, 2 and 6 show a network toast, and code 3 sends a cancel message to the peer
     * first; every code then ends the call, unless it has already ended.
     */
    @Override
    public void onDisconnect(int errorCode) {
        if (hungUp) return;
        if (errorCode == 2 || errorCode == 6
                || errorCode == 0) {
            ToastHelper.showShortToast(context.getString(R.string.network_connection));
        } else if (errorCode == 3) {
            CallMessageManager.getInstance().sendCancel(toId, toNickname, toHeadUrl, recordId, null);
        }
        hungUp = true;
        hangUpCall();
    }

    /**
     * Safe to call more than once: nulling the task and timer after cancelling them turns any
     * later call into a no-op for them. The timer is cancelled only when a task exists.
     */
    public final void cancelTimersAndAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTimer.cancel();
            timeoutTimer = null;
            timeoutTask = null;
        }
    }

    /**
     * Connected calls, meaning startTime is set, post the elapsed time to the peer as a chat
     * message and stop the charge with end type 7. Calls that never connected hand over to
     * presenter.hangUp instead.
     */
    public void hangUpCall() {
        if (startTime != 0) {
            long second = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are split into whole minutes and leftover seconds, e.g. 125000
            // ms gives minute 2 and 5 s.
            long minute = second / (1000 * 60);
            long miao = (second % (1000 * 60)) / 1000;
            String minuteStr = "00";
            String miaoStr = "00";
            // Pads to two digits: 2 becomes "02", 0 stays "00" and 12 stays "12", so 125000 ms
            // formats as "02:05"; minutes past 99 show in full, e.g. "100".
            if (minute > 0 && minute <= 9) {
                minuteStr = "0" + minute;
            } else if (minute > 9) {
                minuteStr = minute + "";
            }
            if (miao > 0 && miao <= 9) {
                miaoStr = "0" + miao;
            } else if (miao > 9) {
                miaoStr = miao + "";
            }
            durationText = minuteStr + ":" + miaoStr;
            CallMessageManager.getInstance().sendCustomText(durationText, toId, toNickname, recordId, toHeadUrl, null);

            if (callHelper != null) {
                callHelper.suspendWithEndType(7);
            }
            ToastHelper.showShortToast("Voice call ended");
            // When isPlayer is 1 the method returns here and leaves the screen open; only other
            // isPlayer values call finish on this path.
            if (isPlayer == 1) {
                return;
            }
            finish();
        } else {
            if (presenter != null) {
                presenter.hangUp();
            }
        }
    }


    @Override
    public void onTextMessage(String message, boolean isMine) {
        if (presenter == null) {
            return;
        }
        presenter.googleTranslate(message);
    }


    /**
     * Codes -1002 and -1003 end the call once, guarded by hungUp, while -3000 only opens the
     * recharge dialog and leaves the call running. Other codes are only logged.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.log("onError", errorCode + "====" + errorMsg);
        if (errorCode == -1002) {
            if (hungUp) {
                return;
            }
            hungUp = true;
            hangUpCall();
        } else if (errorCode == -3000) {
            ToastHelper.showShortToast("Gold coins are about to run out, please recharge");
            goldDialog = RechargeDialog.getInstance(context, true);
            goldDialog.show();
            // The dialog gets this activity after it is already shown, so anything it does with
            // activity during show sees the value it held before this line.
            goldDialog.activity = this;
            StringUtils.appendGoldAndSend(MyApplication.instance, new StringBuilder(), "", goldDialog);

        } else if (errorCode == -1003) {
            if (hungUp) {
                return;
            }
            hungUp = true;
            ToastHelper.showShortToast("Gold inadequate");
            hangUpCall();
        }
    }


    @Override
    public void onWarningMessage(String message) {
        adapter.addMessage(message, false);
    }

    @Override
    public void reject() {

    }

    @Override
    public void onRoomLeft() {
        attentionText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_tv_cancel:
                // Cancel only works before the call connects; once connected is true the button
                // does nothing.
                if (!connected) {
                    CallMessageManager.getInstance().sendCancel(toId, toNickname, toHeadUrl, recordId, null);
                    finish();
                }
                break;
            case R.id.calling_iv_send:
                String text = inputEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                inputEdit.setText("");
                // The message is added to the local list as the user's own before the presenter
                // sends it, so it shows even if sending fails.
                adapter.addMessage(text, true);
                presenter.sendText(text, toNickname, toHeadUrl, toId);
                break;
            case R.id.calling_iv_close:
                if (hungUp) return;
                hungUp = true;
                hangUpCall();
                break;
            case R.id.calling_iv_gift:
                // One GiftListFragment is kept for the life of the screen and replaced into
                // more_groups on each tap, so repeated taps reuse the same instance.
                if (giftFragment == null) {
                    giftFragment = new GiftListFragment();
                }
                moreGroups.setVisibility(View.VISIBLE);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = manager.beginTransaction();
                beginTransaction.replace(R.id.more_groups, giftFragment);
                beginTransaction.commit();
                break;
            case R.id.calling_iv_mute:
                // Toggles muted and then passes the new state to AgoraManager, so the icon and the
                // engine's local-audio state change together.
                if (muted) {
                    muted = false;
                    muteIcon.setImageResource(R.drawable.mute);
                } else {
                    muteIcon.setImageResource(R.drawable.mute_no);
                    muted = true;
                }
                AgoraManager.getInstance().muteLocalAudio(muted);
                break;
            case R.id.calling_tv_attention:
                presenter.watch(toId);
                break;
        }
    }


    /**
     * Payer-side confirmation that charging began: starts the call clock, begins listening for
     * chat messages and logs the success. It then cancels the bill-check timeout armed in
     * onStopped.
     */
    @Override
    public void onChargeEnd() {
        connected = true;
        CallTimer.getInstance().start(uiHandler, true);
        startTime = System.currentTimeMillis();
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);
        CallLogUtil.submitCallLog(agoraBean.getRecordId(), "消息ID：" + agoraBean.getRecordId() + "语音===用户："
                + MyApplication.instance.getUserDataBean().getUserId() + "付费方调用请求计费8秒内成功收到响应");
        if (billCheckTask != null) {
            billCheckTask.cancel();
        }
        if (billCheckTimer != null) {
            billCheckTimer.cancel();
        }
    }

    @Override
    public void onChargeStop() {

    }

    /**
     * isPlayer 1 asks the server to start charging and waits for onChargeEnd to start the clock.
     * Any other isPlayer value starts the clock here and waits for onIncome. Either way the UI
     * switches to the in-call layout.
     */
    @Override
    public void onStopped() {
        if (isPlayer == 1) {
            callHelper.sendStartCharge();//付费方
            if (agoraBean.getChatMonitorParam().getUploadLogSwitch() == 1) {
                billCheckTimer = new Timer();
                if (billCheckTask == null) {
                    try {
                        billCheckTask = new CallDialingTimeoutTask(this);
                        // The check delay comes in seconds from the monitor params, e.g. 8 gives
                        // 8000 ms.
                        billCheckTimer.schedule(billCheckTask, agoraBean.getChatMonitorParam().getRequestBillCheckSec() * 1000);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            if (agoraBean.getChatMonitorParam().getUploadLogSwitch() == 1) {
                incomeCheckTimer = new Timer();
                if (incomeCheckTask == null) {
                    try {
                        incomeCheckTask = new CallReceiveTimeoutTask(this);
                        incomeCheckTimer.schedule(incomeCheckTask, agoraBean.getChatMonitorParam().getIncomeCheckSec() * 1000);
                    } catch (Exception e) {
                    }
                }
            }
            connected = true;
            CallTimer.getInstance().start(uiHandler, true);
            startTime = System.currentTimeMillis();
        }
        // Posted to the UI thread because this callback may arrive off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                relativeCall.setVisibility(View.GONE);
                relativeCalling.setVisibility(View.VISIBLE);
            }
        });

        // callType 2 returns here and skips cancelTimersAndAudio; every other type stops the
        // ringtone and the connect timeout.
        if (callType == 2) return;
        cancelTimersAndAudio();
    }

    /**
     * Chat listening is registered before the null checks so messages are received even when the
     * method returns early. callType 1 sends the call invite; other types join the channel
     * directly.
     */
    @Override
    public void onLoginSuccess() {
        CallMessageManager.getInstance().setTrTcOnImMessageListener(this);
        if (presenter == null || agoraBean == null) return;

        if (callType == 1) {
            callStarted = true;
            CallMessageManager.getInstance().sendCallInvite(1, agoraBean, source, isPlayer, toId, toNickname, toHeadUrl, null);
        } else {
            if (presenter == null || agoraBean == null) return;
            presenter.initAgora(context, agoraBean);
        }

    }

    @Override
    public void answer() {
        presenter.initAgora(context, agoraBean);
    }

    /**
     * Event code 1006 carries a dash-separated message and requires at least one '-'; the part
     * after the first dash is compared with the peer id, e.g. "x-123" matches toId "123" and hangs
     * up through the presenter.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 1006:
                String data = eventBusBean.getMessage();
                String[] strings = data.split("-");
                String toid = strings[1];
                if (toid.equals(toId)) {
                    presenter.hangUp();
                }
                break;
        }
    }


    @Override
    public void onBeansChanged(int beansOver) {
    }

    @Override
    public void onGoldChanged(int goldOver) {
    }

    /**
     * CallTimer posts the formatted elapsed time as a String in msg.obj; handling happens on the
     * main looper so the TextView can be updated directly. The null check covers ticks that arrive
     * before initParams.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            if (timeText != null) {
                timeText.setText(result);
            }
        }
    };

    /**
     * Income-side confirmation: cancels the income-check timeout armed in onStopped and logs that
     * income info arrived.
     */
    @Override
    public void onIncome(int duration, int totalMoney) {
        if (incomeCheckTask != null) {
            incomeCheckTask.cancel();
        }
        if (incomeCheckTimer != null) {
            incomeCheckTimer.cancel();
        }
        CallLogUtil.submitCallLog(agoraBean.getRecordId(), "消息ID：" + agoraBean.getRecordId() + "语音===用户："
                + MyApplication.instance.getUserDataBean().getUserId() + "收费方加入频道成功后30秒内成功收到服务器的收入信息");
    }


    @Override
    public void handHup(int recordId) {
        if (hungUp) return;
        hungUp = true;
        hangUpCall();
    }

    @Override
    public void onCustomMessage(V2TIMMessage message, boolean isMine) {
    }

    @Override
    public void initListener() {

    }

    /**
     * The listeners are cleared only if they still point to this instance, so a newer call screen
     * that registered itself is left alone. All timers, the ringtone and the shared call clock are
     * stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CallMessageManager.getInstance().peerUserId = 0;
        if (CallMessageManager.getInstance().callStateListener == this) {
            CallMessageManager.getInstance().callStateListener = null;
        }
        if (CallMessageManager.getInstance().chatMessageListener == this) {
            CallMessageManager.getInstance().setTrTcOnImMessageListener(null);
        }
        cancelTimersAndAudio();
        CallTimer.getInstance().stop();
        if (billCheckTask != null) {
            billCheckTask.cancel();
        }
        if (billCheckTimer != null) {
            billCheckTimer.cancel();
        }
        if (incomeCheckTask != null) {
            incomeCheckTask.cancel();
        }
        if (incomeCheckTimer != null) {
            incomeCheckTimer.cancel();
        }
    }

}
