/*
 * Shows a "Connecting..." call screen with the callee's name and avatar from the CallUserBean
 * extra. After a 2-second delay it runs StartAgoraTask. Cancel closes the screen through
 * CloseClickListener, and Back is ignored.
 */
package com.gartevia.show.ui.agora;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.CallUserBean;

import com.gyf.immersionbar.ImmersionBar;
import app.zego.CloseClickListener;
import app.zego.StartAgoraTask;
import app.util.ImageLoader;

public class SendCallNoGoldActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity.
     */
    public Handler handler = new Handler();
    public CallUserBean callUser;

    public static void start(Activity activity, CallUserBean callUser) {
        Intent intent = new Intent(activity, SendCallNoGoldActivity.class);
        intent.putExtra("data", callUser);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_call_no_gold;

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed StartAgoraTask so it cannot run after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).navigationBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void initParams() {
        // Assumes the data extra is present; the name and avatar are read from it without a null
        // check.
        callUser = (CallUserBean) getIntent().getSerializableExtra("data");
        TextView name = findViewById(R.id.call_tv_name);
        TextView hint = findViewById(R.id.call_tv_hint);
        ImageView callBg = findViewById(R.id.call_iv_bg);
        ImageView callHead = findViewById(R.id.call_iv_head);
        name.setText(callUser.getToUserNick());
        hint.setText("Connecting...");

        ImageLoader.getInstance().loadImage(context, callBg, callUser.getToUserHeadUrl());
        ImageLoader.getInstance().loadImage(context, callHead, callUser.getToUserHeadUrl());

        // The 2000 ms delay keeps the connecting screen visible before StartAgoraTask runs with
        // this activity.
        handler.postDelayed(new StartAgoraTask(this), 2000);
        findViewById(R.id.call_tv_cancel).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
    }

}
