/*
 * Builds IM SDK messages whose app data travels as JSON in a custom element chained after the
 * message's first element, reads that data back, and sends group messages. The one-to-one builders
 * wrap the message in a MessageInfo marked as sent by the logged-in user and stamped in seconds;
 * the group builders return the bare message with the sender's profile under "param".
 * getCustomElem finds the JSON, getCustomContent decodes it and getMessageType reads its type. A
 * JSONException is printed, and the JSON built so far is still used.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.MessageInfo;

import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImMessageUtils {
    /**
     * im消息
     */
    public static MessageInfo buildChatMessage(String inputContent, String emojiName, String nickTo, String headimgTo, String id, Context context) {
        // The text element carries the typed content. The chained custom element repeats it with
        // the sender's and receiver's ids, nicks and avatars under im_custom_type 14, and puts the
        // emoji name under "image".
        MessageInfo messageInfo = new MessageInfo();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(inputContent);
        V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", 19); //appId
            jsonObject.put("channel", AppUtils.getChannelName(context));
            jsonObject.put("content", inputContent);  //消息内容
            jsonObject.put("im_custom_idfrom", MyApplication.instance.getUserDataBean().getUserId());  //发送方id
            jsonObject.put("im_custom_idto", id);  //接收方id
            jsonObject.put("im_custom_imagefrom", MyApplication.instance.getUserDataBean().getHeadImg());  //发送者头像
            jsonObject.put("im_custom_imageto", headimgTo);  //接收者头像
            jsonObject.put("im_custom_nickfrom", MyApplication.instance.getUserDataBean().getNick());  //发送者昵称
            jsonObject.put("im_custom_nickto", nickTo);  //接收者昵称
            jsonObject.put("im_custom_type", 14);  //typeID
            jsonObject.put("image", emojiName);
            jsonObject.put("platform", 1);
            jsonObject.put("version", AppUtils.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform charset, which on Android is UTF-8; this matches how
        // getCustomContent decodes it.
        v2TIMCustomElem.setData(jsonObject.toString().getBytes());
        v2TIMMessage.getTextElem().appendElem(v2TIMCustomElem);
        // Time is kept in whole seconds; for example, 12345 ms becomes 12.
        messageInfo.setMsgTime(System.currentTimeMillis() / 1000);
        messageInfo.setSelf(true);
        messageInfo.setTimMessage(v2TIMMessage);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());
        // Empty input means an emoji-only message: it gets msgType 32 with the emoji name as its
        // data path. Typed text gets msgType 0 with the text as its extra.
        if (TextUtils.isEmpty(inputContent)) {
            messageInfo.setMsgType(32);
            messageInfo.setDataPath(emojiName);
        } else {
            messageInfo.setMsgType(0);
            messageInfo.setExtra(inputContent);
        }
        return messageInfo;
    }

    /**
     * 构造图片消息
     *
     * @param path 图片地址
     */
    public static MessageInfo buildPhotoMessage(String path, String userIdFrom, String userIdTo) {
        MessageInfo messageInfo = new MessageInfo();
        //构造一个消息结构体
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObjectInfo.put("photo_custom_url", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The text element is empty. The photo path travels in the custom data, as
        // {"photo_custom_url": path} under type 4, and is also set as the MessageInfo data path.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
        //设置消息
        v2TIMCustomElem.setData(buildCustomData(userIdFrom, userIdTo, jsonObjectInfo.toString(),
                4).getBytes());
        v2TIMMessage.getTextElem().appendElem(v2TIMCustomElem);
        messageInfo.setDataPath(path);
        messageInfo.setMsgTime(System.currentTimeMillis() / 1000);
        messageInfo.setSelf(true);
        messageInfo.setTimMessage(v2TIMMessage);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());
        messageInfo.setMsgType(32);
        return messageInfo;
    }

    /**
     * The custom data is {"group_custom_type": customType, "param": {...}}, where param holds
     * extraMsg's keys plus the sender's nick, id, VIP flag, avatar, levels and verify status. If
     * any JSON step throws, the message goes out with the text element only.
     */
    public static V2TIMMessage buildGroupCustomMessage(String data, int customType, JSONObject extraMsg) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_custom_type", customType);
            JSONObject paramJson = new JSONObject();
            // extraMsg is copied through its string form, so the puts below never change the
            // caller's object. A copied key with the same name as a profile field is overwritten
            // by the profile value.
            if (extraMsg != null)
                paramJson = new JSONObject(extraMsg.toString());
            paramJson.put("group_custom_usernick", MyApplication.instance.getUserDataBean().getNick());
            paramJson.put("group_custom_userid", MyApplication.instance.getUserDataBean().getUserId());
            paramJson.put("group_custom_uservip", MyApplication.instance.getUserDataBean().getIsVip());
            paramJson.put("group_custom_headimg", MyApplication.instance.getUserDataBean().getHeadImg());
            paramJson.put("group_custom_user_gold_level", MyApplication.instance.getUserData().getLevel());
            paramJson.put("group_custom_user_diamond_level", MyApplication.instance.getUserDataBean().getDiamondLevel());
            paramJson.put("group_custom_userauthor", MyApplication.instance.getUserDataBean().getVerifyStatus());
            jsonObject.put("param", paramJson);
            V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
            v2TIMCustomElem.setData(jsonObject.toString().getBytes());
            message.getTextElem().appendElem(v2TIMCustomElem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Has the same shape as buildGroupCustomMessage, except that param also holds
     * is_liveroom_manager as given.
     */
    public static V2TIMMessage buildGroupManagerMessage(String data, int customType, JSONObject extraMsg, int isLiveroomManager) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_custom_type", customType);
            JSONObject paramJson = new JSONObject();
            if (extraMsg != null)
                paramJson = new JSONObject(extraMsg.toString());
            paramJson.put("group_custom_usernick", MyApplication.instance.getUserDataBean().getNick());
            paramJson.put("group_custom_userid", MyApplication.instance.getUserDataBean().getUserId());
            paramJson.put("group_custom_uservip", MyApplication.instance.getUserDataBean().getIsVip());
            paramJson.put("group_custom_headimg", MyApplication.instance.getUserDataBean().getHeadImg());
            paramJson.put("group_custom_user_gold_level", MyApplication.instance.getUserData().getLevel());
            paramJson.put("group_custom_user_diamond_level", MyApplication.instance.getUserDataBean().getDiamondLevel());
            paramJson.put("group_custom_userauthor", MyApplication.instance.getUserDataBean().getVerifyStatus());
            paramJson.put("is_liveroom_manager", isLiveroomManager);
            jsonObject.put("param", paramJson);
            V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
            v2TIMCustomElem.setData(jsonObject.toString().getBytes());
            message.getTextElem().appendElem(v2TIMCustomElem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Builds a text message whose custom data has type 0 and an empty "param", so the receiver
     * gets the ids with no extra fields. The text is also kept as the MessageInfo extra.
     */
    public static MessageInfo buildExtraMessage(String extraMsg, String userIdFrom, String userIdTo) {
        MessageInfo messageInfo = new MessageInfo();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(extraMsg);
        V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
        String jsonObject = buildCustomData(userIdFrom, userIdTo, "", 0);
        v2TIMCustomElem.setData(jsonObject.getBytes());
        v2TIMMessage.getTextElem().appendElem(v2TIMCustomElem);
        messageInfo.setExtra(extraMsg);
        messageInfo.setMsgTime(System.currentTimeMillis() / 1000);
        messageInfo.setSelf(true);
        messageInfo.setTimMessage(v2TIMMessage);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());
        messageInfo.setMsgType(0);
        return messageInfo;
    }

    /**
     * The custom data of a chat message: sender and receiver ids, the custom type (0 text, 1 gift, 4 photo,
     * 14 chat...) and the param JSON.
     */
    public static String buildCustomData(String userIdFrom, String userIdTo, String paramJson, int customType) {
        JSONObject json = new JSONObject();
        try {
            json.put("im_custom_idfrom", userIdFrom);
            json.put("im_custom_idto", userIdTo);
            json.put("im_custom_type", customType);
            // paramJson is parsed back into an object, so "param" nests as JSON rather than as a
            // quoted string; empty input stores "" instead. For example, ("7", "9", "", 0) gives
            // im_custom_idfrom "7", im_custom_idto "9", im_custom_type 0 and param "". Invalid
            // paramJson throws here after the other keys are set, so the result then lacks
            // "param".
            json.put("param", TextUtils.isEmpty(paramJson) ? "" : new JSONObject(paramJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The custom data of a call signal, as CallMessageManager.buildEmqMessage sends the same signal on the
     * websocket: sender's and peer's nick and image, the peer's id and the signal's param.
     */
    public static String buildCustomData(String userIdTo, String nickTo, String imageTo, String paramJson) {
        // The two overloads are told apart by the last argument: a String param selects this
        // call-signal form, and an int type selects the chat form above. Both the type and
        // authfrom are always 2 here.
        JSONObject json = new JSONObject();
        try {
            json.put("im_custom_nickfrom", MyApplication.instance.getUserDataBean().getNick());
            json.put("im_custom_nickto", nickTo);
            json.put("im_custom_imagefrom", MyApplication.instance.getUserDataBean().getHeadImg());
            json.put("im_custom_imageto", imageTo);
            json.put("im_custom_authfrom", 2);
            // authto holds userIdTo as a number. A non-numeric id throws here, so the returned
            // JSON then has only the nick and image keys.
            json.put("im_custom_authto", Integer.parseInt(userIdTo));
            json.put("im_custom_type", 2);
            json.put("param", new JSONObject(paramJson));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The custom type ("im_custom_type") of a message's custom data, or -1 when there is none. */
    public static int getMessageType(String customData) {
        if (TextUtils.isEmpty(customData)) {
            return -1;
        }
        try {
            // optInt falls back to -1 when the key is missing or not a number, and it accepts
            // numeric strings, so "4" reads as 4.
            return new JSONObject(customData).optInt("im_custom_type", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    /** The custom element's data as UTF-8 text, or null when the message has none. */
    public static String getCustomContent(V2TIMMessage msg) {
        V2TIMCustomElem elem = getCustomElem(msg);
        return elem == null || elem.getData() == null ? null : new String(elem.getData(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Custom data is found either as the message's own element or as the element chained directly
     * after a text, face, file, image, sound or video element. Only that next element is checked,
     * and any other element type returns null. msg must not be null.
     */
    public static V2TIMCustomElem getCustomElem(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return msg.getCustomElem();
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            if (msg.getTextElem().getNextElem() != null && msg.getTextElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getTextElem().getNextElem();
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            if (msg.getFaceElem().getNextElem() != null && msg.getFaceElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getFaceElem().getNextElem();
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            if (msg.getFileElem().getNextElem() != null && msg.getFileElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getFileElem().getNextElem();
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            if (msg.getImageElem().getNextElem() != null && msg.getImageElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getImageElem().getNextElem();
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            if (msg.getSoundElem().getNextElem() != null && msg.getSoundElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getSoundElem().getNextElem();
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            if (msg.getVideoElem().getNextElem() != null && msg.getVideoElem().getNextElem() instanceof V2TIMCustomElem) {
                return (V2TIMCustomElem) msg.getVideoElem().getNextElem();
            }
        }

        return null;
    }

    public static void sendGroupMessage(V2TIMMessage message, String groupId, V2TIMSendCallback<V2TIMMessage> callBack) {
        // The arguments are: no single receiver, the target group, priority 0, not online-only,
        // and no offline push info. The result arrives on callBack.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, 0, false, null, callBack);
    }

}
