/*
 * Runs the repeating "quick match" loop as a process-wide singleton. startMatch checks the
 * balance, requests interface 6153 and, on success, starts one countdown and sends a call invite
 * to the returned anchor. Each time the tick count reaches matchDelay, the pending invite is
 * cancelled and startMatch runs again, until the timer finishes or cancelCountDown is called. The
 * class also registers as CallMessageManager's call-state listener: reject restarts matching and
 * answer opens ZeGoVideoActivity. Separately, it shows an EasyFloat window that cycles the avatars
 * of up to 10 listed users every 400 ms, and sends button text to an external Handler through
 * messages with what 1002.
 */
package com.gartevia.show.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;
import com.gartevia.show.ui.home.MatchActivity;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.permission.PermissionUtils;

import app.dialog.RechargeDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.widget.LoadingDialog;
import app.zego.CallManager;
import app.zego.CallMessageManager;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配连麦
 */
public class MatchHelp implements CallMessageManager.CallStateListener {


    /**
     * Set true by the first successful match response and cleared only in cancelCountDown; it
     * decides whether a new timer starts and whether a pending invite gets cancelled.
     */
    private boolean isMatch = false;//是否开始匹配
    /**
     * Filled asynchronously by the sendCallInvite listener; answer() does nothing until it is
     * non-null.
     */
    private AgoraBean agoraBean;
    /**
     * Null when the last response had anchorId 0, and cleared after answer or timer finish; a
     * cancel invite is sent only while it is non-null and callUserId is non-zero.
     */
    private CallUserBean callUserBean;
    private boolean isCallInviter = false;//是否是被连麦
    private   CountDownTimer  countDownTimer;

    private MatchHelp() {
    }

    private static MatchHelp matchHelp;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static MatchHelp getInstance() {
        if (matchHelp == null) {
            synchronized (MatchHelp.class) {
                if (matchHelp == null) {
                    matchHelp = new MatchHelp();
                }
            }
        }
        return matchHelp;
    }

    /**
     * The Activity from the latest startMatch call, reused by timer restarts, reject() and
     * answer().
     */
    private Activity context;

