/*
 * Tracks the anchor side of a paid live session by swapping JSON command messages over two
 * channels at once: the ImClient websocket and Tencent IM, where the peer is the IM user "10". The
 * constructor registers on both channels, and every incoming message from either one goes through
 * dispatchMessage. dispatchMessage drops messages for other charge records, updates the connection
 * and charging flags, and reports events to the EmqListener. A successful login reply starts a
 * 10-second heartbeat and counts failed ping replies. The first disconnect notifies the listener
 * once and calls destroy, which unregisters both channels and cancels the timer.
 */
package app.zego;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.ml.imsdk.message.MLIMMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.bean.EmqMessage;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import app.im.ImMessageUtils;
import app.im.socket.ImClient;
import app.im.socket.listener.MessageListener;
import app.util.LogUtil;

public class AnchorEmqHelper implements MessageListener {

    static final String TAG = "EmqHelper.TAG";



    /*************** 监听 ***************/

    public EmqListener listener;

    /**
     * The two ids go into every charge ping, and chargeRecordId is also what incoming messages
     * must match. Both listeners are registered here, so destroy must be called or this instance
     * stays registered with the IM manager and the websocket client.
     */
    public AnchorEmqHelper(int chargeRecordId, int chargeApplyRecordId) {
        this.chargeRecordId = chargeRecordId;
        this.chargeApplyRecordId = chargeApplyRecordId;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imMessageListener);
        ImClient.getInstance().addMessageListener(this);
    }

    /**
     * This does not set disconnected; the two disconnect methods set it after calling destroy. A
     * cancelled java.util.Timer cannot schedule again, so this helper cannot restart its heartbeat
     * after destroy.
     */
    public final void destroy() {
        log("销毁发送心跳");
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imMessageListener);
        ImClient.getInstance().removeMessageListener(this);
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 处理各类错误
     */
    public final void handleError(EmqMessage msg) {
        // The -2001/-2002 and -1xxx cases pass the command code (_c) to onErrorAlert, while the
        // -3xxx cases pass the result code itself. Every case acts only when a listener and a
        // resultMsg are present, otherwise it does nothing, not even logging. Unknown codes are
        // ignored.
        switch (msg.getResultCode()) {
            case -2002:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    logErrorResult(msg.get_c(), -2002, errorMsg);
                }
                break;
            case -2001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    logErrorResult(msg.get_c(), -2001, errorMsg);
                }
                break;
            case -3004:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.getResultCode(), errorMsg);
                    logErrorResult(msg.get_c(), -3004, errorMsg);
                }
                break;
            case -3003:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.getResultCode(), errorMsg);
                    logErrorResult(msg.get_c(), -3003, errorMsg);
                }
                break;
            case -3002:
                // Throttles this alert. The flag is set and a ClearMaskTipTask is posted 15000 ms
                // later, and a repeat arriving before that returns here without alerting. The flag
                // is set even when no listener is attached.
                if (maskTipShown) {
                    log("蒙版开始已提醒，15秒内不再提示");
                    return;
                }
                maskTipShown = true;
                handler.postDelayed(new ClearMaskTipTask(this), 15000);
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.getResultCode(), errorMsg);
                    logErrorResult(msg.get_c(), -3002, errorMsg);
                }
                break;
            case -3001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.getResultCode(), errorMsg);
                    logErrorResult(msg.get_c(), -3001, errorMsg);
                }
                break;
            case -3000:
                // Same 15-second throttle as -3002, but for the gold alert, using goldTipShown and
                // ClearGoldTipTask.
                if (goldTipShown) {
                    log("金币不足已提醒，15秒内不再提示");
                    return;
                }
                goldTipShown = true;
                handler.postDelayed(new ClearGoldTipTask(this), 15000);
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.getResultCode(), errorMsg);
                    logErrorResult(msg.get_c(), -3000, errorMsg);
                }
                break;
            case -1006:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    // The session ends only when _d is 1; any other _d value only raises the
                    // alert.
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(7, "-1006链接超时", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1006, errorMsg);
                }
                break;
            case -1005:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(5, "对方通话中", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1005, errorMsg);
                }
                break;
            case -1004:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(5, "对方通话中", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1004, errorMsg);
                }
                break;
            case -1003:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(3, "金币不足挂断", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1003, errorMsg);
                }
                break;
            case -1002:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    // Unlike the other -1xxx codes, this one raises no alert and only ends the
                    // session when _d is 1.
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(4, "对方挂断", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1002, errorMsg);
                }
                break;
            case -1001:
                if (listener != null && msg.getResultMsg() != null) {
                    String errorMsg = msg.getResultMsg().getErrorMsg();
                    listener.onErrorAlert(msg.get_c(), errorMsg);
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(6, "缺少合理参数", msg.toString());
                    }
                    logErrorResult(msg.get_c(), -1001, errorMsg);
                }
                break;
            default:
                break;
        }
    }

    public final boolean isResultOk(EmqMessage msg) {
        // A result code of 100 counts as success; every other code is treated as a failure by the
        // callers.
        return msg.getResultCode() == 100;
    }

    public final void log(String s) {
        // A null text is logged as the word "null".
        LogUtil.log(TAG, null == s ? "null" : s);
    }

    @SuppressLint("DefaultLocale")
    public final void logErrorResult(int code, int erroCode, String  erroMsg) {
        // For example, code 1009, erroCode -1001 and erroMsg "x" produce "cmd = 1009 ->
        // errorCode=-1001 : errorMsg=x".
        log(String.format("cmd = %d -> errorCode=%d : errorMsg=%s", code, erroCode, erroMsg));
    }

    // Emq请求

    public final void sendEmqMessage(String json) {

        // Websocket path. The text is parsed with org.json and written out again. If parsing
        // fails, only the stack trace is printed and the websocket send is skipped, but the IM
        // send below still runs.
        try {
            JSONObject newJson = new JSONObject(json);
            ImClient.getInstance().sendMessage(newJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // IM path. An empty text message carries the raw JSON bytes as an appended custom element
        // and goes to receiver "10" with no group, priority 0 and no online-only flag. That is the
        // same sender id the incoming listener accepts. getBytes uses the platform default
        // charset, which is UTF-8 on Android and matches the UTF-8 decoding on receipt.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage("");

        LogUtil.log("senEmqMessage", json);
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.getBytes());
        msg.getTextElem().appendElem(elem);
        V2TIMManager.getMessageManager().sendMessage(msg, "10", "", 0, false, null, new EmqSendCallback(AnchorEmqHelper.this,json));

    }

    public Timer timer = new Timer();
    /**
     * Counts consecutive failed ping replies; any successful reply resets it to 0.
     */
    public int heartbeatFailures = 0;
    public TimerTask heartbeatTask;
    public io.reactivex.rxjava3.disposables.Disposable heartbeatDisposable;
    public int chargeRecordId = 0;
    public int chargeApplyRecordId = 0;
    public boolean connected = false;
    public boolean chargeStarted = false;
    public boolean disconnected = false;
    public boolean reconnecting = false;
    /**
     * Picks the heartbeat payload: 1 sends command 1010 from buildSimpleJson, 2 sends command
     * 10003 from buildChargeJson, and any other value makes the timer send nothing.
     */
    public int heartbeatType = 2;
    public boolean goldTipShown = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this class must
     * be created on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();
    public boolean maskTipShown = false;

    /**
     * Both login replies (1009 and -10001) call this, but the null check means the task is
     * scheduled only once. The task runs on the Timer's own thread, not the main thread.
     */
    public void startHeartbeat() {

        if (heartbeatTask == null) {

            try {

                heartbeatTask = new TimerTask() {
                    @Override
                    public void run() {
                        switch (heartbeatType) {
                            case 1:  // emq
                                log("EMQ心跳消息");
                                sendEmqMessage(buildSimpleJson(1010));
                                break;
                            case 2:  //charge ping
                                log("付费直播Ping消息");
                                sendEmqMessage(buildChargeJson(10003));
                                break;
                            default:
                                break;
                        }
                    }
                };

                // First ping after 500 ms, then every 10000 ms. Scheduling on a cancelled timer
                // throws IllegalStateException, which is caught here.
                timer.schedule(heartbeatTask,500,10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With heartbeatType 1, an extra 1010 ping goes out immediately over the websocket only.
        // The default type 2 returns here.
        if (heartbeatType != 1) {
            return;
        }
        String msgText = buildSimpleJson(1010);
        try {
            JSONObject newJson = new JSONObject(msgText);
            ImClient.getInstance().sendMessage(newJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleDisconnect(int type) {
        // Runs at most once per instance. The listener is called before destroy, so it is notified
        // while both channels are still registered.
        if (disconnected) {
            log("disconnect已处理：不再重复处理");
            return;
        }
        if (listener != null) {
            listener.onDisconnected(type);
        }

        destroy();
        disconnected = true;
    }

    /**
     * Same once-only guard as handleDisconnect, shared through the same flag. It reports through
     * onChargeDisconnected with a reason and the message text, so at most one of the two callbacks
     * ever fires.
     */
    public final void disconnectAndNotify(int type, String reason, String msg) {
        if (disconnected) {
            log("disconnect已处理：不再重复处理");
            return;
        }
        if (listener != null) {
            listener.onChargeDisconnected(type, reason, msg);
        }

        destroy();
        disconnected = true;
    }

    /**
     * Charge payload carrying both record ids, custom type 15 and _st 1; the heartbeat sends it
     * with code 10003.
     */
    public final String buildChargeJson(int code) {
        EmqMessage message = new EmqMessage();
        message.set_c(code);
        message.setChargeApplyRecordId(chargeApplyRecordId);
        message.setChargeRecordId(chargeRecordId);
        message.setIm_custom_type(15);
        message.set_st(1);
        return JSON.toJSONString(message);
    }


    /**
     * Payload with chat and other-user ids set to zero and custom type 13; it is used for the 1010
     * heartbeat.
     */
    public final String buildSimpleJson(int code) {
        EmqMessage message = new EmqMessage();
        message.set_c(code);
        message.setChatId(0);
        message.setOtherUserId(0);
        message.setIm_custom_type(13);
        return JSON.toJSONString(message);
    }

    public V2TIMAdvancedMsgListener imMessageListener = new V2TIMAdvancedMsgListener() {


        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);

            if (null == msg) {
                return;
            }

            // Only messages whose sender is "10" are handled. The custom element is decoded as
            // UTF-8 and passed to the same dispatcher the websocket uses.
            if (msg.getSender().equals("10")) {

                V2TIMCustomElem customElem = ImMessageUtils.getCustomElem(msg);
                if (customElem == null){
                    return;
                }

                String content = null;
                try {
                    content = new String(customElem.getData(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                log("处理IM计费消息:" + content);
                dispatchMessage(content);

            }

        }

    };

    /**
     * Parses the JSON with fastjson. A message whose chargeId differs from chargeRecordId is
     * dropped, so traffic for other sessions on the shared channels has no effect.
     */
    public final void dispatchMessage(String json) {
        EmqMessage msg = JSON.parseObject(json, EmqMessage.class);
        if (msg.getChargeId() != chargeRecordId) {
            return;
        }
        int events = msg.get_c();
        switch (events) {
            case 1006:
                log("EMQ扣费消息");
                // Global user gold and beans are updated only when a listener is attached.
                if (listener != null) {
                    com.gartevia.show.base.MyApplication.instance.getUserDataBean().setGold(msg.getUserGold());
                    com.gartevia.show.base.MyApplication.instance.getUserDataBean().setBeans(msg.getUserBeans());
                    listener.onGoldChanged(msg.getUserGold());
                    listener.onBeansChanged(msg.getUserBeans());
                }
                break;
            case 1005: // 收入
                log("EMQ收入消息");
                // Updates gold and beans globally but reports only the stars income to the
                // listener.
                if (listener != null) {
                    com.gartevia.show.base.MyApplication.instance.getUserDataBean().setGold(msg.getUserGold());
                    com.gartevia.show.base.MyApplication.instance.getUserDataBean().setBeans(msg.getUserBeans());
                    listener.onStarsIncome(msg.getStarsIncome());
                }
                break;
            case 1009:
                log("EMQ登录成功");
                // The first successful login marks the helper connected and starts the heartbeat;
                // later successes are ignored. A failure clears connected and goes to handleError.
                if (isResultOk(msg)) {
                    if (connected) {
                        log("已连接，不再处理");
                        return;
                    }
                    connected = true;
                    startHeartbeat();

                    if (listener != null) {
                        listener.onEmqConnected();
                    }
                } else {
                    connected = false;
                    handleError(msg);
                }
                break;
            case 1002:
                log("EMQ开始计费");
                // The same once-only pattern as login, applied to the charging start, using
                // chargeStarted.
                if (isResultOk(msg)) {
                    if (chargeStarted) {
                        log("计费已经开始，不再处理");
                        return;
                    }
                    chargeStarted = true;
                    if (listener != null) {
                        listener.onStartCharging();
                    }
                } else {
                    chargeStarted = false;
                    handleError(msg);
                }
                break;
            case 1007:
            {
                log("EMQ挂断消息");
                if (isResultOk(msg)) {

                    // A successful hang-up ends the session with type 9 only when _d is 1.
                    if (msg.get_d() == 1) {
                        disconnectAndNotify(9, "其他", msg.toString());
                    }
                } else {
                    handleError(msg);
                }
                break;
            }
            case 20008:
            {
                if (listener != null) {
                    listener.onErrorNoPremission();
                }
                break;
            }
            case -10000: // 主播端心跳回复消息
                log("主播心跳回复消息");
                // With the counter at 0, three failed replies raise it to 3, and the fourth
                // consecutive failure calls handleDisconnect(2). One success in between starts the
                // count again.
                if (isResultOk(msg)) {
                    heartbeatFailures = 0;
                } else {
                    if (heartbeatFailures < 3) {
                        heartbeatFailures++;
                    } else {
                        handleDisconnect(2);
                    }
                }
                break;
            case -10003:
                log("付费直播ping回复消息");
                if (isResultOk(msg)) {
                    heartbeatFailures = 0;
                } else {
                    if (heartbeatFailures < 3) {
                        heartbeatFailures++;
                    } else {
                        handleDisconnect(2);
                    }
                }
                break;
            case -10001: // 主播登录消息
                log("付费直播登录请求回复消息");
                // Unlike 1009, this has no connected guard, so each successful reply calls
                // onEmqConnected again. startHeartbeat still schedules only once.
                if (isResultOk(msg)) {
                    connected = true;
                    startHeartbeat();
                    if (listener != null) {
                        listener.onEmqConnected();
                    }
                } else {
                    connected = false;
                    handleError(msg);
                }
                break;
            case -10004:
                log("付费直播挂断回复消息");
                // A successful reply ends the session with type 1 when _d is 1. Failures map -1002
                // to type 1, -1003 to type 4 and any other code to type 3, but only when a
                // listener and a resultMsg exist.
                if (isResultOk(msg)) {
                    if (msg.get_d() == 1) {
                        handleDisconnect(1);
                    }
                } else {
                    switch (msg.getResultCode()) {
                        case -1002:
                            if (listener != null && msg.getResultMsg() != null) {

                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onErrorAlert(msg.get_c(), errorMsg);
                                handleDisconnect(1);
                                logErrorResult(-10004, -1002, errorMsg);
                            }
                            break;
                        case -1003:
                            if (listener != null && msg.getResultMsg() != null) {

                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onErrorAlert(msg.get_c(), errorMsg);
                                handleDisconnect(4);
                                logErrorResult(-10004, -1003, errorMsg);
                            }
                            break;
                        default:
                            if (listener != null && msg.getResultMsg() != null) {

                                String errorMsg = msg.getResultMsg().getErrorMsg();
                                listener.onErrorAlert(msg.get_c(), errorMsg);
                                handleDisconnect(3);
                                logErrorResult(-10004, msg.getResultCode(), errorMsg);
                            }

                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNewMessage(MLIMMessage mlimMessage) {

        log("处理websocket计费消息:"+ mlimMessage.getContent());
        dispatchMessage(mlimMessage.getContent());
        return false;
    }
}
