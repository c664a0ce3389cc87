/*
 * Shows the waiting screen while a live match is pending. It starts the Agora session from the
 * channel id and token in the Intent and shows a "Matching" elapsed-time label. The shared
 * CallTimer singleton delivers the time text to this screen's main-thread handler. initParams
 * either starts that timer or only reattaches the handler to it, and onPause and onResume flip its
 * running flag. Back and the stop button both call presenter.cancelWait with NO_MATCH, and a lost
 * connection just finishes the screen.
 */
package com.gartevia.show.ui.girl;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.faceunity.nama.ui.FaceUnityView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.presenter.LiveWaitPresenter;

import app.zego.AgoraManager;
import app.util.CallTimer;
import app.view.ConnectionStateCallback;
import com.gyf.immersionbar.ImmersionBar;

public class LiveWaitActivity extends BaseActivity<LiveWaitPresenter> implements ConnectionStateCallback, View.OnClickListener {
    public static final int NO_MATCH = 0;
    public TextView timeView;

    public FaceUnityView faceUnityView;
    /**
     * Bound to the main looper, so setText always runs on the UI thread whatever thread sends the
     * message; msg.obj must be a String or the cast throws ClassCastException.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String txt = (String) msg.obj;
            // Skips the update if a tick arrives before initParams has found the label.
            if (timeView != null) {
                timeView.setText("Matching " + txt);
            }
        }
    };

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.transparentNavigationBar();
        statusBar.navigationBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        FrameLayout local_video_view = findViewById(R.id.local_video_view);
        faceUnityView=findViewById(R.id.fu_view);
        timeView = findViewById(R.id.tv_liveTime);
        findViewById(R.id.lin_stopLive).setOnClickListener(this);
        findViewById(R.id.iv_openWindow).setOnClickListener(this);
        findViewById(R.id.iv_faceUntiy).setOnClickListener(this);
        findViewById(R.id.iv_switchCamera).setOnClickListener(this);
        // The extra defaults to false. In that case start is not called; the timer is only marked
        // running and pointed at this handler, so this screen receives its ticks.
        boolean startTime = getIntent().getBooleanExtra("startTime", false);
        if (startTime) {
            CallTimer.getInstance().start(handler, true);
        } else {
            CallTimer timer = CallTimer.getInstance();
            timer.running = true;
            timer.handler = handler;
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity directly; leaving is up to
        // presenter.cancelWait.
        presenter.cancelWait(NO_MATCH);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_wait;
    }

    @Override
    public void initView() {
        // The Agora manager is initialised before presenter.initAgora, which gets this screen as
        // callback and local_video_view as the preview container.
        AgoraManager.getInstance().init(context);
        Intent intent = getIntent();
        String channelId = intent.getStringExtra("channelId");
        String agoraToken = intent.getStringExtra("agoraToken");
        AgoraBean agoraBean = new AgoraBean();
        agoraBean.setChannelId(channelId);
        agoraBean.setChannelToken(agoraToken);
        presenter.initAgora(this, agoraBean, findViewById(R.id.local_video_view));
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停计时器
        CallTimer.getInstance().running = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复计时器
        CallTimer.getInstance().running = true;
    }

    @Override
    public void onConnectionLost() {
        // ConnectionStateCallback hook: closes the waiting screen.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_stopLive:
                presenter.cancelWait(NO_MATCH);
                break;
            case R.id.iv_faceUntiy:
                // Makes the FaceUnity beauty panel visible.
                faceUnityView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
