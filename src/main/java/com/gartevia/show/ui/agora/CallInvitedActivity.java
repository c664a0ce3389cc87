/*
 * Shows an incoming call invitation. It reads the caller's name, avatar, ids and payer flag from
 * the Intent's TRtcBean, plays a ringtone and starts a 27-second timeout. Accepting needs a
 * permission check and then either places the call or answers the invite, depending on the type
 * extra. Rejecting either answers with a refusal or just closes the screen. Back presses are
 * ignored, and a cancel event for a chat id is passed to the presenter.
 */
package com.gartevia.show.ui.agora;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.okgo.OkGo;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.presenter.CallInvitedPresenter;
import com.gartevia.show.presenter.MatchHelp;

import com.gyf.immersionbar.ImmersionBar;
import app.view.CallInvitedCallback;
import app.zego.CallInvitedTimeoutTask;
import app.util.AppUtils;
import app.util.AudioPlayer;
import app.util.LiveUiUtil;
import app.util.LogUtil;
import app.util.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallInvitedActivity extends BaseActivity<CallInvitedPresenter> implements CallInvitedCallback, View.OnClickListener {
    /**
     * isPayer, userId and recordId are copied from the bean's param in initView and passed back
     * unchanged when the invite is answered.
     */
    public int userId, recordId, isPayer;
    public TimerTask timeoutTask;
    public TRtcBean rtcBean;
    public int callType = 0;
    public AudioPlayer audioPlayer;
    public ImageView headImage, bgImage;
    public TextView nameText;
    public Timer timeoutTimer;

    /**
     * launch adds the caller's UserInfoBean to the Intent, which the type 0 accept and reject
     * paths read back when answering.
     */
    public static void launch(Context activity, TRtcBean bean, UserInfoBean userInfoBean, int type) {
        Intent intent = newIntent(activity, type, bean);
        intent.putExtra("userInfoBean", userInfoBean);
        activity.startActivity(intent);
    }

    public static Intent newIntent(Context activity, int type, TRtcBean bean) {
        Intent intent = new Intent(activity, CallInvitedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tRtcBean", bean);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_invited;

    }

    @Override
    public void initView() {
        // A missing type extra falls back to DEFAULT_VALUE 0, which selects the answer-invite path
        // in onClick.
        callType = getIntent().getIntExtra("type", DEFAULT_VALUE);
        rtcBean = (TRtcBean) getIntent().getSerializableExtra("tRtcBean");
        // Needs initParams to have run first to bind bgImage, headImage and nameText, and assumes
        // the tRtcBean extra is present.
        ImageLoader.getInstance().loadImage(context, bgImage, rtcBean.getIm_custom_imagefrom());
        ImageLoader.getInstance().loadCircleImage(context, headImage, rtcBean.getIm_custom_imagefrom());
        isPayer = rtcBean.getParam().getTrtc_ispayer();
        nameText.setText(rtcBean.getIm_custom_nickfrom());
        userId = rtcBean.getParam().getUserid_from();
        recordId = rtcBean.getParam().getRecordId();
        timeoutTimer = new Timer();
        // The null check keeps the timeout from being scheduled twice; any scheduling exception is
        // swallowed.
        if (timeoutTask == null) {
            try {
                timeoutTask = new CallInvitedTimeoutTask(this);
                timeoutTimer.schedule(timeoutTask, 27000);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initListener() {
        // Ringing starts here and is stopped in onPause, so leaving the screen silences it.
        audioPlayer = new AudioPlayer();
        audioPlayer.play(context);
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_imgHandUp).setOnClickListener(this);
        findViewById(R.id.iv_imgTakeIn).setOnClickListener(this);
    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).navigationBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void initParams() {
        headImage = findViewById(R.id.iv_imgHead);
        bgImage = findViewById(R.id.iv_img);
        nameText = findViewById(R.id.tv_name);
        TextView hintText = findViewById(R.id.tv_hint);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 1006:
                String data = eventBusBean.getMessage();
                String[] strings = data.split("-");
                // Requires at least one '-' in the message; the part after the first dash must
                // parse as an int chat id, otherwise the exception is swallowed and nothing
                // changes, e.g. "x-42" sets cancel chat id 42.
                if (presenter != null && !TextUtils.isEmpty(strings[1])) {
                    try {
                        int chatId = Integer.valueOf(strings[1]);
                        LogUtil.log("eventBusListener", "chatId====" + chatId);
                        presenter.setCancelChatId(chatId);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_imgTakeIn:
                // Repeated fast taps are dropped so the call is not placed or answered twice.
                if (LiveUiUtil.isFastClick()) {
                    return;
                }
                if (AppUtils.checkPermission(3, this)) {
                    // Both the task and the timer are cancelled before acting so the invite
                    // timeout cannot fire during the answer.
                    if (timeoutTask != null) {
                        timeoutTask.cancel();
                    }
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                    // Types 1 and 6 start a call to the inviter, and type 0 answers the invite
                    // with 1. Any other type cancels the timeout but takes no further action.
                    switch (callType) {
                        case 1:
                        case 6:
                            presenter.call(rtcBean.getIm_custom_authfrom(), rtcBean.getIm_custom_imagefrom()
                                    , rtcBean.getIm_custom_nickfrom(), callType, this);
                            break;
                        case 0:
                            MatchHelp.getInstance().cancelCountDown();
                            presenter.callInviter(userId, recordId, 1,
                                    isPayer, context, (UserInfoBean) getIntent().getSerializableExtra("userInfoBean"));
                            break;
                    }
                } else {
                    // Without permission 3 the timeout keeps running; the user must tap accept
                    // again after granting it.
                    requestCameraPermission(null);
                }

                break;
            case R.id.iv_imgHandUp:
                if (timeoutTask != null) {
                    timeoutTask.cancel();
                }
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // Type 0 answers with 2 through the presenter and leaves finishing to it. Other
                // types close the screen here, and type 6 also increments the inherited
                // resumeCount.
                if (callType == 0) {
                    super.needShowAd = true;

                    FirebaseAnalytics.getInstance(context).logEvent("Click_Invitation_Refuse", null);

                    presenter.callInviter(userId, recordId, 2
                            , isPayer, context, (UserInfoBean) getIntent().getSerializableExtra("userInfoBean"));
                } else {
                    finish();
                    if (callType == 6) {
                        resumeCount += 1;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Drops pending OkGo requests tagged 6005 so their callbacks do not reach a destroyed
        // screen.
        OkGo.getInstance().cancelTag(6005);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Empty on purpose, so Back cannot dismiss the invitation; the user must accept, reject or
     * wait for the timeout.
     */
    @Override
    public void onBackPressed() {

    }
}
