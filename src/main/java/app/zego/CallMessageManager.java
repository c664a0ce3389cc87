/*
 * Drives call signalling between two users over two channels at once. Each outgoing call event
 * goes out twice: once as a socket message through ImClient, and once as a V2TIM text message
 * carrying a custom element. Incoming events from either channel are routed to listeners, to call
 * screens and to EventBus. Every sender fills a TRtcBean.Param, stamps a fresh msgId, serialises
 * it for the IM copy, then wraps it through buildEmqMessage for the socket copy. On receipt,
 * onNewMessage handles socket codes 20001 to 20007 and onRecvNewMessage hands IM codes from 1000
 * up to dispatchTrtcAction. Both paths share handledMsgIds and lastRecordId, so an event arriving
 * on both channels with one msgId is acted on once.
 */
package app.zego;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.EmqMessageV2;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.util.AppUtils;
import app.im.ImMessageUtils;
import app.im.socket.ImClient;
import app.im.socket.listener.MessageListener;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.CallLogUtil;
import app.util.LogUtil;
import app.util.SpUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holder of call signalling state. It is registered as a V2TIM advanced message listener
 * and also implements the socket MessageListener, so one object receives from both channels.
 */
public class CallMessageManager extends V2TIMAdvancedMsgListener implements MessageListener {
    public static final String TAG = "l0";
    public static CallMessageManager instance;

    /**
     * Receives incoming invites from both channels. While it is null, invites are dropped and
     * lastRecordId is left unchanged.
     */
    public IncomingCallListener incomingCallListener;
    /**
     * Notified of reject, answer and hang-up events. Every call site checks for null first, so
     * leaving it unset only skips these callbacks; the screen-closing steps around them still run.
     */
    public CallStateListener callStateListener;

    /**
     * Id of the chat peer being watched. 0 means none, and onRecvNewMessage then forwards nothing
     * to chatMessageListener.
     */
    public int peerUserId = 0;
    public ChatMessageListener chatMessageListener;
    /**
     * recordId of the last invite handed to incomingCallListener. A later invite with the same
     * recordId is ignored even if its msgId differs, so two invites for record 42 produce one
     * onIncomingCall.
     */
    public int lastRecordId = 0;
    /**
     * msgIds already handled on either channel. An id is added before its event is acted on and is
     * never removed in this class, so a repeat is rejected for the life of the instance.
     */
    public HashSet<String> handledMsgIds;

