/*
 * Send callback for VideoLiveZegoPresenter group messages. On success it rebuilds the sent item
 * from the captured payload, type and content, stamps it with the current user's profile, and
 * hands it to onGroupCustomMessage. A failed send is only logged with its description, and
 * progress is ignored.
 */
package app.im2;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;

import org.json.JSONObject;

public class VideoLiveZegoSendCallback implements V2TIMSendCallback {
    public final JSONObject messageJson;
    public final VideoLiveZegoPresenter presenter;
    public final String content;
    public final int type;

    public VideoLiveZegoSendCallback(VideoLiveZegoPresenter presenter, JSONObject messageJson, int type, String content) {
        this.presenter = presenter;
        this.messageJson = messageJson;
        this.type = type;
        this.content = content;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String desc) {
        // Only the description is logged; the code is dropped and the presenter is not told of the
        // failure.
        Log.d(presenter.TAG, "[sendGroupTextMessage] 发送群消息失败=" + desc);
    }

    @Override
    public void onSuccess(Object data) {
        V2TIMMessage message = (V2TIMMessage) data;
        Log.d(presenter.TAG, "[sendGroupTextMessage] 发送群消息成功=" + message.toString());

        // fastjson restores the payload's fields into the item, or an empty item is used when
        // there is no payload. Type and content are then overwritten with the constructor's
        // values.
        ImLvbItem item = messageJson != null ? JSON.parseObject(messageJson.toString(), ImLvbItem.class) : new ImLvbItem();
        item.setGroup_custom_type(type);
        item.setMsgContent(content);
        // Every sender field, gold level included, is read from getUserDataBean() at success time,
        // so profile changes after sending are reflected.
        item.setGroup_custom_user_gold_level(MyApplication.instance.getUserDataBean().getGoldLevel());
        item.setGroup_custom_user_diamond_level(MyApplication.instance.getUserDataBean().getDiamondLevel());
        item.setGroup_custom_userauthor(MyApplication.instance.getUserDataBean().getVerifyStatus());
        item.setGroup_custom_userid(MyApplication.instance.getUserDataBean().getUserId());
        item.setGroup_custom_usernick(MyApplication.instance.getUserDataBean().getNick());
        item.setGroup_custom_uservip(MyApplication.instance.getUserDataBean().getIsVip());
        item.setGroup_custom_headimg(MyApplication.instance.getUserDataBean().getHeadImg());

        presenter.onGroupCustomMessage(item.getGroup_custom_type(), item);
    }
}
