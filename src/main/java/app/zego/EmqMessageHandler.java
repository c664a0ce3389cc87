/*
 * Keeps one call's billing session in step with a server by exchanging JSON command messages over
 * two channels at once: a socket client and the Tencent IM SDK, where messages go to and come from
 * user "10". Incoming messages from either channel reach handleMessage, which filters by chatId
 * and logs them. It then dispatches on the command key to update flags, the app's user balance and
 * a LiveBillingListener. Outgoing commands are built by buildMessage and sent by sendMessage. A
 * successful 1009 reply starts a timer that pings every 10 seconds and counts failed IM sends as a
 * watchdog; endSession and release end the session once, unregistering both listeners and
 * cancelling the timer and pending handler callbacks.
 */
package app.zego;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EmqMessage;

import app.im.socket.ImClient;
import app.im.socket.listener.MessageListener;
import app.im.ImMessageUtils;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.util.CallLogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the listener for both channels, so it keeps receiving from each until
 * release removes it.
 */
public class EmqMessageHandler extends V2TIMAdvancedMsgListener implements MessageListener {

    /**
     * Every built message carries these two ids, and every log entry is keyed by them.
     */
    public int chatId, otherUserId;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; the
     * constructor must run on a thread that has one, and the 15-second flag resets below run on
     * that thread.
     */
    public Handler handler = new Handler();
    /**
     * Runs PingTask on its own background thread; release cancels it and sets the field to null.
     */
    public Timer timer;
    /**
     * Starts at 1; while it is 1, incoming messages for another chatId are dropped and PingTask
     * sends pings.
     */
    public int state;
    /**
     * Non-null once startPing has created the task, which keeps startPing from scheduling a second
     * one.
     */
    public TimerTask pingTask;

    /**
     * Set by the first successful 1009 reply so repeated successes are ignored; suspendWithEndType
     * also sets it.
     */
    public boolean isLoginCharging = false;
    /**
     * Set when the watchdog ends the session with no network available; suspendWithEndType then
     * does nothing.
     */
    public boolean networkLost = false;
    /**
     * Set before the watchdog ends the session, so that branch runs at most once.
     */
    public boolean reconnecting = false;
    public boolean isChargingStarted = false;
    /**
     * Makes endSession take effect only once.
     */
    public boolean stopped = false;
    /**
     * Debounce flags for the -3000 and -3002 results of command 1007: each is set on the first
     * such result and cleared by a handler callback 15 seconds later, and repeats while it is set
     * are dropped.
     */
    public boolean reconnectScheduled = false;
    public boolean reloginScheduled = false;
    /**
     * Consecutive failed IM sends of watchdog messages; see the onError callback in sendMessage.
     */
    public int sendFailCount = 0;

    /**
     * Receives the session's events; release sets it to null, so every use checks for null first.
     */
    public LiveBillingListener listener;
    /**
     * The end type sent with command 1011; set by suspendWithEndType and by failed 1007 results.
     */
    public int endType;

    public EmqMessageHandler(int chatId, int otherUserId) {
        this.chatId = chatId;
        this.otherUserId = otherUserId;
        this.timer = new Timer();
        this.state = 1;
        // From here on, messages arriving on either channel are passed to handleMessage.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        ImClient.getInstance().addMessageListener(this);
    }

    /**
     * Notifies the listener before release, because release sets listener to null; stopped is set
     * afterwards, so every later call returns at once and onDisconnect fires only for the first
     * end type.
     */
    public final void endSession(int endType) {
        if (stopped) return;
        if (listener != null) {
            listener.onDisconnect(endType);
        }
        release();
        stopped = true;
    }

    /**
     * Fills the fields every outgoing command shares; only key 1011 also carries endType, so
     * suspendWithEndType must set endType before building it.
     */
    public final EmqMessage buildMessage(int messageKey) {
        EmqMessage emqMessage = new EmqMessage();
        emqMessage.set_c(messageKey);
        emqMessage.setChatId(chatId);
        emqMessage.setOtherUserId(otherUserId);
        emqMessage.setIm_custom_type(13);
        if (messageKey == 1011) {
            emqMessage.setEndtype(endType);
        }
        return emqMessage;
    }

