/*
 * Runs the random-match screen: the user's own avatar on the right, an animated image in the
 * centre, and other users' avatars cycling on the left. Matching itself lives in the MatchHelp
 * singleton, which gets this screen's handler in initParams. The handler advances the left avatar
 * on message 1001 and replaces the button text on message 1002. initListener asks ApiClient for a
 * first page of 20 users, and MatchUserListCallback handles the answer. The back icon, system back
 * and event 1017 cancel the countdown. The float icon instead hands a running match to a floating
 * window over MainActivity.
 */
package com.gartevia.show.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.MatchHelp;

import app.home.listeners.MatchDialogClickListener;
import app.home.listeners.MatchPermissionCallback;
import app.home.listeners.MatchUserListCallback;
import app.util.ImageLoader;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.LiveUiUtil;


import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to MatchHelp.showFloat as the source tag when the match moves to a floating window.
     */
    public static final String TAG = MatchActivity.class.getSimpleName();

    public ImageView leftImage, rightImage, centerImage;
    public TextView matchButton;

    /**
     * Index into matchList of the avatar to show next; it wraps to 0 after the last entry.
     */
    public int currentIndex = 0;
    public List<ListDataBean> matchList;

    public static void start(Context context) {
        Intent intent = new Intent(context, MatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match;
    }


    @Override
    public void initParams() {
        initBackButton();
        leftImage = findViewById(R.id.iv_left);
        rightImage = findViewById(R.id.iv_right);
        centerImage = findViewById(R.id.iv_center);
        matchButton = findViewById(R.id.btu_match);
        matchButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_float).setOnClickListener(this);
        // The signed-in user's own avatar goes on the right image.
        ImageLoader.loadRoundedAvatar(context, rightImage, MyApplication.instance.getUserDataBean().getHeadImg(), 8);
        CircleCrop circleCrop = new CircleCrop();
        // The circle crop is applied both as a plain transform and through
        // WebpDrawableTransformation, so an animated WebP is cropped frame by frame as well as a
        // still image.
        Glide.with(context)
                .load(R.drawable.xintiao_)
                .optionalTransform(circleCrop)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(circleCrop))
                .into(centerImage);
        // Gives the singleton this screen's handler. onDestroy later removes its queued messages
        // and nulls the field.
        MatchHelp.getInstance().setHandler(handler);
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
    public void initView() {

    }

    @Override
    public void initListener() {
        // matchList starts empty, so the 1001 loop returns early until it has entries.
        matchList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
            jsonObject.put("type", 1);

            // The request method id follows the init data's versionVerify flag: 10003 when it
            // equals 1, and 6303 otherwise.
            int method = MyApplication.instance.getInitBean().getVersion().getVersionVerify() == 1 ? 10003 : 6303;
            new ApiClient().requestInterface(jsonObject, method, new MatchUserListCallback(this));
        } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each 1001 message shows one avatar and posts the next one 400 ms later, so the loop
            // keeps itself going. With 3 users the index runs 0, 1, 2, 0. It stops when the list
            // is empty, when the activity is gone, or when onDestroy removes pending messages.
            if (msg.what == 1001) {
                if (matchList == null || matchList.isEmpty() || LiveUiUtil.isActivityGone(MatchActivity.this)) {
                    return;
                }
                ImageLoader.getInstance()
                        .loadImage(MatchActivity.this, leftImage, matchList.get(currentIndex).getHeadImg());
                currentIndex = (currentIndex + 1 >= matchList.size()) ? 0 : currentIndex + 1;
                handler.sendEmptyMessageDelayed(1001, 400);
            }else if (msg.what == 1002){
                // A 1002 message carries the button text as a String in obj. A null obj or a
                // missing button is ignored.
                if(msg.obj != null&&matchButton!=null){
                    matchButton.setText((String) msg.obj);
                }
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBusListener(EventBusBean msg) {
        // Event code 1017 cancels the running countdown while the screen stays open.
        if (msg.getCode() == 1017) {
            MatchHelp.getInstance().cancelCountDown();
        }
    }

    @Override
    public void onBackPressed() {
        // System back cancels the countdown before leaving, the same as the back icon.
        MatchHelp.getInstance().cancelCountDown();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MatchHelp.getInstance().cancelCountDown();
                finish();
                break;
            case R.id.iv_float:
                // While matching, the float icon moves the match to a floating window over
                // MainActivity instead of cancelling it. If MainActivity is not in ActivityStack,
                // nothing happens. When not matching, the icon simply closes the screen.
                if (MatchHelp.getInstance().isMatch()) {
                    // 检查是否获得了悬浮窗权限
                    if (!com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
                        new AlertDialog.Builder(context)
                                .setMessage(String.format((context.getString(R.string.permission_hint)), AppUtils.getResString(R.string.float_permission)))
                                .setNegativeButton(AppUtils.getResString(R.string.cancel), null)
                                .setPositiveButton(AppUtils.getResString(R.string.yes), new MatchDialogClickListener(this))
                                .create()
                                .show();
                    } else if (ActivityStack.getInstance().getActivity(MainActivity.class) != null) {
                        MatchHelp.getInstance().showFloat(ActivityStack.getInstance().getActivity(MainActivity.class), TAG);
                        finish();
                    }

                } else {
                    finish();
                }
                break;
            case R.id.btu_match:
                // The button toggles. While matching it cancels. Otherwise it logs
                // Click_RandomMatch and starts matching only if the permission check passes; if
                // the check fails, it requests camera permission and MatchPermissionCallback takes
                // over.
                if (MatchHelp.getInstance().isMatch()) {
                    MatchHelp.getInstance().cancelCountDown();
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("Click_RandomMatch", null);
                    if (AppUtils.checkPermission(3, context)) {
                        MatchHelp.getInstance().startMatch(this);
                    } else {
                        requestCameraPermission(new MatchPermissionCallback(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every callback and message stops the 400 ms avatar loop once the screen is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
