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
    public final LiveRoomHolder owner;

    /**
     * 成功
     *
     * @param jsonObject 数据
     */
    @Override
    public void onSuccess(@NotNull final JSONObject jsonObject) {
        owner.labelInfo = new Gson().fromJson(jsonObject.toString(), LiveLableInfoBean.class);
        ImageLoader.getInstance().loadImage(owner.context, owner.ivAvatar,owner.labelInfo.userInfo.headImg);
        owner.tvNick.setText(owner.labelInfo.userInfo.nick);
        owner.tvIdInfo.setText(owner.labelInfo.userInfo.nation + "  ID:" + owner.labelInfo.userInfo.userId);
        owner.tvBrief.setText(owner.labelInfo.userInfo.brief);

        owner.isWatch = owner.labelInfo.isWatch;
        if (owner.isWatch == 1) {
            owner.ivFollow.setBackgroundResource(R.mipmap.zu_img_live_followed);
        } else {
            owner.ivFollow.setBackgroundResource(R.mipmap.zu_img_live_follow);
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
    public LiveInfoCallback(@NotNull final LiveRoomHolder field) {
        super();
        owner = field;
    }

}