    /**
     * Parses with fastjson, so a malformed payload throws to the caller: onRecvNewMessage catches
     * it, onNewMessage does not. Keys not listed below, and result codes missing from the inner
     * switches, are logged and otherwise ignored.
     */
    public final void handleMessage(String msgContent, boolean isIm) {
        EmqMessage msg = JSON.parseObject(msgContent, EmqMessage.class);
        // The chatId filter applies only while state is 1.
        if (state == 1 && chatId != msg.getChatId()) return;

        int key = msg.get_c();
        CallLogUtil.submitCallLog(chatId, "cmd:" + key + "====是否是Im:" + isIm);
        CallLogUtil.submitCallLog(chatId, "消息内容:" + msgContent);

        switch (key) {
            case 20008:
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====开始计时====开始计时消息内容====" + msgContent);
                // Checks chatId again because the filter above is skipped when state is not 1.
                if (msg.getChatId() == chatId && listener != null) {
                    listener.onChargeStop();
                }
                break;

            case 1002:
                if (isResultSuccess(msg)) {
                    // Returns rather than breaks, so a repeated success skips the detail log and
                    // only the first one fires onChargeEnd.
                    if (isChargingStarted) return;
                    CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====开始计费成功====计费成功内容====" + msgContent);
                    isChargingStarted = true;
                    if (listener != null) {
                        listener.onChargeEnd();
                    }
                } else {
                    // Clearing the flag on failure lets a later success fire onChargeEnd again.
                    isChargingStarted = false;
                    CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====开始计费失败====挂断消息内容====" + msgContent);
                    handleResultError(msg);
                }
                break;

            case 1005:
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====收入消息");
                if (listener != null) {
                    listener.onIncome(msg.getIncome(), msg.getUseGold());
                    listener.onStarsIncome(msg.getStarsIncome());
                }
                break;

            case 1006:
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====扣费消息====扣费消息内容====" + msgContent);
                if (listener != null) {
                    // The app-wide user data is updated only when a listener is attached.
                    MyApplication.instance.getUserDataBean().setGold(msg.getUserGold());
                    MyApplication.instance.getUserDataBean().setBeans(msg.getUserBeans());
                    listener.onGoldChanged(msg.getUserGold());
                    listener.onBeansChanged(msg.getUserBeans());
                }
                break;

            case 1007:
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====挂断消息");
                if (isResultSuccess(msg)) {
                    // A successful result ends the session, with end type 1, only when _d is 1.
                    if (msg.get_d() == 1) endSession(1);
                } else {
                    CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====挂断失败====挂断消息内容====" + msgContent);
                    // Hang-up failures set the end type and may end the session themselves
                    switch (msg.getResultCode()) {
                        // Codes -1001 to -1006 store an end type before ending: -1001 gives 6,
                        // -1002 gives 4, -1003 gives 3, -1004 gives 5, -1005 gives 4 and -1006
                        // gives 2. onError runs before endSession because endSession clears the
                        // listener, and nothing happens at all when resultMsg is null.
                        case -1001:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 6;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1001, errorMsg);
                            }
                            break;

                        case -1002:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 4;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1002, errorMsg);
                            }
                            break;

