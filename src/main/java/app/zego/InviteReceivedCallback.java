/*
 * Takes the server's pick of a callable anchor from CallManager.inviteReceived and, if every guard
 * passes, opens CallInvitedActivity from the manager's activity as an incoming call from that
 * anchor. It stops when LiveUiUtil.canShowDialog fails or the userId is missing (0). It also stops
 * when that userId is already a SpUtil key, a match is running, a LiveIngVideoActivity is on the
 * stack, or kickedOut is 1.
 */
package app.zego;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;

import app.net.ApiCallback;
import app.util.ActivityStack;
import app.util.LiveUiUtil;
import app.util.SpUtil;

import org.json.JSONObject;

class InviteReceivedCallback implements ApiCallback {

    private final CallManager manager;

    public InviteReceivedCallback(CallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (!LiveUiUtil.canShowDialog(manager.activity, manager.dialog)) {
            return;
        }
        int userId = result.optInt("userId");
        if (userId == 0) {
            return;
        }
        if(SpUtil.contains(String.valueOf(userId))){
            return;
        }
        if(MatchHelp.getInstance().isMatch()){
            return;
        }
        if(ActivityStack.getInstance().contains(LiveIngVideoActivity.class)){
            return;
        }

        if (MyApplication.kickedOut == 1) {
            return;
        }

        // Only the sender id, head image and nick come from the reply; im_custom_type is fixed at
        // 1 and trtc_ispayer at 1.
        TRtcBean tRtcBean = new TRtcBean();
        tRtcBean.setIm_custom_authfrom(userId);
        tRtcBean.setIm_custom_imagefrom(result.optString("headImg"));
        tRtcBean.setIm_custom_nickfrom(result.optString("nick"));
        tRtcBean.setIm_custom_type(1);
        TRtcBean.Param param = new TRtcBean.Param();
        param.setTrtc_ispayer(1);
        tRtcBean.setParam(param);
        manager.activity.startActivity(CallInvitedActivity.newIntent(manager.activity, 6, tRtcBean));
    }

    @Override
    public void onError(int code, String msg) {
        //这里根本不需要处理异常
    }
}
