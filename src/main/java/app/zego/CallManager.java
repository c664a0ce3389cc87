/*
 * Coordinates outgoing video calls and a timed auto-invite loop through a lazily created
 * singleton. startVideoCall and sendCallInvite post the same request body (userIdTo, type 1,
 * source) to interface 6004. startVideoCall opens the call screen itself, while sendCallInvite
 * hands the reply to CallInviteCallback. The handler drives the auto-invite: each 10000001 message
 * asks the server for a callable anchor through inviteReceived and, unless StringUtils.getStatus
 * reports 1, schedules the next one. The activity and dialog fields are shared with
 * InviteReceivedCallback, which uses them to decide whether and where to show the incoming invite
 * screen.
 */
package app.zego;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.SendCallNoGoldActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;
import com.gartevia.show.ui.live.VideoLiveCallListener;
import com.gartevia.show.ui.live.VideoLiveFragment;

import app.dialog.CallErrorDialog;
import app.dialog.RandomAgoraDialog;
import app.dialog.SexTopDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CallLogUtil;
import app.util.LiveUiUtil;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ToastHelper;
import app.widget.LoadingDialog;
import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallManager {
    public static final String TAG = "e0";
    public PlayerView playerView;
    public Activity activity;
    public static CallManager instance;
    public RandomAgoraDialog dialog;

    public interface CallResultListener {
    }

    ;

    public interface CallFinishListener {
    }

    /**
     * Created on the first call; later calls return the same instance, so handler, activity and
     * dialog are shared across callers.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }


    /**
     * True when more than five minutes (300000 ms) have passed since the per-user timestamp stored
     * by showRandomDialog. With no stored value the default 0 makes the gap huge, so it returns
     * true. Example: a dialog shown 4 minutes ago gives 240000 ms and false.
     */
    public boolean shouldShowRandomDialog() {
        long lastTime = (long) SpUtil.getForUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()),"SHOW_DIALOG_RANDOM_TIME",0L);
        long duration = System.currentTimeMillis() - lastTime;
        return duration > 1000 * 60 * 5;
    }

    public Dialog showRandomDialog(Context context) {

        // The time is recorded before showing, so shouldShowRandomDialog suppresses the dialog for
        // this user for the next five minutes.
        SpUtil.putForUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()),"SHOW_DIALOG_RANDOM_TIME", System.currentTimeMillis());
        dialog = new RandomAgoraDialog(context);
        dialog.show();
        return dialog;
    }


    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returning here also skips the rescheduling below, so a null activity or the
            // SP_DISTURB flag ends the auto-invite loop until another 10000001 message is sent.
            if(activity == null){
                return;//已经退出应用了，就取消主动弹窗
            }
            if((Boolean) SpUtil.get("SP_DISTURB", false)){
                return;
            }
            switch (msg.what) {
                case 10000001://主动呼出消息
                    LogUtil.d(TAG,"收到handler消息====10000001");
                    inviteReceived();
                    PlayerView playerView=CallManager.this.playerView;
                    Activity activity=CallManager.this.activity;
                    CallManager.this.playerView=playerView;
                    CallManager.this.activity=activity;
                    // The next message is scheduled only when the status differs from 1; otherwise
                    // this invite is the last one.
                    if(StringUtils.getStatus(MyApplication.instance) != 1){
                        int userCurrentGold = MyApplication.instance.getUserDataBean().getGold();//用户当前钻石
                        int userHistoryCallTime = MyApplication.instance.getUserDataBean().getCallTime();//用户历史通话次数
                        // Interval is in minutes; 1 is used when the init data has no autoCall
                        // settings.
                        int interval = 1;//默认1分钟
                        InitBean.ChatParamBean chatParamBean = MyApplication.instance.getInitBean().getChatParam();
                        InitBean.ChatParamBean.AutoCallBean autoCallBean = chatParamBean.getAutoCall();
                        if (autoCallBean != null) {
                            int triggerGold = autoCallBean.getTriggerGold();
                            int triggerCallTime = autoCallBean.getTriggerCard();
                            // Both thresholds must be met. Example: with triggerGold 300 and
                            // triggerCard 2, a user with 500 gold and 3 past calls gets
                            // getInterval(). A user with 100 gold gets getInitInterval().
                            if (userCurrentGold >= triggerGold && userHistoryCallTime >= triggerCallTime) {
                                interval = autoCallBean.getInterval();
                            } else {
                                interval = autoCallBean.getInitInterval();
                            }
                        }
                        if (handler != null) {
                            // Converts minutes to milliseconds: an interval of 3 delays the next
                            // message by 180000 ms.
                            handler.sendEmptyMessageDelayed(10000001, 1000 * 60 * interval);
                        }
                    }
                    break;
                case 10000002://被动呼入消息
                    LogUtil.d(TAG,"收到handler消息====10000002");
                    MyApplication.getInstance();
                    break;
            }
        }
    };


    /**
     * 请求一个可呼叫的主播，成功后弹出来电邀请页面
     */
    private void inviteReceived() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryId", -1);
            // Users with at least 200 gold request anchorType 1 and others anchorType 2, so 199
            // gold gives 2; countryId is always -1.
            if (MyApplication.instance.getUserDataBean().getGold() >= 200) {
                jsonObject.put("anchorType", 1);
            } else {
                jsonObject.put("anchorType", 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to InviteReceivedCallback, which runs its own checks before showing any
        // invite screen.
        new ApiClient().requestInterface(jsonObject, 6120, new InviteReceivedCallback(this));
    }


    /**
     * Sends the call request and leaves the reply to CallInviteCallback; resultListener must be a
     * MatchListener for that callback's casts.
     */
    public void sendCallInvite(CallUserBean callUserBean, CallResultListener resultListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdTo", callUserBean.getToUserId());
            jsonObject.put("type", 1);
            jsonObject.put("source", callUserBean.getSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 6004, new CallInviteCallback(this, callUserBean, resultListener));
    }

    /**
     * 通用发起通话接口
     */

    public final void startVideoCall( CallUserBean callUserBean, Activity context,boolean finish, CallFinishListener listener) {
        // Refuses to start while MatchHelp reports an active call invite, showing a toast instead
        // of making the request.
        if (MatchHelp.getInstance().isCallInviter()) {
            //正在通话中
            ToastHelper.showShortToast(AppUtils.getString(R.string.calling));
            return;
        }
        MatchHelp.getInstance().cancelCountDown();

        // Stays visible until the reply arrives. Every onSuccess path dismisses it, and so does
        // onError unless the activity is already gone.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdTo", callUserBean.getToUserId());
            jsonObject.put("type", 1);
            jsonObject.put("source", callUserBean.getSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 6004, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                AgoraBean channelInfoBean = new Gson().fromJson(result.toString(), AgoraBean.class);
                channelInfoBean.getUseCard();
                // Version 4 opens ZeGoVideoActivity, but only when ZegoManager's login status is
                // 1. Any other version destroys the Zego engine and opens AgoraVideoActivity with
                // the call details as extras.
                if(channelInfoBean.getUseVersion() == 4){
                    if (ZegoManager.getInstance().getLoginStatus() == 1) {//ZEGO登录成功才允许进行通话
                        CallLogUtil.submitCallLogDetail(channelInfoBean.getRecordId(), String.valueOf(callUserBean.getToUserId()), "发起视频通话接口请求成功====开始进入机构通话页面");
                        ZeGoVideoActivity.start(channelInfoBean, callUserBean, result.optInt("isPayer"), context);
                    } else {
                        loadingDialog.dismissLoading();
                        // This early return also skips the live-room leave and the finish of
                        // context below, so the caller stays on its screen with no call started.
                        return;
                    }
                }else {
                    ZegoManager.getInstance().destroyEngine();
                    CallLogUtil.submitCallLogDetail(channelInfoBean.getRecordId(), String.valueOf(callUserBean.getToUserId()), "发起视频通话接口请求成功====开始进入声网通话页面");
                    Intent intent = new Intent(context, AgoraVideoActivity.class);
                    intent.putExtra("INTENT_KEY_TO_ID", callUserBean.getToUserId());// 对方id
                    intent.putExtra("INTENT_KEY_SOURCE", callUserBean.getSource());
                    intent.putExtra("INTENT_KEY_TYPE", callUserBean.getType());
                    intent.putExtra("INTENT_KEY_TO_HEAD_URL", callUserBean.getToUserHeadUrl());// 对方头像
                    intent.putExtra("INTENT_KEY_TO_NICK", callUserBean.getToUserNick());// 对方昵称
                    intent.putExtra("INTENT_KEY_ISPLAYER", result.optInt("isPayer"));
                    intent.putExtra("INTENT_KEY_DATA", channelInfoBean);
                    context.startActivity(intent);
                }
                // A non-null listener must be a VideoLiveCallListener. After the call screen is
                // launched, the Agora engine is released and the live room is left through
                // enterLeave with 2 and true.
                if(listener != null){
                    VideoLiveCallListener liveCallListener = (VideoLiveCallListener) listener;
                    AgoraManager.getInstance().release();
                    VideoLiveFragment fragment = liveCallListener.fragment;
                    fragment.presenter.enterLeave(fragment.roomDetail, 2, true);
                }
                loadingDialog.dismissLoading();
                // When finish is true, the calling activity is closed after the call screen has
                // been started.
                if(finish){
                    context.finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (LiveUiUtil.isActivityGone(context)) {
                    return;
                }
               loadingDialog.dismissLoading();
                // Code -6000 sends users with sex 1 to SendCallNoGoldActivity and shows
                // SexTopDialog to others. Code -6043 builds a CallErrorDialog from msg, which must
                // parse as an integer for Integer.valueOf. Other codes only dismiss the loading
                // dialog.
                if (code == -6000) {//充值
                    if (handler == null) {
                        return;
                    }
                    if (MyApplication.instance.getUserDataBean().getSex() == 1) {
                        //跳转充值页面
                        SendCallNoGoldActivity.start(context,callUserBean);
                    } else {
                        new SexTopDialog(context).show();//性取向的余额不足弹窗
                    }
                } else if (code == -6043) {
                    CallErrorDialog callErrorDialog = new CallErrorDialog(context, Integer.valueOf(msg));
                    callErrorDialog.show();
                }
            }
        });
    }

}