    /**
     * Building the manager registers it at once: it receives V2TIM messages directly, while the
     * socket side goes through a ForwardMessageListener that is given this instance.
     */
    public CallMessageManager() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        ImClient.getInstance().addMessageListener(new ForwardMessageListener(this));
        handledMsgIds = new HashSet<>();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers build one instance
     * and its listeners are registered once.
     */
    public static CallMessageManager getInstance() {
        if (null == instance) {
            synchronized (CallMessageManager.class) {
                if (null == instance) {
                    instance = new CallMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 生成全局唯一消息id
     */
    public static String generateMsgId() {
        // Reads the signed-in user from MyApplication, so user data must be loaded first. For user
        // 7 at millisecond 5000 the id is "7_5000_" followed by a random UUID; the UUID keeps two
        // ids from the same millisecond distinct.
        String uid = String.valueOf(MyApplication.instance.getUserDataBean().getUserId());
        long timestamp = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        return uid + "_" + timestamp + "_" + uuid;
    }

    /**
     * 说明: 添加自定义消息元素到消息中
     * 
     * @param message 消息对象
     * @param data 要添加的自定义数据
     * @return 参数message对象
     */
    public final V2TIMMessage appendCustomElem(V2TIMMessage message, String data) {
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        // String.getBytes() with no argument uses the platform default charset, so the receiver
        // must decode with the same charset.
        customElem.setData(data.getBytes());
        // The custom element is chained onto the text element rather than replacing it. The
        // message was created as a text message, and onRecvNewMessage only reads messages whose
        // element type is text.
        message.getTextElem().appendElem(customElem);
        return message;
    }

    /**
     * Wraps a call param into the socket envelope. Sender nick and avatar come from the current
     * user; receiver nick, image and id come from the arguments. The envelope's _c copies the
     * action code and its chatId copies the param's recordId.
     */
    public final EmqMessageV2 buildEmqMessage(int action, TRtcBean.Param param, String nick, String screenShot, int userId) {
        TRtcBean tRtcBean = new TRtcBean();
        // This mutates the caller's param, which is why each sender serialises the param for the
        // IM copy before calling here. Otherwise the IM copy would carry the socket code instead
        // of its own.
        param.setTrtc_action(action);
        tRtcBean.setIm_custom_nickfrom(MyApplication.instance.getUserDataBean().getNick());
        tRtcBean.setIm_custom_nickto(nick);
        tRtcBean.setIm_custom_imagefrom(MyApplication.instance.getUserDataBean().getHeadImg());
        tRtcBean.setIm_custom_imageto(screenShot);
        tRtcBean.setIm_custom_authfrom(2);
        tRtcBean.setIm_custom_authto(userId);
        tRtcBean.setIm_custom_type(2);
        tRtcBean.setParam(param);
        EmqMessageV2 message = new EmqMessageV2();
        message.set_c(action);
        // The socket busy and hang-up handlers read this value back through getChatId.
        message.setChatId(tRtcBean.getParam().getRecordId());
        message.setOtherUserId(userId);
        message.settRtcBean(tRtcBean);
        return message;
    }
    /**
     * 说明: 发起呼叫邀请
     */
    public void sendCallInvite(int callType, AgoraBean agoraBean, int call_from_source, int isPayer, String im_userId, String im_custom_nickto, String im_custom_imageto,
                               SendCallback callback) {
        // Only JSONException is caught here. A non-numeric im_userId makes Integer.valueOf throw
        // NumberFormatException out to the caller before either copy is sent.
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1000);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            expanpram.setHeadurl_from(MyApplication.instance.getUserDataBean().getHeadImg());
            expanpram.setTrtc_ispayer(isPayer);
            expanpram.setTrtc_cost(agoraBean.getPrice());
            expanpram.setPeng_type(0);
            expanpram.setTrtc_callType(callType);
            expanpram.setUseVersion(agoraBean.getUseVersion());
            expanpram.setRecordId(agoraBean.getRecordId());
            expanpram.setEmqUserName(agoraBean.getEmqUserName());
            expanpram.setEmqPassword(agoraBean.getEmqPassword());
            expanpram.setCall_from_source(call_from_source);
            // The IM body text is empty; the payload travels only in the custom element appended
            // below.
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            // Serialised now, while trtc_action is still 1000. buildEmqMessage on the next line
            // overwrites it with 20001 on the same object.
            String paramJson = gson.toJson(expanpram);
            EmqMessageV2 emqMessage = buildEmqMessage(20001, expanpram, im_custom_nickto, im_custom_imageto, Integer.valueOf(im_userId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            // The socket copy goes out first, and its result is not checked before the IM copy is
            // sent.
            ImClient.getInstance().sendMessage(text);
            appendCustomElem(message, ImMessageUtils.buildCustomData(im_userId, im_custom_nickto, im_custom_imageto, paramJson));
            // Only the two invite senders pass true for the online-only flag. The answer, busy,
            // cancel, timeout, busy-line and text senders all pass false.
            sendMessage(message, im_userId, 1000, true, callback);
        } catch (JSONException e) {

        }
    }
    /**
     * Same two-channel invite as sendCallInvite, with channelId and channelIdToPush added to the
     * param. The callback reports only the V2TIM send result.
     */
    public void sendCallInvitePaid(int callType, AgoraBean agoraBean, int call_from_source, int isPayer, String im_userId, String im_custom_nickto, String im_custom_imageto,
                               int peng_type
            , String channelId
            , String channelIdToPush
            , SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1000);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            expanpram.setHeadurl_from(MyApplication.instance.getUserDataBean().getHeadImg());
            expanpram.setTrtc_ispayer(isPayer);
            expanpram.setTrtc_cost(agoraBean.getPrice());
            expanpram.setPeng_type(0);
            expanpram.setUseVersion(peng_type);
            expanpram.setChannelId(channelId);
            expanpram.setChannelIdToPush(channelIdToPush);
            expanpram.setTrtc_callType(callType);
            expanpram.setUseVersion(agoraBean.getUseVersion());
            expanpram.setRecordId(agoraBean.getRecordId());
            expanpram.setEmqUserName(agoraBean.getEmqUserName());
            expanpram.setEmqPassword(agoraBean.getEmqPassword());
            expanpram.setCall_from_source(call_from_source);
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);
            EmqMessageV2 emqMessage = buildEmqMessage(20001, expanpram, im_custom_nickto, im_custom_imageto, Integer.valueOf(im_userId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);
            appendCustomElem(message, ImMessageUtils.buildCustomData(im_userId, im_custom_nickto, im_custom_imageto, paramJson));

            sendMessage(message, im_userId, 1000, true, callback);
        } catch (JSONException e) {

        }
    }

    /**
     * 说明: 被叫方同意接受邀请
     */
    public void sendAnswer(String chatImToUserId, String chatImToUserNickName, String chatImToUserProfileUrl, int recordId, SendCallback callback) {
        // Carries only recordId and the sender fields. Its IM action 1004 and socket code 20004
        // both make the receiver call callStateListener.answer().
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1004);
            expanpram.setRecordId(recordId);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            EmqMessageV2 emqMessage = buildEmqMessage(20004, expanpram, chatImToUserNickName, chatImToUserProfileUrl, Integer.valueOf(chatImToUserId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);

            appendCustomElem(message, ImMessageUtils.buildCustomData(chatImToUserId, chatImToUserNickName, chatImToUserProfileUrl, paramJson));
            sendMessage(message, chatImToUserId, 1004, false, callback);
        } catch (Exception e) {
            // Any failure, a non-numeric target id included, is printed and the method returns
            // without invoking callback; later senders in this class behave the same way.
            e.printStackTrace();
        }
    }

    /**
     * 说明: 被叫方回复正忙
     * @param livedFlag 通话来源
     */
    public void sendBusy(int livedFlag, String chatImToUserId, String chatImToUserNickName, String chatImToUserProfileUrl, int recordId, SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            // Sent as 1002 over IM and 20002 over the socket, both of which reach the busy
            // handlers. A recordId of 0 makes the receiver close its call screens without checking
            // which call is open.
            expanpram.setTrtc_action(1002);
            expanpram.setCall_custom_type(3);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            expanpram.setCall_from_source(livedFlag);
            expanpram.setRecordId(recordId);
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            EmqMessageV2 emqMessage = buildEmqMessage(20002, expanpram, chatImToUserNickName, chatImToUserProfileUrl, Integer.valueOf(chatImToUserId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);

            appendCustomElem(message, ImMessageUtils.buildCustomData(chatImToUserId, chatImToUserNickName, chatImToUserProfileUrl, paramJson));
            sendMessage(message, chatImToUserId, 1002, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明: 取消通话邀请
     */
    public void sendCancel(String chatImToUserId, String chatImToUserNickName, String chatImToUserProfileUrl, int recordId, SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            // The localised cancelled text goes both into the param and into the IM body, so this
            // message's body is non-empty, unlike the invite and answer messages.
            expanpram.setCall_custom_text(MyApplication.instance.getString(R.string.cancelled));
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1001);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            expanpram.setCall_custom_type(2);
            expanpram.setTrtc_callType(2);
            expanpram.setRecordId(recordId);
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(MyApplication.instance.getString(R.string.cancelled));
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            // Socket code 20005 is shared with sendTimeout. The two differ only in
            // call_custom_type (2 here, 1 there), which the handlers in this class do not read.
            EmqMessageV2 emqMessage = buildEmqMessage(20005, expanpram, chatImToUserNickName, chatImToUserProfileUrl, Integer.valueOf(chatImToUserId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);

            appendCustomElem(message, ImMessageUtils.buildCustomData(chatImToUserId, chatImToUserNickName, chatImToUserProfileUrl, paramJson));
            sendMessage(message, chatImToUserId, 1001, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明: 未接听
     */
    public void sendTimeout(String chatImToUserId, String chatImToUserNickName, String chatImToUserProfileUrl, int recordId, SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setCall_custom_text(MyApplication.instance.getString(R.string.call_timeout));
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1001);
            expanpram.setRecordId(recordId);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            // Differs from sendCancel only in its text and in call_custom_type and trtc_callType
            // being 1 instead of 2. The receiver runs the same cancel path for both.
            expanpram.setCall_custom_type(1);
            expanpram.setTrtc_callType(1);
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(MyApplication.instance.getString(R.string.call_timeout));
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            EmqMessageV2 emqMessage = buildEmqMessage(20005, expanpram, chatImToUserNickName, chatImToUserProfileUrl, Integer.valueOf(chatImToUserId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);

            appendCustomElem(message, ImMessageUtils.buildCustomData(chatImToUserId, chatImToUserNickName, chatImToUserProfileUrl, paramJson));
            sendMessage(message, chatImToUserId, 1001, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明: 在电话占线发起系统推送消息
     */
    public void sendBusyLine(String targetId, String targetNickName, String targetImage, int recordId, SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            expanpram.setTrtc_action(1003);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            // Call source is fixed at 3 here, whereas sendBusy takes it as an argument.
            expanpram.setCall_from_source(3);
            expanpram.setRecordId(recordId);
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(MyApplication.instance.getString(R.string.busy_line));
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            // Sent as 20003 and 1003, which the receiver handles as a rejection: it shows the
            // rejected toast and closes every call screen.
            EmqMessageV2 emqMessage = buildEmqMessage(20003, expanpram, targetNickName, targetImage, Integer.valueOf(targetId));
            String text = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(text);

            appendCustomElem(message, ImMessageUtils.buildCustomData(targetId, targetNickName, targetImage, paramJson));
            sendMessage(message, targetId, 1003, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明: 客户自定义文本消息
     */
    public void sendCustomText(String text, String chatImToUserId, String chatImToUserNickName, int recordId, String chatImToUserProfileUrl, SendCallback callback) {
        try {
            TRtcBean.Param expanpram = new TRtcBean.Param();
            expanpram.setSystem_info_type(31);
            // Action 2000 and socket code 20007 are the codes the receivers treat as hang-up. A
            // text sent this way therefore also runs callStateListener.handHup and closes the
            // invited screen on the other side.
            expanpram.setTrtc_action(2000);
            expanpram.setUserid_from(MyApplication.instance.getUserDataBean().getUserId());
            expanpram.setNick_from(MyApplication.instance.getUserDataBean().getNick());
            expanpram.setCall_custom_type(4);
            expanpram.setRecordId(recordId);
            expanpram.setCall_custom_text(text);
            // The user's text is both the visible IM body and the param's call_custom_text.
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
            expanpram.setMsgId(generateMsgId());
            Gson gson = new Gson();
            String paramJson = gson.toJson(expanpram);

            EmqMessageV2 emqMessage = buildEmqMessage(20007, expanpram, chatImToUserNickName, chatImToUserProfileUrl, Integer.valueOf(chatImToUserId));
            String textSend = new JSONObject(JSON.toJSONString(emqMessage)).toString();
            ImClient.getInstance().sendMessage(textSend);

            appendCustomElem(message, ImMessageUtils.buildCustomData(chatImToUserId, chatImToUserNickName, chatImToUserProfileUrl, paramJson));
            sendMessage(message, chatImToUserId, 2000, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Thin wrapper over V2TIM sendMessage. conversationId is passed as the receiver user id, the
     * group id is empty, priority is 0 and there is no offline push info. action is used only in
     * logs, and callback may be null.
     */
    public final void sendMessage(V2TIMMessage v2IMMessage, String conversationId, int action, boolean isOnlineUserOnly, SendCallback callback) {
        V2TIMManager.getMessageManager().sendMessage(v2IMMessage, conversationId, "", 0, isOnlineUserOnly, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.log(TAG, "发送失败=====action==" + action);
                LogUtil.log(TAG, "发送失败=====code==" + code);
                LogUtil.log(TAG, "发送失败=====desc==" + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.log("sendMessage", "发送中");
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                if (callback != null) {
                    callback.onSuccess();
                }
                LogUtil.log(TAG, "发送成功=====action==" + action);
            }
        });
    }

    /**
     * Handles IM-channel call events, where c is the param's trtc_action. A non-empty msgId seen
     * before ends the call here. An empty msgId skips deduplication entirely, so such an event
     * runs each time it arrives.
     */
    public final void dispatchTrtcAction(int c, TRtcBean tRtcBean) {
        String msgId = tRtcBean.getParam().getMsgId();
        LogUtil.log(TAG, "Im====msgId:" + msgId);
        LogUtil.log(TAG, "c====" + c);
        if (!TextUtils.isEmpty(msgId)) {
            // handledMsgIds is created in the constructor, so this branch only runs if the public
            // field was set to null from outside.
            if (handledMsgIds == null) {
                handledMsgIds = new HashSet<>();
                handledMsgIds.add(msgId);
            } else {
                if (handledMsgIds.contains(msgId)) {
                    return;
                }
                handledMsgIds.add(msgId);
            }
        }
        // Read once and used for invite deduplication, busy matching and hang-up.
        int recordId = tRtcBean.getParam().getRecordId();

        switch (c) {
            case 1000:
                // Do-not-disturb drops the invite after its msgId was recorded, so the copy on the
                // other channel is skipped too, even if the setting changes in between.
                if ((boolean) SpUtil.get("SP_DISTURB", false)) {//打开为不接收电话请求推送
                    return;
                }
                // With lastRecordId 42, a new invite for 42 with a fresh msgId is skipped, while
                // an invite for 43 is passed on and lastRecordId becomes 43. The value only
                // advances when a listener is set.
                if (recordId != lastRecordId) {
                    if (null != incomingCallListener) {
                        lastRecordId = recordId;
                        incomingCallListener.onIncomingCall(tRtcBean);
                        LogUtil.log(TAG, "收到通话邀请");
                        Gson gson = new Gson();
                        String s = gson.toJson(tRtcBean);
                        String emqPassword = tRtcBean.getParam().getEmqPassword();
                        if (!TextUtils.isEmpty(emqPassword)) {
                            // Every occurrence of the emqPassword text in the logged JSON is
                            // replaced with ***.
                            s = s.replace(emqPassword, "***");
                        }
                        LogUtil.log(TAG, "通话邀请数据===" + s);
                    }
                }

                break;
            // Always toasts and closes the invited screen; needShowAd is raised only if that
            // screen was open. EventBus subscribers get code 1006 with the sender's user id in the
            // text.
            case 1001:
                Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.video_call_cancelled), Toast.LENGTH_SHORT).show();
                if (ActivityStack.getInstance().hasActivity(CallInvitedActivity.class)) {
                    BaseActivity.needShowAd = true;
                }
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);
                EventBusBean eventBusBean = new EventBusBean("收到取消通话邀请消息发送到通话页面-" + tRtcBean.getParam().getUserid_from(), 1006);
                EventBus.getDefault().post(eventBusBean);
                LogUtil.log(TAG, "收到取消邀请");
                Gson gson = new Gson();
                String s = gson.toJson(tRtcBean);
                LogUtil.log(TAG, "通话取消数据===" + s);
                break;
            // needShowAd is raised whenever a video call screen is open, even when the recordId
            // check below leaves the screens open.
            case 1002:
                if (ActivityStack.getInstance().hasActivity(AgoraVideoActivity.class) || ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class)) {
                    BaseActivity.needShowAd = true;
                }
                // With currentCallId 42, a busy event for record 41 does nothing. One for 42, or
                // one with record 0, toasts and closes the video and voice screens.
                if (recordId != 0) {
                    if (BaseActivity.currentCallId == recordId) {
                        Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.busy), Toast.LENGTH_SHORT).show();
                        ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                        ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                        ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                    }
                } else {
                    Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.busy), Toast.LENGTH_SHORT).show();
                    ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                    ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                    ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                }
                LogUtil.log(TAG, "收到对方正忙");
                LogUtil.log(TAG, "对方正忙数据===" + new Gson().toJson(tRtcBean));
                break;
            // reject() runs only while a video screen is open. All four call screens are then
            // closed whether or not any of them was open.
            case 1003:
                Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.video_call_rejected), Toast.LENGTH_SHORT).show();
                if (ActivityStack.getInstance().hasActivity(AgoraVideoActivity.class)
                        || ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class)) {
                    if (null != callStateListener) {
                        callStateListener.reject();
                    }
                    BaseActivity.needShowAd = true;
                }
                ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);

                LogUtil.log(TAG, "收到拒绝邀请");
                LogUtil.log(TAG, "拒绝邀请数据===" + new Gson().toJson(tRtcBean));
                break;
            // Only notifies; no screen is closed on answer.
            case 1004:
                if (null != callStateListener) {
                    callStateListener.answer();
                }
                LogUtil.log(TAG, "应答通话消息");
                LogUtil.log(TAG, "应答通话消息===" + new Gson().toJson(tRtcBean));
                break;
            // Passes the param's recordId to handHup. The socket variant passes the envelope
            // chatId, which the sender set from the same recordId.
            case 2000:
                if (null != callStateListener) {
                    callStateListener.handHup(recordId);
                }
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);
                LogUtil.log(TAG, "收到通话挂断");
                LogUtil.log(TAG, "通话挂断数据===" + new Gson().toJson(tRtcBean));
                break;
        }
    }

    /**
     * incoming call listener callback
     */
    public interface IncomingCallListener {
        void onIncomingCall(TRtcBean bean);
    }

    /**
     * Callbacks for the far side's reaction to a call, invoked from both dispatchers.
     */
    public interface CallStateListener {
        void reject();
        void answer();
        void handHup(int recordId);
    }

    /**
     * chat message listener callback
     */
    public interface ChatMessageListener {
        /**
         * isMySelf is always false from this class, since it only forwards incoming messages.
         */
        void onTextMessage(String text, boolean isMySelf);
        void onCustomMessage(V2TIMMessage message, boolean isMySelf);
    }

    /**
     * Holds one listener: a new call replaces the previous one, and null stops forwarding.
     */
    public void setTrTcOnImMessageListener(ChatMessageListener chatMessageListener) {
        this.chatMessageListener = chatMessageListener;
    }

    /**
     * Reports the V2TIM send result only; the socket copy's outcome is not reported.
     */
    public interface SendCallback {
        void onSuccess();
        void onError(int errorCode, String errorMessage);
    }

    /**
     * Handles a log request. getString and getInt throw on missing keys and the JSONException is
     * only printed, so a request lacking track, logType or logId uploads nothing.
     */
    public final void uploadLog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String track = jsonObject.getString("track");
            int logType = jsonObject.getInt("logType");
            int logId = jsonObject.getInt("logId");
            String zipLog = "";

            // Only logType 2 builds a zip; any other type leaves zipLog empty and the method
            // returns. An empty track zips all logs, otherwise only the logs matching track.
            if (logType == 2) {
                if (TextUtils.isEmpty(track)) {
                    zipLog = CallLogUtil.zipAllLogs();
                } else {
                    zipLog = CallLogUtil.zipLogsMatching(new String[]{track});
                }
            }

            if (zipLog == null || zipLog.isEmpty()) {
                return;
            }
            JSONObject logParams = new JSONObject();
            logParams.put("logId", logId);
            ApiClient apiClient = new ApiClient();
            // The upload result is only logged, with no retry.
            apiClient.uploadUserLog(zipLog, logParams, 109, new ApiCallback() {

                @Override
                public void onSuccess(JSONObject object) {
                    LogUtil.log(TAG, "上传日志成功");
                }

                @Override
                public void onError(int error, String msg) {
                    LogUtil.log(TAG, "上传日志失败" + msg);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //emq
    @Override
    public boolean onNewMessage(MLIMMessage message) {
        // Parses the socket payload with fastjson. A payload that maps to no envelope, or whose
        // envelope has no TRtcBean, returns false with nothing done.
        EmqMessageV2 emqMessage = com.alibaba.fastjson.JSON.parseObject(message.getContent(), EmqMessageV2.class);
        if (emqMessage == null) {
            return false;
        }
        TRtcBean tRtcBean = emqMessage.gettRtcBean();
        if (tRtcBean == null) {
            return false;
        }
        // Shares handledMsgIds with dispatchTrtcAction. An invite from sendCallInvite carries the
        // same msgId on both channels, so whichever copy arrives first is handled and the other
        // returns early.
        String msgId = tRtcBean.getParam().getMsgId();
        LogUtil.log(TAG, "socket====msgId:" + msgId);
        LogUtil.log(TAG, "c====" + emqMessage.get_c());
        if (!TextUtils.isEmpty(msgId)) {
            if (handledMsgIds == null) {
                handledMsgIds = new HashSet<>();
                handledMsgIds.add(msgId);
            } else {
                if (handledMsgIds.contains(msgId)) {
                    return false;
                }
                handledMsgIds.add(msgId);
            }
        }
        switch (emqMessage.get_c()) {
            // Mirrors case 1000, including the do-not-disturb and lastRecordId checks.
            case 20001:
                if ((boolean) SpUtil.get("SP_DISTURB", false)) {//打开为不接收电话请求推送
                    return false;
                }
                int recordId = tRtcBean.getParam().getRecordId();
                if (recordId != lastRecordId) {
                    if (null != incomingCallListener) {
                        lastRecordId = recordId;
                        incomingCallListener.onIncomingCall(tRtcBean);
                        LogUtil.log(TAG, "收到通话邀请socket");
                        Gson gson = new Gson();
                        String s = gson.toJson(tRtcBean);
                        String emqPassword = tRtcBean.getParam().getEmqPassword();
                        if (!TextUtils.isEmpty(emqPassword)) {
                            s = s.replace(emqPassword, "***");
                        }
                        LogUtil.log(TAG, "通话邀请数据socket===" + s);
                    }
                }
                break;
            // 20005 comes from sendCancel and sendTimeout, and 20006 takes the same path. Here the
            // EventBus text carries the recordId, where the IM path puts the sender's user id.
            case 20005:
            case 20006:
                Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.video_call_cancelled), Toast.LENGTH_SHORT).show();
                if (ActivityStack.getInstance().hasActivity(CallInvitedActivity.class)) {
                    BaseActivity.needShowAd = true;
                }
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);
                EventBusBean eventBusBean = new EventBusBean("收到取消通话邀请消息发送到通话页面-" + tRtcBean.getParam().getRecordId(), 1006);
                EventBus.getDefault().post(eventBusBean);
                LogUtil.log(TAG, "收到取消邀请socket");
                Gson gson = new Gson();
                String s = gson.toJson(tRtcBean);
                LogUtil.log(TAG, "通话取消数据socket===" + s);
                break;
                // Busy matching uses the envelope's chatId instead of the param's recordId. Unlike
                // case 1002, needShowAd is not touched.
                case 20002:
                LogUtil.log(TAG, "收到对方正忙socket");
                LogUtil.log(TAG, "对方正忙数据socket===" + new Gson().toJson(tRtcBean));
                if (emqMessage.getChatId() != 0) {
                    if (BaseActivity.currentCallId == emqMessage.getChatId()) {
                        Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.busy), Toast.LENGTH_SHORT).show();
                        ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                        ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                        ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                    }
                } else {
                    Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.busy), Toast.LENGTH_SHORT).show();
                    ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                    ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                    ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                }
                break;
            // Same steps as case 1003: reject() only while a video screen is open, then every call
            // screen is closed.
            case 20003:
                Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.video_call_rejected), Toast.LENGTH_SHORT).show();
                if (ActivityStack.getInstance().hasActivity(AgoraVideoActivity.class)
                        || ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class)) {
                    if (null != callStateListener) {
                        callStateListener.reject();
                    }
                    BaseActivity.needShowAd = true;
                }
                ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
                ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
                ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);

                LogUtil.log(TAG, "收到拒绝邀请socket");
                LogUtil.log(TAG, "拒绝邀请数据socket===" + new Gson().toJson(tRtcBean));
                break;
            case 20004:
                if (null != callStateListener) {
                    callStateListener.answer();
                }
                LogUtil.log(TAG, "应答通话消息");
                LogUtil.log(TAG, "应答通话消息===" + new Gson().toJson(tRtcBean));
                break;
            // handHup receives the envelope chatId, and only when a listener is set; the invited
            // screen is closed either way.
            case 20007:
                if (null != callStateListener) {
                    int chatId = emqMessage.getChatId();
                    callStateListener.handHup(chatId);
                }
                ActivityStack.getInstance().finishActivity(CallInvitedActivity.class);
                LogUtil.log(TAG, "收到通话挂断");
                LogUtil.log(TAG, "通话挂断数据===" + new Gson().toJson(tRtcBean));
                break;
        }
        // Returns false on every path, including events that were handled.
        return false;
    }
    /**
     * Filters in this order: stale by timestamp, sender "99", non-text element, group message,
     * then peer chat forwarding and call dispatch.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage message) {
        super.onRecvNewMessage(message);
        if (message == null) {
            return;
        }
        // With systemTime 5000, a message stamped 4000 is dropped. With systemTime 0 or no user
        // data, this check drops nothing.
        long timestamp = message.getTimestamp();
        if (MyApplication.instance.getUserData() != null && MyApplication.instance.getUserData().getSystemTime() != 0
                && MyApplication.instance.getUserData().getSystemTime() > timestamp) {
            return;
        }
        String readyStr = ImMessageUtils.getCustomContent(message);
        // Messages from user id "99" are only checked for a log-upload request (im_custom_type
        // 200) and never reach chat or call handling.
        if (!TextUtils.isEmpty(message.getUserID()) && message.getUserID().equals("99")) {
            try {
                JSONObject jsonObject = new JSONObject(readyStr);
                int action = jsonObject.getInt("im_custom_type");
                if (action == 200) {
                    uploadLog(readyStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Call events are sent as text messages with a custom element, so they pass this check;
        // other element types stop here.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return;
        }

        try {
            // Group messages end here. group_custom_type 104 posts its param object to EventBus
            // with code 1002. A group message without that key throws into the catch below and is
            // ignored.
            if (!TextUtils.isEmpty(message.getGroupID())) {
                JSONObject object = new JSONObject(readyStr);
                int action = object.getInt("group_custom_type");
                if (action == 104) {
                    JSONObject paramObject = object.getJSONObject("param");
                    EventBusBean eventBusBean = new EventBusBean(paramObject.toString(), 1002);
                    EventBus.getDefault().post(eventBusBean);
                }
                return;
            }
            // A message from the watched peer is forwarded and then still goes on to call parsing
            // below. Type 0 forwards the text only when it is non-empty; type 1 forwards the whole
            // message.
            if (peerUserId != 0) {
                if (message.getUserID().equals(String.valueOf(peerUserId))) {
                    int type = ImMessageUtils.getMessageType(readyStr);
                    if (type == 0) {
                        String msgText = message.getTextElem().getText();
                        if (chatMessageListener != null && !TextUtils.isEmpty(msgText)) {
                            chatMessageListener.onTextMessage(message.getTextElem().getText(), false);
                        }
                    } else if (type == 1) {
                        if (null != chatMessageListener) {
                            chatMessageListener.onCustomMessage(message, false);
                        }
                    }
                }
            }

            // Content that is not a JSON object throws here and the empty catch ends handling, so
            // plain chat text stops at this point without notice.
            JSONObject jsonObject = new JSONObject(readyStr);
            // optInt returns 0 when the key is missing, so such content falls through to the call
            // branch.
            int action = jsonObject.optInt("im_custom_type");
            // Types 20 and 19 are kept out of call dispatch.
            if (action == 20 || action == 19) {
                Map<String, String> eventValue = new HashMap<>();
                eventValue.put("af_userId", String.valueOf(MyApplication.instance.getUserDataBean().getUserId()));
            } else {
                //通话流程
                Gson gson = new Gson();
                TRtcBean tRtcBean = gson.fromJson(readyStr, TRtcBean.class);
                // Only trtc_action values of 1000 and above dispatch, which covers the IM codes
                // 1000 to 1004 and 2000 sent by this class.
                if (tRtcBean != null && tRtcBean.getParam() != null && tRtcBean.getParam().getTrtc_action() >= 1000) {
                    dispatchTrtcAction(tRtcBean.getParam().getTrtc_action(), tRtcBean);
                }
            }
        } catch (Exception e) {

        }
    }

}