                        case -1003:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 3;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1003, errorMsg);
                            }
                            break;

                        case -1004:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 5;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1004, errorMsg);
                            }
                            break;

                        case -1005:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 4;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1005, errorMsg);
                            }
                            break;

                        case -1006:
                            if (listener != null && msg.getResultMsg() != null) {
                                endType = 2;
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                if (msg.get_d() == 1) endSession(endType);
                                logError(msg.get_c(), -1006, errorMsg);
                            }
                            break;

                        case -2001:
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                logError(msg.get_c(), -2001, errorMsg);
                            }
                            break;

                        case -2002:
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.get_c(), errorMsg);
                                logError(msg.get_c(), -2002, errorMsg);
                            }
                            break;

                        case -3000:
                            // Returns from handleMessage, so a repeat within 15 seconds is neither
                            // reported nor logged. Example: -3000 at 0 s is reported, at 10 s
                            // dropped, at 16 s reported again.
                            if (reconnectScheduled) return;
                            reconnectScheduled = true;
                            handler.postDelayed(() -> reconnectScheduled = false, 15000);
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                logError(msg.get_c(), -3000, errorMsg);
                            }
                            break;

                        case -3001:
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                logError(msg.get_c(), -3001, errorMsg);
                            }
                            break;

                        case -3002:
                            // Same 15-second debounce as -3000, with its own flag.
                            if (reloginScheduled) return;
                            reloginScheduled = true;
                            handler.postDelayed(() -> reloginScheduled = false, 15000);
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                logError(msg.get_c(), -3002, errorMsg);
                            }
                            break;

                        case -3003:
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                logError(msg.get_c(), -3003, errorMsg);
                            }
                            break;

                        case -3004:
                            if (listener != null && msg.getResultMsg() != null) {
                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onError(msg.getResultCode(), errorMsg);
                                logError(msg.get_c(), -3004, errorMsg);
                            }
                            break;
                    }
                }
                break;

            case 1009:
                if (isResultSuccess(msg)) {
                    // Duplicate successes return here, so the ping timer is scheduled and
                    // onLoginSuccess fires only once.
                    if (isLoginCharging) return;
                    CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====登录计费成功====登录成功内容====" + msgContent);
                    isLoginCharging = true;
                    startPing();
                    if (listener != null) {
                        listener.onLoginSuccess();
                    }
                } else {
                    // Clearing the flag on failure lets a later success be handled again.
                    isLoginCharging = false;
                    CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "收到emq消息====登录计费失败====挂断消息内容====" + msgContent);
                    handleResultError(msg);
                }
                break;
        }
    }

    /**
     * Called for failed 1002 and 1009 results. Only -1001 and -1002 end the session, with end
     * types 3 and 1, passed directly without changing the endType field. Every branch needs both a
     * listener and a resultMsg; with either missing nothing is reported or ended.
     */
    public final void handleResultError(EmqMessage msg) {
        switch (msg.getResultCode()) {
            case -1001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.get_c(), errorMsg);
                    endSession(3);
                    logError(msg.get_c(), -1001, errorMsg);
                }
                break;

            case -1002:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    endSession(1);
                    logError(msg.get_c(), -1002, errorMsg);
                }
                break;

            case -1003:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -1003, errorMsg);
                }
                break;

            case -1004:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.get_c(), errorMsg);
                    logError(msg.get_c(), -1004, errorMsg);
                }
                break;

            case -1005:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.get_c(), errorMsg);
                    logError(msg.get_c(), -1005, errorMsg);
                }
                break;

            case -2001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.get_c(), errorMsg);
                    logError(msg.get_c(), -2001, errorMsg);
                }
                break;

            case -2002:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.get_c(), errorMsg);
                    logError(msg.get_c(), -2002, errorMsg);
                }
                break;

            case -3000:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -3000, errorMsg);
                }
                break;

            case -3001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -3001, errorMsg);
                }
                break;

            case -3002:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -3002, errorMsg);
                }
                break;

            case -3003:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -3003, errorMsg);
                }
                break;

            case -3004:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onError(msg.getResultCode(), errorMsg);
                    logError(msg.get_c(), -3004, errorMsg);
                }
                break;
        }
    }

    /**
     * 100 is the only result code treated as success; every other code counts as a failure,
     * including codes that no switch handles.
     */
    public final boolean isResultSuccess(EmqMessage msg) {
        return msg.getResultCode() == 100;
    }

    /**
     * DefaultLocale is suppressed because String.format runs without a Locale. Example:
     * logError(1007, -1002, "x") appends "cmd = 1007 -> errorCode=-1002 : errorMsg=x".
     */
    @SuppressLint("DefaultLocale")
    public final void logError(int msgKey, int errorCode, String errorMsg) {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), StringUtils.newBuilder("收到emq消息====错误日志内容").append(String.format("cmd = %d -> errorCode=%d : errorMsg=%s", msgKey, errorCode, errorMsg)).toString());
    }

    /**
     * A cancelled Timer cannot be reused, so the field is nulled; afterwards neither channel
     * delivers to this object, pending debounce resets are dropped and the listener is detached.
     */
    public void release() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        ImClient.getInstance().removeMessageListener(this);
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * Sends one command on both channels: the same JSON goes as a string to the socket and as a
     * custom element to IM user "10". watchdog turns on failure counting; errorReason only labels
     * the log lines.
     */
    public final void sendMessage(EmqMessage emqMessage, boolean watchdog, String errorReason) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage("");
        String json = JSON.toJSONString(emqMessage);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        // getBytes uses the default charset, which is UTF-8 on Android.
        customElem.setData(json.getBytes());
        v2TIMMessage.getTextElem().appendElem(customElem);

        try {
            // The round trip through org.json re-serialises the text; a JSONException skips the
            // socket send, but the IM send below still runs.
            boolean isSocketSend = ImClient.getInstance().sendMessage(new JSONObject(json).toString());
            if (!TextUtils.isEmpty(errorReason)) {
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), errorReason + "====socket发送消息状态:" + isSocketSend);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Arguments are receiver "10", no group, priority 0, not online-only and no offline push
        // info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "10", "", 0, false, null, new V2TIMSendCallback() {
            @Override
            public void onError(int code, String desc) {
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), errorReason + "====im发送消息失败");
                // The first three consecutive failures only raise the count. From the fourth on, a
                // disconnected socket ends the session with end type 0 and records whether the
                // network is gone, while a connected socket lowers the count to 2 so the next
                // failure checks again. Example: failures 1 to 3 reach 3, failure 4 with the
                // socket up gives 2, failure 5 gives 3, failure 6 checks again.
                if (watchdog) {
                    if (sendFailCount < 3) {
                        sendFailCount++;
                    } else if (!ImClient.getInstance().isConnected()) {
                        if (reconnecting) return;
                        reconnecting = true;
                        if (!AppUtils.isNetworkAvailable(MyApplication.instance)) {
                            networkLost = true;
                        }
                        endSession(0);
                    } else {
                        sendFailCount--;
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object data) {
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), errorReason + "====im发送消息成功");
                if (watchdog) {
                    // Any success resets the count, so only consecutive failures reach the limit.
                    sendFailCount = 0;
                }
            }
        });
    }

    /**
     * Stores endType first because buildMessage copies it into the 1011 message. With networkLost
     * set it returns before releasing or sending. release runs before the send, so replies no
     * longer reach handleMessage through either registered listener.
     */
    public void suspendWithEndType(int endType) {
        this.endType = endType;
        if (networkLost) return;
        release();
        isLoginCharging = true;
        sendMessage(buildMessage(1011), false, "发送emq消息====挂断");
    }

    /**
     * Neither this nor sendStartCharge uses the watchdog, so their failed sends are only logged.
     */
    public void sendLoginCharge() {
        EmqMessage messageData = buildMessage(1008);
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "发送emq消息====登录计费");
        sendMessage(messageData, false, "发送emq消息====登录计费");
    }

    public void sendStartCharge() {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "发送emq消息====开始计费");
        sendMessage(buildMessage(1001), false, "发送emq消息====开始计费");
    }

    /**
     * Schedules PingTask once, first after 500 ms and then every 10 s. It then sends one 1010 on
     * the socket only, right away, serialised with Gson instead of fastjson and outside the
     * watchdog.
     */
    public void startPing() {
        if (pingTask == null) {
            try {
                pingTask = new PingTask();
                timer.schedule(pingTask, 500, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        EmqMessage messagePing = buildMessage(1010);

        String pingJson = new Gson().toJson(messagePing);
        try {
            ImClient.getInstance().sendMessage(new JSONObject(pingJson).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNewMessage(MLIMMessage mlimMessage) {
        // Handles socket messages; the return value is false in every case.
        handleMessage(mlimMessage.getContent(), false);
        return false;
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
        super.onRecvNewMessage(v2TIMMessage);
        // Only text messages pass, since sendMessage wraps the JSON in a text message's custom
        // element.
        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) return;
        try {
            // Only messages from user "10" that this client did not send are handled; any
            // exception, including a parse failure, is caught and printed.
            if (v2TIMMessage.getUserID().equals("10") && !v2TIMMessage.isSelf()) {
                handleMessage(ImMessageUtils.getCustomContent(v2TIMMessage), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's thread every 10 s and, while state is 1, sends 1010 on both channels
     * with the watchdog on.
     */
    private class PingTask extends TimerTask {
        @Override
        public void run() {
            if (state == 1) {
                CallLogUtil.submitCallLogDetail(chatId, String.valueOf(otherUserId), "发送emq消息====Ping消息");
                EmqMessage emqMessage = buildMessage(1010);
                sendMessage(emqMessage, true, "发送emq消息====Ping消息");
            }
        }
    }
}
