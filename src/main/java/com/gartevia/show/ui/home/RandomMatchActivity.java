/*
 * Shows a random-match screen with two animated PlantMovingView rings and pops a user's circular
 * avatar onto a point of the second ring. It also lets the user start or cancel a match. initView
 * sets up both rings and then calls loadRandomUsers. Each successful load appends users to
 * userList and posts message 10001. The handler then scales an avatar in at the ring's round point
 * and advances currentIndex cyclically. Back, pause and the cancel text all stop countDownTimer
 * and send the cancel request, while isMatching decides whether the cancel text cancels a match or
 * starts one.
 */
package com.gartevia.show.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.view.PlantMovingView;

import app.home.listeners.FadeAnimationListener;
import app.home.listeners.RandomMatchPermissionCallback;
import app.home.listeners.RandomMatchStartCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.PlantConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: RandomMatchActivity <br/>
 * Function: 随机匹配. <br/>
 */
public class RandomMatchActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE=0;
    public TextView cancelText;
    /**
     * When true, a click on the cancel text cancels the match; otherwise it starts one. A
     * successful cancel request clears it.
     */
    public boolean isMatching = false;
    /**
     * Stopped and cleared by cancelCountDown on back, cancel and onPause.
     */
    public CountDownTimer countDownTimer;
    /**
     * Grows by each successful loadRandomUsers response and is cycled through by currentIndex in
     * the handler.
     */
    public List<ListDataBean> userList=new ArrayList<>();
    /**
     * Built during activity construction, so it is bound to that thread's looper and message 10001
     * is handled on the UI thread, where views may be added.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10001 shows one avatar. The previous floatingHead is removed first, so at
            // most one avatar from this handler is on screen.
            if(msg.what==10001){
                if (null!=floatingHead){
                    rootLayout.removeView(floatingHead);
                }
                // Nothing is shown until loadRandomUsers has added at least one user.
                if (userList.isEmpty()) return;

                if (null==secondPlantView){
                    return;
                }
                if (null==userList || userList.isEmpty()){
                    return;
                }

                // Takes the second ring's round point. A zero in either axis skips the avatar for
                // this message, though the old one was already removed.
                double roundx1 = secondPlantView.getLastDotX();
                double roundy1 = secondPlantView.getLastDotY();
                if (roundx1!=0&&roundy1!=0){
                    floatingHead=new ImageView(context);

                    ImageLoader.getInstance().loadCircleImage(context,floatingHead,userList.get(currentIndex).getHeadImg());

                    rootLayout.addView(floatingHead);
                    // The view is 80 by 80 pixels, so subtracting 40 centres it on the round
                    // point. For example, roundx1=300 and roundy1=200 put its top-left corner at
                    // (260,160).
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(80,80);
                    floatingHead.setLayoutParams(layoutParams);
                    floatingHead.setY((float) roundy1-40);
                    floatingHead.setX((float) roundx1-40);

                    // 头像从 0 缩放到 1
                    ImageView scaledHead = floatingHead;
                    // Both axes grow from 0 to 1 together over 1000 ms, around the view's default
                    // pivot at its centre.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(scaledHead, "scaleY", new float[]{0.0F, 1.0F});
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(scaledHead, "scaleX", new float[]{0.0F, 1.0F});
                    scaleX.setDuration(1000L);
                    scaleY.setDuration(1000L);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.start();
                    // The listener is added after start(); it still receives the set's later
                    // callbacks, and it is given the activity and this avatar.
                    animatorSet.addListener(new FadeAnimationListener(RandomMatchActivity.this, scaledHead));

                    // Advances cyclically: with 3 users the index runs 0, 1, 2, 0, so each message
                    // shows the next user.
                    if (currentIndex ==userList.size()-1){
                        currentIndex =0;
                    }else {
                        currentIndex++;
                    }
                }

            }
        }
    };


    /**
     * Skips a null timer and clears the field, so the repeated calls from back, cancel and onPause
     * do nothing after the first.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** 取消当前匹配 **/
    public final void cancelMatch(boolean finish) {
        // Finishing comes before the request, so the cancel request is still sent while the
        // activity closes. Only success clears isMatching; errors are ignored.
        if (finish) {
            finish();
        }
        new ApiClient().requestInterface(null, 6049, new ApiCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                isMatching = false;
            }
        });
    }

    @Override
    public void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_match;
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
    public void initListener() {
    }

    public PlantMovingView plantView;

    public PlantMovingView secondPlantView;

    public int currentIndex=0;
    public ImageView floatingHead;

    public RelativeLayout rootLayout;
    @Override
    public void initView() {
        // The rings must be looked up before their paint counts and plant configs are set below.
        rootLayout=findViewById(R.id.rl_root);
        ImageView imgHead=findViewById(R.id.iv_imgHead);
        cancelText = findViewById(R.id.call_tv_cancel);

        secondPlantView=findViewById(R.id.plant1);
        plantView=findViewById(R.id.plant);


        // Each ring gets its own value, 0.005 for the first and 0.003 for the second.
        plantView.setSpeed(0.005);
        secondPlantView.setSpeed(0.003);

        // Each ring gets two configs that differ in offset, arrow width, colour and alpha; they
        // are appended to the view's plants list in order.
        PlantConfig config1 = new PlantConfig();
        config1.offset = -20;
        config1.arrowWidth = 10;
        config1.color = Color.parseColor("#FF9F56CB");
        config1.alpha = 200;
        config1.arrowHeight = 3;
        config1.shadowColor = Color.parseColor("#FF4A16DB");

        PlantConfig config2 = new PlantConfig();
        config2.offset = 90;
        config2.arrowWidth = 10;
        config2.color = Color.parseColor("#FF015EEA");
        config2.alpha = 200;
        config2.arrowHeight = 3;
        config2.shadowColor = Color.parseColor("#FF4A16DB");

        plantView.plants.add(config1);
        plantView.plants.add(config2);



        PlantConfig config1_1 =new PlantConfig();
        config1_1.offset=90;
        config1_1.arrowWidth=15;
        config1_1.color=Color.parseColor("#FF43EA80");
        config1_1.alpha=320;
        config1_1.arrowHeight=3;
        config1_1.shadowColor = Color.parseColor("#FF4A16DB");



        PlantConfig config2_1 =new PlantConfig();
        config2_1.offset=30;
        config2_1.arrowWidth=12;
        config2_1.color=Color.parseColor("#FFF28E26");
        config2_1.alpha=320;
        config2_1.arrowHeight=3;
        config2_1.shadowColor = Color.parseColor("#FF4A16DB");



        secondPlantView.plants.add(config1_1);
        secondPlantView.plants.add(config2_1);

        // Users are fetched only after both rings are configured, because the handler reads
        // secondPlantView's coordinates.
        loadRandomUsers();
    }

    @Override
    public void initData(){
        // Both back and the cancel text are handled in onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.call_tv_cancel).setOnClickListener(this);

    }

    /**
     * Builds a request for page 1 with 10 users. The interface id changes from 6303 to 10003 when
     * the init config's getVersionVerify() equals 1.
     */
    public void loadRandomUsers(){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            jsonObject.put("pageNum",1);
            jsonObject.put("pageSize",10);
            jsonObject.put("type",1);
            int interface_=6303;
            if (MyApplication.instance.getInitBean().getVersion().getVersionVerify()==1){
                interface_=10003;
            }
            new ApiClient().requestInterface(jsonObject, interface_, new ApiCallback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    // On error the whole request is sent again by calling this method from its own
                    // callback.
                    loadRandomUsers();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // userList arrives as a JSON string that Gson parses into ListDataBean items.
                    // An empty array returns here without posting, so no avatar appears.
                    String userList = response.optString("userList");
                    List<ListDataBean> listDataBeans = new Gson().fromJson(userList, new TypeToken<List<ListDataBean>>() {
                    }.getType());
                    if (listDataBeans.isEmpty()) return;
                    if (null!=RandomMatchActivity.this.userList){
                        RandomMatchActivity.this.userList.addAll(listDataBeans);
                    }
                    // Tells the handler to place an avatar now that users are available.
                    if (null!=handler){
                        handler.sendEmptyMessage(10001);
                    }

                }
            });
        } catch (JSONException  e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Back cancels and finishes. The cancel text either cancels a running match or starts a
        // new one, depending on isMatching.
        switch (v.getId()) {
            case R.id.iv_back:
                cancelCountDown();
                cancelMatch(true);
                break;
            case R.id.call_tv_cancel:
                if (isMatching) {
                    isMatching = false;
                    cancelCountDown();
                    cancelMatch(false);
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("Click_RandomMatch", null);
                    // Starting depends on AppUtils.checkPermission(3, context). If it fails,
                    // requestCameraPermission runs with RandomMatchPermissionCallback and request
                    // 6153 is not sent.
                    if (AppUtils.checkPermission(3,context)){
                        showLoading();
                        new ApiClient().requestInterface(null, 6153, new RandomMatchStartCallback(this));
                        isMatching = true;
                    }else {
                        requestCameraPermission(new RandomMatchPermissionCallback(this));
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending 10001 messages are dropped, so no avatar is added after destruction.
        handler.removeCallbacksAndMessages(null);
        handler=null;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the timer and sends the cancel request without finishing the
        // activity.
        cancelCountDown();
        cancelMatch(false);
    }
}
