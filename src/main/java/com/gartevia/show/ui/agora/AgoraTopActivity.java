/*
 * Runs a call screen that shows the local camera preview through AgoraManager, plus the callee's
 * avatar, nickname and a follow hint taken from the CallUserBean extra. It offers mute,
 * switch-camera and close-camera buttons. initView shows a RechargeDialog, and closing that dialog
 * finishes the activity unless suppressFnish is set. onDestroy dismisses and releases the dialog.
 */
package com.gartevia.show.ui.agora;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zego.AgoraManager;
import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;

import com.gyf.immersionbar.ImmersionBar;

import io.agora.rtc.RtcEngine;

public class AgoraTopActivity extends BaseActivity implements View.OnClickListener {
    public ImageView muteButton, closeCameraButton;

    public FrameLayout localVideoContainer;
    /**
     * Both flags follow the current button state; each tap flips the flag and swaps the icon.
     */
    public boolean mute = false;
    public boolean closeCamera = false;

    public RechargeDialog callDialog;

    //为true时关闭对话框不退出界面
    public boolean suppressFnish = false;
    /**
     * The callee id from the bean, also used as the key when checking follow status.
     */
    public int toUserId;
    public CallUserBean callUser;

    /**
     * Handles the three call controls by view id; any other id falls through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calling_iv_mute: {
                if (mute) {
                    mute = false;
                    muteButton.setImageResource(R.drawable.mute);
                } else {
                    muteButton.setImageResource(R.drawable.mute_no);
                    mute = true;
                }
                // The new flag is passed to the engine on every tap, so the audio state always
                // matches the icon.
                AgoraManager.getInstance().muteLocalAudio(mute);

            }
            break;
            case R.id.calling_iv_switchCamera: {
                // The engine may not exist yet, so the camera switch is skipped while it is null.
                RtcEngine engine = AgoraManager.getInstance().engine;
                if (engine != null) {
                    engine.switchCamera();
                }
            }
            break;
            // This case flips the flag and the icon, and passes the new state to the engine.
            case R.id.calling_iv_closeCamera: {
                if (closeCamera) {
                    closeCamera = false;
                    closeCameraButton.setImageResource(R.drawable.close_camera);
                } else {
                    closeCameraButton.setImageResource(R.drawable.open_camera);
                    closeCamera = true;
                }
                RtcEngine engine = AgoraManager.getInstance().engine;
                if (engine != null) {
                    engine.muteLocalVideoStream(closeCamera);
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here can also fire the dismiss listener; the field is cleared afterwards so
        // nothing later reaches the dismissed dialog.
        if (callDialog != null) {
            callDialog.dismiss();
            callDialog = null;
        }
    }

    @Override
    public void initView() {

        // The dialog is set up with sourceType 1 and a RechargeCallback that closes it (and this screen) after a top-up.
        callDialog = RechargeDialog.getInstance(context, true);
        callDialog.callback = new RechargeDialog.RechargeCallback() {
            @Override
            public void invoke() {
                callDialog.dismiss();
            }
        };

        callDialog.sourceType = 1;
        callDialog.show();
        callDialog.activity = AgoraTopActivity.this;
        StringBuilder builder = new StringBuilder();
        StringUtils.applyWarnContent(MyApplication.instance, builder, "", callDialog);
        // Closing the dialog ends the screen unless suppressFnish was set first, which lets code
        // dismiss it without leaving.
        callDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (suppressFnish) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        // The bean extra is required; if it is missing, the getter calls below throw.
        CallUserBean bean=(CallUserBean) getIntent().getSerializableExtra("bean");
        callUser=bean;
        localVideoContainer = (FrameLayout) findViewById(R.id.local_video_view_container);

        // The manager is initialised before startLocalVideo renders the preview into the container
        // found above.
        AgoraManager.getInstance().init(this);

        closeCameraButton = (ImageView) findViewById(R.id.calling_iv_closeCamera);
        muteButton = (ImageView) findViewById(R.id.calling_iv_mute);
        AgoraManager.getInstance().startLocalVideo(localVideoContainer);
        ImageView displayRect = (ImageView) findViewById(R.id.calling_iv_head);

        TextView nickName = (TextView) findViewById(R.id.calling_tv_name);
        TextView attention = (TextView) findViewById(R.id.calling_tv_attention);

        ImageLoader.getInstance().loadCircleImage(context, displayRect, bean.getToUserHeadUrl());
        nickName.setText(bean.getToUserNick());

        toUserId = bean.getToUserId();

        // hasUserKey is called with the callee id to decide follow status, and the attention label
        // is hidden when the callee is already followed.
        boolean isFollow = AppUtils.hasUserKey(String.valueOf(toUserId));

        attention.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agora_top;
    }
}
