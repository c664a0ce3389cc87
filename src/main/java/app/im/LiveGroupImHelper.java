/*
 * Routes a live room's IM group traffic to a LiveImListener. Registered as an SDK message listener
 * on construction, it drops repeated message IDs and messages from other groups. Each remaining
 * message becomes an ImLvbItem plus its raw custom JSON, and both go through
 * dispatchCustomMessage. That method picks a listener method, a gift popup, an EventBus post or a
 * floating toast by group_custom_type. The send callbacks feed sent messages back through the same
 * dispatch. Outgoing text is length-checked and posted to a lazily created Handler, and quitGroup
 * detaches the listener and leaves the group.
 */
package app.im;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.FloatingWindowManager;
import com.lzf.easyfloat.data.FloatConfig;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.chat.LiveOverlayMarker;
import app.gift.GiftPopupManager;
import app.im.listener.LiveImListener;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.ViewUtils;
import app.util.TaskEntryClickListener;
import app.util.TimeoutTimer;
import app.util.ToastHelper;
import app.util.AppUtils;

import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveGroupImHelper extends V2TIMAdvancedMsgListener {

    private final static String logTag = "LiveGroupIMHelp";

    /**
     * Only messages whose group ID equals this one are handled; an empty value makes
     * onRecvNewMessage ignore every message.
     */
    public String groupId;
    /**
     * May be null (first constructor, or after quitGroup); every listener call in
     * dispatchCustomMessage is guarded by a null check.
     */
    public LiveImListener listener;
    /**
     * Created on the first send with the calling thread's looper, so later sends post to that same
     * thread.
     */
    public Handler handler;
    /**
     * Received messages keyed by message ID; a second delivery of the same ID is dropped.
     */
    public HashMap<String, V2TIMMessage> msgIdCache = new HashMap<>();


    /**
     * This form keeps no listener, so dispatched items reach no LiveImListener; the marker
     * argument is not stored.
     */
    public LiveGroupImHelper(LiveOverlayMarker chatRoomListener, String groupId) {
        this.groupId = groupId;
        // From here the helper receives new messages from the SDK until quitGroup removes it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    public LiveGroupImHelper(LiveImListener chatRoomListener, String groupId) {
        this.groupId = groupId;
        this.listener = chatRoomListener;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    /**
     * 加入聊天室
     */
    public void joinGroup() {

        ImManager.getInstance().joinGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Besides plain success, error 10013 also reports joinGroup(true); every other
                // error reports false.
                if (code == 10013) {//10013 已经是群成员
                    if (listener != null) {
                        listener.joinGroup(true);
                    }
                } else {
                    if (listener != null) {
                        listener.joinGroup(false);
                    }
                }
            }

            @Override
            public void onSuccess() {

                if (listener != null) {
                    listener.joinGroup(true);
                }
            }
        });
    }


    @Override
    public void onRecvNewMessage(V2TIMMessage message) {
        super.onRecvNewMessage(message);

        // The ID is recorded before the group check, so messages from other groups are cached too.
        if (msgIdCache.get(message.getMsgID()) != null) {
            Log.w(logTag, "相同的MsgId，返回不处理");
            return;
        }
        msgIdCache.put(message.getMsgID(), message);

        if (!TextUtils.isEmpty(groupId)
                && !TextUtils.isEmpty(message.getGroupID())
                && message.getGroupID().equals(groupId)) {

            // Starts with only the text element, used as-is when the custom payload has no param
            // object.
            ImLvbItem item = new ImLvbItem();
            if (message.getTextElem() != null) {
                item.setMsgContent(message.getTextElem().getText());
            }
            JSONObject json = null;
            String jsonStr = ImMessageUtils.getCustomContent(message);

            LogUtil.log(logTag,"收到群消息---->" + jsonStr);

            try {
                // A message without custom content yields null, parsed as an empty string; that
                // throws JSONException, json stays null and the message is not dispatched.
                json = new JSONObject(jsonStr == null ? "" : jsonStr);
                JSONObject param = json.optJSONObject("param");
                if (param != null) {
                    // When param exists it replaces the text-only item; the type then comes from
                    // the outer group_custom_type (default 0) and the text is copied again.
                    item = JSON.parseObject(param.toString(), ImLvbItem.class);
                    item.setGroup_custom_type(json.optInt("group_custom_type", 0));
                    if (message.getTextElem() != null) {
                        item.setMsgContent(message.getTextElem().getText());
                    }
                } else {
                    // Without param the item holds only text and no type, so the type is read from
                    // the outer JSON and dispatch happens here.
                    dispatchCustomMessage(json.optInt("group_custom_type"), item, json);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, a payload with group_custom_type 1 and a param object reaches here as a
            // parsed item and dispatches as a gift.
            if (json != null && !TextUtils.isEmpty(json.toString())) {
                dispatchCustomMessage(item.getGroup_custom_type(), item, json);
            }
        }
    }

    /**
     * 分发消息
     */
    public void dispatchCustomMessage(int type, ImLvbItem imLvbItem, JSONObject json) {
        // Types with no case are ignored. Types 0 and 2 both go to systemMsg. Types 23 and 24 do
        // nothing while a ZeGo call or call-invite screen is open, and otherwise show the raw JSON
        // in a gift popup. Type 28 is posted on EventBus with code 1025 and needs no listener.
        switch (type) {
            case 0://系统消息
                if (imLvbItem != null && listener != null) {
                    listener.systemMsg(imLvbItem);
                }
                break;
            case 1://礼物
                Log.d(logTag, "onGroupCustomMessage 送礼消息:礼物ID-->" + imLvbItem.getGift_custom_id());
                if (listener != null) {
                    listener.giftMsg(imLvbItem);
                }
                break;
            case 3://弹幕消息
                LogUtil.log(logTag,"onGroupCustomMessage 弹幕消息");
                if (listener != null) {
                    listener.bulletContent(imLvbItem);
                }

                break;
            case 2://系统消息
                Log.d(logTag, "onGroupCustomMessage 系统消息");
                if (imLvbItem != null && listener != null) {
                    listener.systemMsg(imLvbItem);
                }
                break;
            case 4://直播间管理
                if (listener != null) {
                    listener.liveManager(imLvbItem);
                }
                break;
            case 6://加入直播间
                LogUtil.log(logTag,"onGroupCustomMessage 加入直播间:用户ID-->" + imLvbItem.getUserId());
                if (listener != null) {
                    listener.otherJoinLive(1, imLvbItem);
                }
                break;
            case 7://退出直播间
                LogUtil.log(logTag,"onGroupCustomMessage 退出直播间:用户ID-->" + imLvbItem.getUserId());
                if (listener != null) {
                    listener.otherJoinLive(2, imLvbItem);
                }
                break;
            case 5://更新直播间人数
                Log.d(logTag, "onGroupCustomMessage 更新直播间人数");
                if (imLvbItem != null) {
                    if (listener != null) {
                        listener.peopleNum(imLvbItem.getCustom_msg_usercount());
                    }
                }
                break;
            case 10://用户下麦
                Log.d(logTag, "onGroupCustomMessage 用户下麦消息");
                if (imLvbItem != null) {
                    if (listener != null) {
                        listener.underWheat(imLvbItem);
                    }
                }
                break;

            case 11://用户上麦
                Log.d(logTag, "onGroupCustomMessage 用户上麦消息");
                if (imLvbItem != null) {
                    if (listener != null) {
                        listener.onWheat(imLvbItem);
                    }
                }
                break;

            case 14:
                LogUtil.log(logTag,"onGroupCustomMessage 主播需要关闭直播间");
                if (listener != null) {
                    listener.closeImAnchorLive();
                }
                break;
            case 15://主播或用户的上麦、静音操作
                if (imLvbItem != null && listener != null) {
                    // Action 2 removes the user from the mic. Actions 1 and 3 are mute and unmute
                    // by the host (last argument true), and 4 and 5 the user's own mute and unmute
                    // (false). Other actions do nothing.
                    if (imLvbItem.getAction() == 2) {
                        Log.d(logTag, "onGroupCustomMessage 主播移除用上麦消息");
                        listener.underWheat(imLvbItem);
                    } else if (imLvbItem.getAction() == 1) {
                        Log.d(logTag, "onGroupCustomMessage 主播把用户静音");
                        listener.mute(1, imLvbItem.getRank(), true);
                    } else if (imLvbItem.getAction() == 3) {
                        Log.d(logTag, "onGroupCustomMessage 主播把用户解除静音");
                        listener.mute(0, imLvbItem.getRank(), true);
                    } else if (imLvbItem.getAction() == 4) {
                        Log.d(logTag, "onGroupCustomMessage 用户自己禁音");
                        listener.mute(1, imLvbItem.getRank(), false);
                    } else if (imLvbItem.getAction() == 5) {
                        Log.d(logTag, "onGroupCustomMessage 用户自己解除禁音");
                        listener.mute(0, imLvbItem.getRank(), false);
                    }
                }
                break;
            case 19://直播间管理员
                if (listener != null) {
                    listener.liveAdministrator(imLvbItem);
                }
                break;
            case 28://全栈幸运
                LogUtil.log(logTag,"onGroupCustomMessage 全栈幸运礼物中将消息");
                EventBusBean eventBusBean = new EventBusBean("直播间收到幸运礼物中奖消息", imLvbItem,1025);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);


                break;

            case 24://全栈礼物
                Log.d(logTag, "onGroupCustomMessage 全栈礼物消息");

                if(ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class) || ActivityStack.getInstance().hasActivity(CallInvitedActivity.class)){
                    return;
                }

                if (null != json ) {

                    GiftPopupManager.getInstance().show(ActivityStack.getInstance().getTopActivity(), json,1);

                }


                break;
            case 23://全巨大礼物
                Log.d(logTag, "onGroupCustomMessage 全巨大礼物消息");
                if(ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class) || ActivityStack.getInstance().hasActivity(CallInvitedActivity.class)){
                    return;
                }

                if (null != json ) {

                    GiftPopupManager.getInstance().show(ActivityStack.getInstance().getTopActivity(), json,1);

                }


                break;

            case 40://任务完成Toast
                Log.d(logTag, "onGroupCustomMessage 任务完成Toast消息");
                // Shown only to users whose sex value is not 0, and only when param.userId matches
                // the current user; this branch reads json's param object directly.
                if (MyApplication.instance.getUserDataBean().getSex() == 0) return;

                int userId = json.optJSONObject("param").optInt("userId");
                if(MyApplication.instance.getUserDataBean().getUserId() != userId) return;


                // Suppressed while either video call screen is on the stack.
                if(ActivityStack.getInstance().hasActivity(AgoraVideoActivity.class) || ActivityStack.getInstance().hasActivity(ZeGoVideoActivity.class)){
                    return;
                }

                String msg = json.optJSONObject("param").optString("msg");

                FloatingWindowManager floatWindowManager = FloatingWindowManager.INSTANCE;

                // An existing TAG_TOAST window is reused: it is dismissed, its countdown
                // cancelled, made visible again with the new text and given a fresh timer.
                if(FloatingWindowManager.windowMap.containsKey("TAG_TOAST")){


                    ViewUtils.dismissByTag("TAG_TOAST");

                    if(AppUtils.toastTimer != null){
                        AppUtils.toastTimer.cancel();
                        AppUtils.toastTimer = null;
                    }

                    floatWindowManager.visible(true,"TAG_TOAST",true);
                    FloatingWindowHelper floatWindow = floatWindowManager.getHelper("TAG_TOAST");
                    FloatConfig config = floatWindow == null ? null : floatWindow.config;
                    View view = config == null ? null : config.getLayoutView();
                    TextView tvToastContent =  view.findViewById(R.id.tv);
                    tvToastContent.setText(msg);
                    // A new TimeoutTimer with 5000 and 1000, tagged TAG_TOAST, replaces the
                    // cancelled one so the toast gets a full new period.
                    AppUtils.toastTimer = new TimeoutTimer(5000,1000,"TAG_TOAST").start();


                }else {
                    // Without a top activity there is nothing to inflate into, so no toast is
                    // shown.
                    if(ActivityStack.getInstance().getTopActivity() != null){
                        View toastView = LayoutInflater.from(ActivityStack.getInstance().getTopActivity()).inflate(R.layout.float_toast,null);
                        TextView tvToastContent = toastView.findViewById(R.id.tv);
                        tvToastContent.setText(msg);
                        // The button's click listener receives the same window tag.
                        toastView.findViewById(R.id.tv_btu).setOnClickListener(new TaskEntryClickListener("TAG_TOAST"));

                        EasyFloat.Builder builder = EasyFloat.with(ActivityStack.getInstance().getTopActivity());

                        // This tag is what the reuse branch above looks up on the next type-40
                        // message.
                        builder.config.setFloatTag("TAG_TOAST");
                        builder.config.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        // Placed at bottom centre, offset by (0, -100), and not draggable.
                        builder.config.setOffsetPair(new Pair<>(0,-100));
                        builder.config.setLayoutChangedGravity(Gravity.END);
                        builder.config.setLayoutView(toastView);
                        builder.config.setInvokeView(null);
                        builder.config.setDragEnable(false);

                        builder.show();
                        // Same timer as the reuse branch, stored in AppUtils so the next toast can
                        // cancel it.
                        AppUtils.toastTimer = new TimeoutTimer(5000,1000,"TAG_TOAST").start();


                    }

                }
                break;

        }

    }

    /**
     * 退出群聊
     */
    public void quitGroup() {
        // Cleared first so later dispatches reach no listener; the SDK listener is then removed
        // and the quit result is not observed.
        listener = null;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        ImManager.getInstance().quitGroup(groupId, null);
    }



    /**
     * 发送消息到群聊
     *
     * @param text 用户消息文本
     *
     * @param group_custom_type  : 2   //系统消息
     *                             5   //更新房间内用户总数
     *                             1   //送礼物消息
     *                             4   //设置管理员等操作
     *                             3   //弹幕消息
     */

    public void sendGroupCustomMessage( String text,int group_custom_type,JSONObject param){


        try {
            // The limit is on UTF-8 bytes, not characters: 400 CJK characters take 1200 bytes and
            // are rejected with a toast, while 1024 ASCII characters pass.
            byte[] bytes = text.getBytes("utf-8");

            if (bytes.length > 1024) {
                ToastHelper.showLongToast("The message is too long");
                return ;
            }

        } catch (Exception ex) {

            ex.printStackTrace();

            // A null text throws inside the try and is caught here, so nothing is sent.
            return ;
        }

        if (handler == null) {
            handler = new Handler();
        }
        // The send itself runs later on the handler's thread via GroupSendRunnable, which gets
        // this helper, the text, the type and param.
        handler.post(new GroupSendRunnable(this,text,group_custom_type,param));
    }




}
