/*
 * Handles the result of sending a live-room group message that carries a manager flag. On success
 * it rebuilds an ImLvbItem from the send parameters and stamps it with the message type, the text,
 * the manager flag and the current user's profile from MyApplication. It then hands the item to
 * LiveGroupImHelper.dispatchCustomMessage, the same routing used for received messages, with no
 * JSON. Errors and progress are ignored, so a failed send produces no local item.
 */
package app.im;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;

import org.json.JSONObject;

/**
 *  发送 Manager 消息回调
 */
public class GroupManagerSendCallback implements V2TIMSendCallback {
    public final LiveGroupImHelper helper;
    public final JSONObject param;
    public final int groupCustomType;
    public final String msgContent;
    public final int isManager;

    /**
     * All five values are kept as final fields and read only in onSuccess; param may be null.
     */
    public GroupManagerSendCallback(LiveGroupImHelper helper, JSONObject param, int groupCustomType, String msgContent, int isManager) {
        this.helper = helper;
        this.param = param;
        this.groupCustomType = groupCustomType;
        this.msgContent = msgContent;
        this.isManager = isManager;
    }

    @Override
    public void onSuccess(Object o) {
        // The SDK passes the sent message as Object, hence the cast.
        V2TIMMessage imMessage = (V2TIMMessage) o;
        Log.d("LiveGroupIMHelp", "[sendGroupTextMessage] 发送群消息成功=" + imMessage.toString());
        ImLvbItem item;
        if (param!=null){
            // fastjson maps param's keys onto ImLvbItem; the setters below then overwrite type,
            // text, flag and sender fields whatever param held.
            item = JSON.parseObject(param.toString(), ImLvbItem.class);
        }else {
            item = new ImLvbItem();
        }
        item.setGroup_custom_type(groupCustomType);
        item.setMsgContent(msgContent);
        item.setIs_liveroom_manager(isManager);
        item.setGroup_custom_user_gold_level(MyApplication.instance.getUserData().getLevel());
        item.setGroup_custom_user_diamond_level(MyApplication.instance.getUserDataBean().getDiamondLevel());
        item.setGroup_custom_userauthor(MyApplication.instance.getUserDataBean().getVerifyStatus());
        item.setGroup_custom_userid(MyApplication.instance.getUserDataBean().getUserId());
        item.setGroup_custom_usernick(MyApplication.instance.getUserDataBean().getNick());
        item.setGroup_custom_uservip(MyApplication.instance.getUserDataBean().getIsVip());
        item.setGroup_custom_headimg(MyApplication.instance.getUserDataBean().getHeadImg());
        helper.dispatchCustomMessage(item.getGroup_custom_type(),item,null);
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
