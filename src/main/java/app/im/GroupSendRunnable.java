package app.im;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

/**
 * Sends a live-room group custom message built from the text, type and param to the helper's group;
 * GroupTextSendCallback hands the sent message back to the helper.
 */
public final class GroupSendRunnable implements Runnable {
    public final LiveGroupImHelper helper;
    public final String text;
    public final int groupCustomType;
    public final JSONObject param;

    public GroupSendRunnable(LiveGroupImHelper helper, String text, int groupCustomType, JSONObject param) {
        this.helper = helper;
        this.text = text;
        this.groupCustomType = groupCustomType;
        this.param = param;
    }

    @Override
    public final void run() {
        V2TIMMessage message = ImMessageUtils.buildGroupCustomMessage(text, groupCustomType, param);
        if (helper.groupId != null) {
            ImMessageUtils.sendGroupMessage(message, helper.groupId, new GroupTextSendCallback(helper, param, groupCustomType, text));
        }
    }
}
