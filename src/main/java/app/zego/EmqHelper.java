/*
 * Runs the billing exchange for a paid live session over two channels. Commands are serialized
 * with fastjson and sent as custom IM elements to user "10"; in mode 1, messages not flagged as
 * heartbeat also go over the socket client. Replies from either channel meet in handleMessage. A
 * successful login reply marks the helper connected and starts a 10-second ping timer, while
 * failed pings push pingFailCount toward a forced disconnect. Deduction and income replies update
 * the app-wide gold and beans, and results go to the EmqListener callback. disconnect acts once,
 * and release cancels the timer, unregisters both listeners and clears handler tasks.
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
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EmqMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import app.im.socket.ImClient;
import app.im.socket.listener.MessageListener;
import app.im.ImMessageUtils;
import app.util.LogUtil;

/**
 * <pre>
 *     desc : 处理主播付费直播emq计费
 * </pre>
 */
public class EmqHelper extends V2TIMAdvancedMsgListener implements MessageListener {
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the helper, and
     * that thread must have a Looper. It runs the 15-second warning reset tasks, which release
     * clears.
     */
    public Handler handler = new Handler();

    /**
     * Receives the helper's results. onDisconnect gets the source passed to disconnect (0 through
     * 6 in this file). onError gets either the command or the result code, depending on the branch
     * that reports it.
     */
    public interface EmqListener{
        void onLoginSuccess();
        void onStart();
        void onDisconnect(int source);
        void onGoldChanged(int gold);
        void onBeansChanged(int beans);
        void onIncome(int income,int useGold);
        void onStarsIncome(int stars);
        void onError(int code,String msg);
    }