    /**
     * 开始连麦
     */
    public void startMatch(Activity context) {
        // Assigning the listener field makes this singleton receive call-state events from then
        // on, replacing whatever listener was set before.
        CallMessageManager.getInstance().callStateListener = this;
        this.context = context;
        // Recharge is demanded only when free call time is 0 or less and gold is under 200. For
        // example, callTime 0 with gold 150 shows the dialog and sends no request, while callTime
        // 0 with gold 250 proceeds.
        if (MyApplication.instance.getUserDataBean().getCallTime() <= 0) {
            if (MyApplication.instance.getUserDataBean().getGold() < 200) {
                MyApplication.readyCount = 1;
                RechargeDialog chargeDialog = RechargeDialog.getInstance(context, true);
                chargeDialog.show();
                chargeDialog.activity = context;
                StringBuilder mid_seat = new StringBuilder();
                StringUtils.appendAndShow(MyApplication.instance, mid_seat, "", chargeDialog);
                return;
            }
        }
        LogUtil.log(Tag, "开始速配");
        showProgressDialog(context);
        JSONObject data = new JSONObject();
        // The first request of the process omits matchCode; every later one echoes the code from
        // the previous response, because cancelCountDown never resets it.
        if (matchCode != 0) {
            try {
                data.put("matchCode", matchCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        new ApiClient().requestInterface( data, 6153, new ApiCallback() {
            @Override
            public void onError(int errCode, String message) {
                // Any request error ends the session; error code -6000 additionally shows the
                // recharge dialog.
                hideProgressDialog();
                cancelCountDown();
                if (errCode == -6000) {
                    MyApplication.readyCount = 1;
                    RechargeDialog chargeDialog = RechargeDialog.getInstance(context, true);
                    chargeDialog.show();
                    chargeDialog.activity = context;
                    StringBuilder mid_seat = new StringBuilder();
                    StringUtils.appendAndShow(MyApplication.instance, mid_seat, "", chargeDialog);
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                hideProgressDialog();
                try {
                    // The timer starts only when a session begins. Restarts fired by the timer
                    // arrive with isMatch already true, so the whole session shares one countdown
                    // of countDown seconds (60 by default).
                    if (!isMatch) countDown(countDown * 1000);
                    isMatch = true;
                    callUserId = object.getInt("anchorId");
                    matchCode = object.getInt("matchCode");
                    LogUtil.log(Tag, "开始速配成功====callUserId" + callUserId);
                    // anchorId 0 means no candidate this round: callUserBean is cleared so the
                    // next cycle sends no cancel, and the loop simply waits for the next
                    // matchDelay boundary.
                    if (callUserId == 0) {
                        callUserBean = null;
                        return;
                    }
                    String headImg = object.getString("headImg");
                    String nick = object.getString("nick");
                    // The server's matchDelay replaces the default of 10 ticks between
                    // re-requests; cancelCountDown restores 10.
                    matchDelay = object.getInt("matchDelay");
                    callUserBean = new CallUserBean(callUserId, headImg, nick, 2, 12, 2);
                    callUserBean.setMatch(true);
                    // The listener stores the returned AgoraBean whatever isSuccess says, so
                    // answer() may later use a bean from a failed invite.
                    CallManager.getInstance().sendCallInvite(callUserBean, new MatchListener() {
                        @Override
                        public void onCallResult(boolean isSuccess, AgoraBean agoraBean) {
                            MatchHelp.this.agoraBean = agoraBean;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final String Tag = MatchHelp.class.getSimpleName();
    /**
     * Each LOOP_FLOAT_IMAGE message shows mList[index] in iv, advances index (wrapping to 0) and
     * reposts itself 400 ms later, so 10 avatars cycle every 4 s. The loop stops when the list is
     * empty, iv is null, or removeCallbacksAndMessages clears the queue.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null || mList.isEmpty() || iv == null) return;

            if (msg.what == LOOP_FLOAT_IMAGE) {
                if (ActivityStack.getInstance().getTopActivity() != null) {
                    ImageLoader.getInstance().display(ActivityStack.getInstance().getTopActivity(), iv, mList.get(index).getHeadImg());
                }
                index++;
                if (index >= mList.size()) {
                    index = 0;
                }
                mHandler.sendEmptyMessageDelayed(LOOP_FLOAT_IMAGE, 400);
            }
        }
    };
    private List<ListDataBean> mList;
    private int LOOP_FLOAT_IMAGE = 1001;

    /**
     * Builds the foreground-only floating window under the given tag at position (0, 100),
     * snapping to a side, then starts the avatar loop.
     */
    private void show(Context mContext, String tag) {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.float_match, null);
        EasyFloat.Builder builder = EasyFloat.with(MyApplication.instance);
        builder.config.setFloatTag(tag);
        builder.config.setShowPattern(ShowPattern.FOREGROUND);
        builder.config.setSidePattern(SidePattern.RESULT_SIDE);
        builder.config.setLocationPair(new Pair<>(0, 100));
        builder.config.setFloatAnimator(null);
        builder.config.setLayoutView(layoutView);
        builder.config.setInvokeView(null);
        OnFloatCallbacks mCallbacks = new OnFloatCallbacks() {

            @SuppressLint("Range")
            @Override
            public void onCreated(View it) {
                int x = 0;
                int[] loc = new int[2];
                it.getLocationOnScreen(loc);
                x = loc[0];
                View lin = it.findViewById(R.id.lin);
                // A window more than 10 px from the left edge gets the left-side background; one
                // at the left edge gets the right-side background.
                lin.setBackgroundResource(x > 10 ? R.drawable.shape_match_left : R.drawable.shape_match_right);
            }

        };
        builder.config.setCallbacks(mCallbacks);
        builder.show();

        // loadListData posts its own first loop message after 200 ms, so only the cached-list path
        // posts here.
        if (mList == null || mList.isEmpty()) {
            loadListData();
        } else if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(LOOP_FLOAT_IMAGE, 400);
        }
    }

    private int matchCode = 0;//匹配码

    private Handler handler;
    private   int countDown = 60;//倒计时时长  秒
    private   int count = 0;//倒计时计数
    private  int matchDelay = 10;//取消匹配后再次开启匹配的间隔时间 单位秒
    private  int callUserId = 0;//用户ID
    private  int index = 0;

    /**
     * Ticks every 1000 ms, and each tick adds one to count. With matchDelay 10 and a 60 s timer,
     * the invite is cancelled and re-requested at ticks 10, 20, 30 and so on. Each tick also sends
     * the cancel label with the whole seconds left, from integer division of millisUntilFinished
     * by 1000.
     */
    private void countDown(int millisInFuture) {
         countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String time = (millisUntilFinished / 1000) + "";
                count++;
                if (count == matchDelay) {
                    count = 0;
                    if (callUserBean != null && callUserId != 0) {
                        //发送取消通话邀请
                        LogUtil.log(Tag, StringUtils.newBuilder("发送取消通话邀请:用户ID:").append(callUserId).toString());
                        CallMessageManager.getInstance().sendCancel(String.valueOf(callUserBean.getToUserId()), callUserBean.getToUserNick(), callUserBean.getToUserHeadUrl(), callUserBean.getChatId(), null);
                    }
                    // Re-runs the balance check and the 6153 request; isMatch stays true, so no
                    // second timer starts.
                    startMatch(context);
                }

                if (handler != null) {
                    StringUtils.logJoined("倒计时:", time, Tag);
                    Message message = handler.obtainMessage();
                    message.what = 1002;
                    message.obj = AppUtils.getString(R.string.cancel) + "(" + time + ")";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                if (callUserBean != null && callUserId != 0) {
                    //发送取消通话邀请
                    LogUtil.log(Tag, StringUtils.newBuilder("发送取消通话邀请:用户ID:").append(callUserId).toString());
                    CallMessageManager.getInstance().sendCancel(String.valueOf(callUserBean.getToUserId()), callUserBean.getToUserNick(), callUserBean.getToUserHeadUrl(), callUserBean.getChatId(), null);
                    // Clearing callUserBean here means the cancelCountDown call below finds no
                    // pending invite and sends no second cancel.
                    callUserBean = null;
                }
                ToastHelper.showLongToast(AppUtils.getString(R.string.no_users));
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 1002;
                    message.obj = AppUtils.getString(R.string.start_matching);
                    handler.sendMessage(message);
                }
                cancelCountDown();
            }
        }.start();
    }

    public int getCallUserId() {
        return callUserId;
    }

    public void setCallInviter(boolean callInviter) {
        isCallInviter = callInviter;
    }

    public boolean isCallInviter() {
        return isCallInviter;
    }

    /**
     * 处理通话
     */
    @Override
    public void reject() {

        // A rejected invite restarts matching at once with the stored Activity instead of waiting
        // for the next matchDelay boundary.
        startMatch(context);

    }

    /**
     * 处理通话
     */
    @Override
    public void answer() {
        if (agoraBean != null && callUserBean != null) {
            ZeGoVideoActivity.start(agoraBean, callUserBean, agoraBean.getIsPayer(), context);
            // callUserBean is cleared before cancelCountDown, so no cancel is sent to the user who
            // just answered.
            callUserBean = null;
            cancelCountDown();
        }

    }


    public boolean isMatch() {
        return isMatch;
    }

    /**
     * 取消匹配
     */
    public void cancelCountDown() {
        // Cancels the pending invite only while a session is running, resets matchDelay and
        // isMatch, stops the avatar loop, closes the floating window, restores the button text and
        // stops the timer. A repeated call sends no second cancel because isMatch is already
        // false.
        LogUtil.log(Tag, "取消速配");
        if (isMatch) {
            if (callUserBean != null && callUserId != 0) {
                //发送取消通话邀请
                LogUtil.log(Tag, StringUtils.newBuilder("发送取消通话邀请:用户ID:").append(callUserId).toString());
                CallMessageManager.getInstance().sendCancel(String.valueOf(callUserBean.getToUserId()), callUserBean.getToUserNick(), callUserBean.getToUserHeadUrl(), callUserBean.getChatId(), null);
            }
        }
        matchDelay = 10;
        isMatch = false;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        dismissFloat(MatchActivity.TAG);

        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 1002;
            message.obj = AppUtils.getString(R.string.start_matching);
            handler.sendMessage(message);
        }
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    public void hideProgressDialog() {
        // Exceptions from dismiss are swallowed, so a call made after the dialog's window has gone
        // does nothing.
        try {
            if (loadDialog == null) {
                return;
            }

            loadDialog.dismiss();
        } catch (Exception e) {

        }
    }


    private LoadingDialog loadDialog;
    private Context loadDialogContext;

    public  void showProgressDialog(Context context) {
        try {
            // The dialog is reused only for the same Context; passing a different one creates a
            // new dialog bound to it.
            if (loadDialog == null || loadDialogContext != context) {
                loadDialog = new LoadingDialog(context);
                loadDialogContext = context;
            }
            loadDialog.show();
        } catch (Exception e) {

        }
    }

    public void showFloat(Activity activity, String tag) {
        // Without overlay permission nothing happens: MatchActivity stays open and no window is
        // shown.
        if (PermissionUtils.checkPermission(activity)) {
            ActivityStack.getInstance().finishActivity(MatchActivity.class);
            show(activity, tag);
        }
    }

    public void dismissFloat(String tag) {
        // Acts only while a window with this tag is showing, so calling it for a hidden window
        // leaves the button text and the loop untouched.
        if (EasyFloat.isShow(tag)) {
            EasyFloat.dismiss(tag);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 1002;
                message.obj = AppUtils.getString(R.string.start_matching);
                handler.sendMessage(message);
            }
            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Target of the avatar loop; while it is null, the handler returns without reposting, which
     * stops the loop.
     */
    public ImageView iv;

    public void loadListData() {

        // mList is replaced with an empty list right away, so the loop stops until the response
        // arrives; an error response leaves it empty.
        mList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject();
            json.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            json.put("pageNum", 1);
            json.put("pageSize", 20);
            json.put("type", 1);
            int requestType = 6303;
            // Interface 10003 replaces 6303 only when getVersionVerify() returns 1.
            if(MyApplication.instance.getInitBean().getVersion().getVersionVerify() == 1) {
                requestType = 10003;
            }

            new ApiClient().requestInterface(json, requestType, new ApiCallback() {
                @Override
                public void onError(int errCode, String message) {

                }

                @Override
                public void onSuccess(JSONObject result) {


                    List<ListDataBean> list = new Gson().fromJson(result.optString("userList"), new TypeToken<List<ListDataBean>>() {
                    }.getType());
                    if (list == null || list.isEmpty()) return;


                    // At most the first 10 users are kept; a list of 25 yields 10 and a list of 7
                    // yields all 7.
                    if (list.size() >= 10) {
                        mList.addAll(list.subList(0, 10));

                    } else {
                        mList.addAll(list);
                    }
                    if (mHandler != null) mHandler.sendEmptyMessageDelayed(LOOP_FLOAT_IMAGE, 200);


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void handHup(int recordId) {
    }


}
