/*
 * Fills a LiveLabelDialog's header from a server reply. It parses the JSON into LiveLableInfoBean,
 * loads the avatar, and sets the nick, the nation with the ID, and the brief text. It then stores
 * isWatch as the relation and chooses the followed or follow icon. Errors are ignored and the
 * views stay as they were.
 */
package app.dialog;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.LiveLableInfoBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.ImageLoader;

public class LiveInfoCallback implements ApiCallback {
    @NotNull
    public final LiveLabelDialog owner;

    /**
     * 成功
     *
     * @param jsonObject 数据
     */
    @Override
    public void onSuccess(@NotNull final JSONObject jsonObject) {
        // Stored on the dialog as info. Every line below reads userInfo from it, so a reply
        // without that object throws a NullPointerException at the next line.
        owner.info = new Gson().fromJson(jsonObject.toString(), LiveLableInfoBean.class);
        ImageLoader.getInstance().loadImage(owner.context, owner.headImage,owner.info.userInfo.headImg);
        owner.nickText.setText(owner.info.userInfo.nick);
        owner.locationText.setText(owner.info.userInfo.nation + "  ID:" + owner.info.userInfo.userId);
        owner.helloText.setText(owner.info.userInfo.brief);

        owner.relation = owner.info.isWatch;
        // Only 1 counts as followed; any other isWatch value shows the follow icon.
        if (owner.relation == 1) {
            owner.followIcon.setBackgroundResource(R.mipmap.zu_img_live_followed);
        } else {
            owner.followIcon.setBackgroundResource(R.mipmap.zu_img_live_follow);
        }
    }

    /**
     * 失败
     *
     * @param code    状态码
     * @param message 错误消息
     */
    @Override
    public void onError(final int code, @NotNull final String message) {

    }

    /**
     * 构造函数
     *
     * @param field 属性字段
     */
    public LiveInfoCallback(@NotNull final LiveLabelDialog field) {
        super();
        owner = field;
    }

}