    public EmqListener callback;
    /**
     * Set by a successful login reply (1009 or -10001) and cleared by a failed one; only the 1009
     * branch uses it to ignore duplicate replies.
     */
    public boolean connected = false;
    /**
     * Set only when a heartbeat send failure forces disconnect(0); while it is true, later such
     * failures return without acting.
     */
    public boolean reconnecting = false;
    /**
     * Guards the 1002 reply so onStart fires once per successful start; a failed 1002 reply clears
     * it.
     */
    public boolean chargeStarted = false;
    /**
     * Makes disconnect do its work once; it is set after the callback and the timer cancel have
     * run.
     */
    public boolean disconnected = false;
    /**
     * Non-null once startHeartbeat has created the ping task, which stops a second call from
     * scheduling another.
     */
    public TimerTask scheduleTask;
    /**
     * Shared count of consecutive ping problems. Failed ping replies and failed sends raise it,
     * and a successful reply or send resets it to 0.
     */
    public int pingFailCount = 0;
    /**
     * Last end reason chosen from a 1007 error code. It is also the value passed to disconnect in
     * those branches, and it is attached to any 1011 message while above 0.
     */
    public int endType;
    public boolean goldWarned = false;//是否金币不足提醒过
    public boolean maskWarned = false;//是否蒙版提醒过
    public int chargeRecordId; //用来记录计费ID
    public int chargeApplyRecordId; //用来发起计费请求，记录id
    /**
     * Once cancelled by disconnect or release, a java.util.Timer cannot schedule again, so a later
     * startHeartbeat ends in its catch block.
     */
    public Timer timer = new Timer();
    /**
     * Selects the channel rules. Mode 1 also sends non-heartbeat messages over the socket client
     * and pings with 1010. Mode 2 pings with 10003 and drops replies whose chatId is not 0.
     */
    public int mode = 2;//默认付费直播
    /**
     * Registers with both the socket client and the IM message manager at once, so replies can
     * arrive before callback is assigned; release undoes both registrations.
     */
    public EmqHelper(int id, int applyRecordId) {
        this.chargeRecordId = id;
        this.chargeApplyRecordId = applyRecordId;
        ImClient.getInstance().addMessageListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    //开始计费
    public void sendChargeStart(){
        // Sent with heartbeat false, so in mode 1 it also goes over the socket client; the reply
        // is handled later in handleMessage.
        log("付费直播开始计费");
        sendMessage(buildPaidMessage(10001),false);
    }
    //挂断
    public void sendHangup(){
        // Only sends command 10004; the session ends only when a reply branch in handleMessage
        // calls disconnect.
        log("付费直播挂断消息");
        sendMessage(buildPaidMessage(10004),false);
    }

    public final void disconnect(int position) {
        // A second call only logs. On the first call the callback is told first, then the ping
        // timer is cancelled; listeners stay registered until release.
        if (disconnected){
            log("disconnect已处理：不再重复处理");
            return;
        }
        if (callback != null) {
            callback.onDisconnect(position);
        }
        try {
            if (timer!=null){
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        disconnected = true;
    }

    //付费构建
    public final EmqMessage buildPaidMessage(int cmd) {
        // Each call makes a fresh type-15 message carrying both record IDs and _st 1. The ping
        // task and the send callbacks build a new 10003 message from it to send or compare
        // against.
        EmqMessage msg = new EmqMessage();
        msg.set_c(cmd);
        //添加chargeApplyRecordId
        msg.setChargeApplyRecordId(chargeApplyRecordId);
        msg.setChargeRecordId(chargeRecordId);

        msg.setIm_custom_type(15);//付费直播计费
        msg.set_st(1);
        return msg;
    }

    public final EmqMessage buildEmqMessage(int cmd) {
        // Makes a type-13 message with chatId and otherUserId zeroed. endtype is set only for
        // command 1011 and only once a 1007 error has stored a positive endType; for example,
        // -1004 stores 5, so a later 1011 carries endtype 5.
        EmqMessage msg = new EmqMessage();
        msg.set_c(cmd);
        msg.setChatId(0);
        msg.setOtherUserId(0);
        msg.setIm_custom_type(13);
        if (cmd == 1011 && endType > 0){
            msg.setEndtype(endType);
        }
        return msg;
    }

    //处理消息
    public final void handleMessage(String content) {

        // Every reply from both channels is parsed here into an EmqMessage.
        EmqMessage msg = JSON.parseObject(content, EmqMessage.class);
        // In mode 2 only messages with chatId 0 are handled; any other chatId is logged and
        // dropped.
        if (mode == 2 ){
            if (msg.getChatId() != 0){
                log("当前chatId:"+0 +" 消息chatId:"+msg.getChatId());
                return;
            }
        }
        int cmd = msg.get_c();

        switch (cmd) {
            case 1009://WS计费登录返回
                log("EMQ登录成功");
                if (isSuccess(msg)) {
                    // Duplicate successful login replies stop here, so the heartbeat start,
                    // onLoginSuccess and the 1001 request happen once.
                    if (connected) {
                        log("已连接，不再处理");
                        return;
                    }
                    connected = true;
                    startHeartbeat();
                    if (callback != null){
                        callback.onLoginSuccess();
                    }

                    //emq开始计费
                    log("EMQ开始计费");
                    // The 1001 start request goes out from this branch, after connected and the
                    // heartbeat are set up.
                    sendMessage(buildEmqMessage(1001),false);

                } else {
                    connected = false;
                    handleFailure(msg);
                }
                break;

            case -10000://主播心跳回复
                log("主播心跳回复消息");
                // Example: failed replies raise pingFailCount 0→1→2→3; the fourth failure in a
                // row, with the count already 3, calls disconnect(2). Any success resets it to 0.
                if (!isSuccess(msg)) {//发送失败记录次数
                    if (pingFailCount<3){//失败次数小于3就+1
                        pingFailCount++;
                    }else {//3次以上就提示已断开
                        disconnect(2);
                    }
                } else {
                    pingFailCount = 0;
                }
                break;
            // Same counting rule as -10000, using the same pingFailCount.
            case -10003://付费直播ping回复
                log("付费直播ping回复消息");
                if (!isSuccess(msg)) {
                    if (pingFailCount<3){
                        pingFailCount++;
                    }else {
                        disconnect(2);
                    }
                } else {
                    pingFailCount = 0;
                }
                break;
            case 1002://EMQ计费开始回执
                log("EMQ开始计费");
                if (isSuccess(msg)) {
                    // Duplicate successful start replies stop here, so onStart fires once.
                    if (chargeStarted) {
                        log("计费已经开始，不再处理");
                        return;
                    }
                    chargeStarted = true;
                    if (callback != null) {
                        callback.onStart();
                    }
                } else {
                    chargeStarted = false;
                    handleFailure(msg);
                }
                break;
            case 1007://emq挂断回执
                log("EMQ挂断消息");
                if (isSuccess(msg)) {
                    // Success alone does not end the session; disconnect(1) runs only when _d is
                    // 1.
                    if (msg.get_d() == 1) {
                        disconnect(1);
                    }
                } else {
                    // Failure codes fall into two groups: -2xxx and -3xxx only report, while -1001
                    // to -1006 store an endType and disconnect with it when _d is 1. Apart from
                    // the -3002 and -3000 flag handling, every branch acts only when callback and
                    // resultMsg are both non-null; otherwise even the endType update is skipped.
                    switch (msg.getResultCode()) {
                        case -2002:
                            if (callback != null && msg.getResultMsg() != null) {
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                // onError gets the command (1007) here, while the -3xxx branches
                                // pass the result code instead.
                                callback.onError(msg.get_c(), resultMsg);
                                logError(msg.get_c(), -2002, resultMsg);
                            }
                            break;
                        case -2001:
                            if (callback != null && msg.getResultMsg() != null) {
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                logError(msg.get_c(), -2001, resultMsg);
                            }
                            break;
                        case -3001:
                            if (callback != null && msg.getResultMsg() != null) {
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.getResultCode(), resultMsg);
                                logError(msg.get_c(), -3001, resultMsg);
                            }
                            break;
                        //蒙版开始
                        case -3002:
                            // Reported at most once per window: maskWarned is set, and
                            // WarnResetTask clears it 15000 ms later, so repeats in between are
                            // only logged.
                            if (maskWarned){
                                log("蒙版开始已提醒，15秒内不再提示");
                            }else{
                                maskWarned = true;
                                handler.postDelayed(new WarnResetTask(this),15000);
                                if (callback != null && msg.getResultMsg() != null) {
                                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                                    callback.onError(msg.getResultCode(), resultMsg);
                                    logError(msg.get_c(), -3002, resultMsg);
                                }
                            }

                            break;
                        case -3003:
                            if (callback != null && msg.getResultMsg() != null) {
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.getResultCode(), resultMsg);
                                logError(msg.get_c(), -3003, resultMsg);
                            }
                            break;
                        //金币不足
                        case -3000:
                            //金币不足的时候，15秒内只提醒一次
                            if (goldWarned){
                                log("金币不足已提醒，15秒内不再提示");
                            }else{
                                goldWarned = true;
                                // Same throttle as -3002, applied to goldWarned, but the task
                                // posted after 15000 ms is ResetFlagTask.
                                handler.postDelayed(new ResetFlagTask(this),15000);
                                if (callback != null && msg.getResultMsg() != null) {
                                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                                    callback.onError(msg.getResultCode(), resultMsg);
                                    logError(msg.get_c(), -3000, resultMsg);
                                }
                            }
                            break;
                        // Mapping used below: -1006→2, -1005→4, -1004→5, -1003→3, -1002→4,
                        // -1001→6; two codes share 4.
                        case -1006:
                            if (callback != null && msg.getResultMsg() != null) {
                                // endType is stored before the _d check, so a later 1011 message
                                // carries it even when _d is not 1.
                                endType = 2;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1006, resultMsg);
                            }
                            break;
                        case -1005:
                            if (callback != null && msg.getResultMsg() != null) {
                                endType = 4;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1005, resultMsg);
                            }
                            break;
                        case -1004:
                            if (callback != null && msg.getResultMsg() != null) {
                                endType = 5;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1004, resultMsg);
                            }
                            break;
                        case -1003:
                            if (callback != null && msg.getResultMsg() != null) {
                                endType = 3;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1003, resultMsg);
                            }
                            break;
                        case -1002:
                            if (callback != null && msg.getResultMsg() != null) {
                                endType = 4;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1002, resultMsg);
                            }
                            break;
                        case -1001:
                            if (callback != null && msg.getResultMsg() != null) {
                                endType = 6;
                                String  resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                if (msg.get_d() == 1) {
                                    disconnect(endType);
                                }
                                logError(msg.get_c(), -1001, resultMsg);
                            }
                            break;
                    }
                }
                break;

            case -10001://付费直播登录请求回执
                log("付费直播登录请求回复消息");
                // Unlike 1009, this branch has no duplicate guard, so a repeated success calls
                // onLoginSuccess again. startHeartbeat still schedules only once because
                // scheduleTask is already set.
                if (isSuccess(msg)) {
                    connected = true;
                    startHeartbeat();
                    if (callback != null) {
                        callback.onLoginSuccess();
                    }
                } else {
                    connected = false;
                    handleFailure(msg);
                }
                break;

            case 1006://emq扣费消息
                log("EMQ扣费消息");
                // Gold and beans are written to the app-wide user data only when a callback is
                // set; with no callback the reply is ignored entirely.
                if (callback != null) {
                    MyApplication.instance.getUserDataBean().setGold(msg.getUserGold());
                    MyApplication.instance.getUserDataBean().setBeans(msg.getUserBeans());
                    callback.onGoldChanged(msg.getUserGold());
                    callback.onBeansChanged(msg.getUserBeans());
                }
                break;
            case 1005://emq收入消息
                log("EMQ收入消息");
                // Same rule as 1006: the stored balances are updated, then the income with the
                // gold used and the stars income are reported.
                if (callback != null) {
                    //实时更新金币和豆
                    MyApplication.instance.getUserDataBean().setGold(msg.getUserGold());
                    MyApplication.instance.getUserDataBean().setBeans(msg.getUserBeans());
                    callback.onIncome(msg.getIncome(),msg.getUseGold());
                    callback.onStarsIncome(msg.getStarsIncome());
                }
                break;
            case -10004://付费直播挂断回执
                log("付费直播挂断回复消息");
                // Success ends the session only when _d is 1. Failures always disconnect, with 4
                // for -1003, 1 for -1002 and 3 for any other code, provided callback and resultMsg
                // are non-null.
                if (isSuccess(msg)) {
                    if (msg.get_d() == 1) {
                        disconnect(1);
                    }
                } else {
                    switch (msg.getResultCode()) {
                        case -1003:
                            if (callback != null && msg.getResultMsg() != null) {
                                String resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                disconnect(4);
                                logError(-10004, -1003, resultMsg);
                            }
                            break;
                        case -1002:
                            if (callback != null && msg.getResultMsg() != null) {
                                String resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                disconnect(1);
                                logError(-10004, -1002, resultMsg);
                            }
                            break;
                        default:
                            if (callback != null && msg.getResultMsg() != null) {
                                String resultMsg = msg.getResultMsg().getErrorMsg();
                                callback.onError(msg.get_c(), resultMsg);
                                disconnect(3);
                                logError(-10004, msg.getResultCode(), resultMsg);
                            }
                            break;
                    }
                }
                break;
        }
    }

    //错误处理
    public final void handleFailure(EmqMessage msg) {
        //发现d=1则必须挂断当前1v1
        if (msg.get_d() == 1) {
            // _d equal to 1 overrides the result code: the error is reported if resultMsg exists,
            // disconnect(3) runs if a callback is set, and the code switch is skipped.
            log("_d = 1,必须挂断当前1v1");
            if (callback != null) {
                if (msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                }
                disconnect(3);
            }
            return;
        }
        //按错误码处理
        switch (msg.getResultCode()) {
            // Without _d, only -1001 (disconnect 3) and -1002 (disconnect 1) end the session. The
            // other listed codes just report, and unlisted codes do nothing. Unlike the 1007 path,
            // -3000 and -3002 are not throttled here.
            case -2002:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    logError(msg.get_c(), -2002, resultMsg);
                }
                break;
            case -2001:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    logError(msg.get_c(), -2001, resultMsg);
                }
                break;
            //金币不足
            case -3000:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.getResultCode(), resultMsg);
                    logError(msg.get_c(), -3000, resultMsg);
                }
                break;
            case -1001:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    disconnect(3);
                    logError(msg.get_c(), -1001, resultMsg);
                }
                break;
            case -1002:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    disconnect(1);
                    logError(msg.get_c(), -1002, resultMsg);
                }
                break;
            case -1003:
                if (callback != null && msg.getResultMsg() != null) {
                    String resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    logError(msg.get_c(), -1003, resultMsg);
                }
                break;
            case -1004:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    logError(msg.get_c(), -1004, resultMsg);
                }
                break;
            case -1005:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.get_c(), resultMsg);
                    logError(msg.get_c(), -1005, resultMsg);
                }
                break;
            case -3001:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.getResultCode(), resultMsg);
                    logError(msg.get_c(), -3001, resultMsg);
                }
                break;
            case -3002:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.getResultCode(), resultMsg);
                    logError(msg.get_c(), -3002, resultMsg);
                }
                break;
            case -3003:
                if (callback != null && msg.getResultMsg() != null) {
                    String  resultMsg = msg.getResultMsg().getErrorMsg();
                    callback.onError(msg.getResultCode(), resultMsg);
                    logError(msg.get_c(), -3003, resultMsg);
                }
                break;
        }
    }

    public final boolean isSuccess(EmqMessage msg) {
        // Only result code 100 counts as success; every other value, including 0, takes the
        // failure path.
        return msg.getResultCode() == 100;
    }

    public final void log(String log) {
        // A null text is logged as the string "null" rather than passed on.
        LogUtil.log("EmqHelper.TAG",log == null?"null":log);
    }
    /**
     * String.format without a Locale uses the device default, which this lint suppression accepts.
     */
    @SuppressLint("DefaultLocale")
    public final void logError(int cmd, int errorCode, String msg) {
        // Example: cmd 1007 with code -3001 logs "cmd = 1007 -> errorCode=-3001 : errorMsg="
        // followed by the message text.
        LogUtil.log("EmqHelper.TAG",String.format("cmd = %d -> errorCode=%d : errorMsg=%s", cmd, errorCode, msg));
    }

    public void release() {
        // Tears down what the constructor and heartbeat set up. Afterwards the timer cannot be
        // restarted, and any branch that checks callback does nothing.
        try {
            if (timer!=null){
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImClient.getInstance().removeMessageListener(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        // Removes every pending runnable, including warning resets still waiting, so maskWarned or
        // goldWarned may stay set.
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    public final void sendMessage(final EmqMessage message, final boolean heartbeat) {
        // Every message goes through the IM SDK below. In mode 1, non-heartbeat messages go over
        // the socket client first. The heartbeat flag and the ping and login commands decide how
        // send results change pingFailCount.
        if (mode == 1 && !heartbeat){
            log("发送计费消息："+message);
            try {
                // Socket errors are only printed; the IM send below still happens.
                ImClient.getInstance().sendMessage(new JSONObject(JSON.toJSONString(message)).toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createTextMessage("");
        String msg =  JSON.toJSONString(message);
        LogUtil.log("senEmqMessage",msg);
        LogUtil.log("senEmqMessage",message.toString());

        V2TIMCustomElem cun = new V2TIMCustomElem();
        // The JSON bytes are carried in a custom element chained after the text element.
        cun.setData(msg.getBytes());
        timMessage.getTextElem().appendElem(cun);
        String receiver = "10";
        String groupID = "";
        // Sent one-to-one to user "10" with no group ID and no offline push info; the callback
        // reports the outcome later.
        V2TIMManager.getMessageManager().sendMessage(timMessage, receiver, groupID, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
                LogUtil.log("sendMessage","发送中");
            }

            @Override
            public void onSuccess(V2TIMMessage timMessage) {
                LogUtil.log("EmqHelper.TAG", "发送成功=====code==" + ImMessageUtils.getCustomContent(timMessage));

                //还原心跳次数，成功了
                if (heartbeat || message.equals(buildPaidMessage(10003))) {
                    pingFailCount = 0;
                }

            }
            @Override
            public void onError(int code, String desc) {
                LogUtil.log("EmqHelper.TAG", "发送失败=====code==" + code);
                LogUtil.log("EmqHelper.TAG", "发送失败=====desc==" + desc);
                LogUtil.log("EmqHelper.TAG", "发送失败=====cmd==" + message.get_c());


                // Heartbeat failures count up to 3. On the next one, if the socket client reports
                // disconnected, reconnecting is set and disconnect(0) runs once; otherwise the
                // count drops to 2, so the check repeats on the following failure.
                if (heartbeat) {
                    if (pingFailCount<3){
                        pingFailCount++;
                    }else if (!ImClient.getInstance().isConnected()) {
                        if (reconnecting) {
                            return;
                        }
                        reconnecting = true;
                        disconnect(0);
                    }else {
                        pingFailCount--;
                    }
                }
                //心跳或登录消息发送失败，记录次数
                if (message.equals(buildPaidMessage(10003)) || message.equals(buildPaidMessage(10000))) {
                    if (pingFailCount<3){
                        pingFailCount++;
                    }else {
                        if (!ImClient.getInstance().isConnected()){
                            disconnect(0);
                        }else {
                            pingFailCount--;
                        }
                    }
                }
            }
        });
    }


    public final void startHeartbeat() {
        // The scheduleTask check means repeated login replies create only one task.
        if (scheduleTask == null) {
            try {
                scheduleTask = new TimerTask() {
                    @Override
                    public void run() {
                        // mode is read on every tick, so changing it switches the ping command
                        // without rescheduling; other mode values send nothing.
                        switch (mode){
                            case 1:
                                log("EMQ心跳消息");
                                sendMessage(buildEmqMessage(1010),false);
                                break;
                            case 2:
                                log("付费直播Ping消息");
                                sendMessage(buildPaidMessage(10003),false);
                                break;
                        }
                    }
                };
                // The first ping goes out 500 ms after start, then every 10000 ms with fixed delay
                // on the Timer's own thread, so sendMessage runs off the handler's thread.
                timer.schedule(scheduleTask, 500, 1000 * 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onNewMessage(MLIMMessage mlimMessage) {
        log("处理websocket计费消息:"+mlimMessage.getContent());
        // Socket client messages go straight to handleMessage.
        handleMessage(mlimMessage.getContent());
        return false;
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
        super.onRecvNewMessage(v2TIMMessage);
        //只处理文本消息
        if (v2TIMMessage.getElemType() != 1){
            return;
        }
        if (v2TIMMessage.getUserID() == null){
            return;
        }
        // Only messages from user "10" that this client did not send itself are parsed, so the
        // helper's own outgoing messages are not treated as replies.
        if (v2TIMMessage.getUserID().equals("10") && !v2TIMMessage.isSelf()) {
            String msg = ImMessageUtils.getCustomContent(v2TIMMessage);
            handleMessage(msg);
            LogUtil.log("EmqHelper.TAG", "onNewMessage--IM-->" + msg);
            return;
        }

    }
}
