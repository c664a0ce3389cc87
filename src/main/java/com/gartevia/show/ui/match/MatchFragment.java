/*
 * Shows a matching screen with two animated radar views, each of which cycles user avatars taken
 * from a server list. `loadUsers` fetches up to 20 users and splits them into `leftUsers` and
 * `rightUsers`, then sends messages 10001 (left) and 10003 (right) to `handler`. For each message,
 * `handler` removes the current avatar on that side and calls `showNextHead`. That method places a
 * new 100×100 avatar at the radar's last dot and scales it in. When the scale-in ends, a
 * `FadeInRunnable` is posted on the image two seconds later. `loadOnlineCount` fills the online
 * label. Both loads rerun whenever the fragment becomes visible or resumes while not hidden.
 */
package com.gartevia.show.ui.match;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.view.PlantMovingView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.match.anim.FadeInRunnable;
import app.util.LogUtil;
import app.util.ImageLoader;
import app.ui.PlantConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchFragment extends BaseFragment implements View.OnClickListener {

    public final static String TAG = MatchFragment.class.getSimpleName();

    /**
     * Side 2 (right) reads dot positions from `plantView`, and side 1 (left) from `plant1View`.
     */
    public PlantMovingView plantView, plant1View;//雷达
    public RelativeLayout rootLayout;
    public ImageView leftHead, rightHead;//匹配头像
    public TextView onlineText;
    public ImageView headImage;//角色
    /**
     * -1 means no avatar shown yet on that side. `showNextHead` turns it into 0 on first use.
     */
    public int leftIndex = -1, rightIndex = -1;
    public List<ListDataBean> leftUsers;
    public List<ListDataBean> rightUsers;

    /**
     * Starts true, becomes false in `initParams`, then follows `onHiddenChanged`; `onResume`
     * reloads only while it is false.
     */
    public boolean hidden = true;

    /**
     * Static helper acting on the given fragment. Side 1 uses `leftUsers` and `plant1View`, and
     * any other value uses `rightUsers` and `plantView`. It returns without showing anything if
     * the list is null or empty, the view is null, or either dot coordinate is exactly 0.
     */
    public static void showNextHead(MatchFragment fgt, int side) {
        if (side==1) {
            if (fgt.leftUsers == null || fgt.leftUsers.isEmpty()){
                return;
            }
            if (fgt.plant1View == null || fgt.plant1View == null ){
                return;
            }
            double x1 = fgt.plant1View.getLastDotX();
            double y1 = fgt.plant1View.getLastDotY();
            if (x1 == 0 || y1 == 0){
                return;
            }
            // Advances with wraparound. With 3 users, index -1 goes to 0, then 1, then 2, then
            // back to 0. An index past the end, as after the list is replaced by a shorter one,
            // also resets to 0.
            if (fgt.leftIndex < fgt.leftUsers.size()-1 && fgt.leftIndex >= 0) {
                fgt.leftIndex++;
            } else {
                fgt.leftIndex = 0;
            }
            // A fresh view is added on each call and the field is overwritten, so `handler` can
            // later remove only the most recent avatar on each side.
            fgt.leftHead = new ImageView(fgt.context);
            ImageLoader.getInstance().display(fgt.context, fgt.leftHead, fgt.leftUsers.get(fgt.leftIndex).getHeadImg());
            fgt.rootLayout.addView(fgt.leftHead);
            // Size is in pixels; subtracting 50 from x and y centres the 100-pixel avatar on the
            // dot.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
            fgt.leftHead.setLayoutParams(layoutParams);
            fgt.leftHead.setY((float) y1 - 50);
            fgt.leftHead.setX((float) x1 - 50);
            fgt. animateHead(fgt.leftHead, 1);
        } else {
            if (fgt.rightUsers == null || fgt.rightUsers.isEmpty()){
                return;
            }
            if (fgt.plantView == null || fgt.plantView == null ){
                return;
            }
            double x1 = fgt.plantView.getLastDotX();
            double y1 = fgt.plantView.getLastDotY();
            if (x1 == 0 || y1 == 0){
                return;
            }
            if (fgt.rightIndex < fgt.rightUsers.size()-1 && fgt.rightIndex >= 0) {
                fgt.rightIndex++;
            } else {
                fgt.rightIndex = 0;
            }
            fgt.rightHead = new ImageView(fgt.context);
            ImageLoader.getInstance().display(fgt.context, fgt.rightHead, fgt.rightUsers.get(fgt.rightIndex).getHeadImg());
            fgt.rootLayout.addView(fgt.rightHead);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
            fgt.rightHead.setLayoutParams(layoutParams);
            fgt.rightHead.setY((float) y1 - 50);
            fgt.rightHead.setX((float) x1 - 50);
            fgt. animateHead(fgt.rightHead, 2);
        }
    }

    /**
     * @param index 1、2
     */
    public abstract class MatchAnimatorListener implements Animator.AnimatorListener {
        public final MatchFragment fragment = MatchFragment.this;
    }

    public final void animateHead(final ImageView chooseImg, final int index) {
        // Scales the avatar from 0 to full size on both axes over 1000 ms, played together.
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(chooseImg, "scaleY", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(chooseImg, "scaleX", 0f, 1f);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);//设置动画
        animatorSet.start();
        animatorSet.addListener(new MatchAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                    // Here `this` is the listener, not the fragment. The runnable runs on the
                    // image's view 2000 ms after the scale-in ends.
                    chooseImg.postDelayed(new FadeInRunnable(this, chooseImg, index), 2000);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that constructs the fragment.
     * `what` 10002 is only logged, 10001 advances the left side and 10003 the right side.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10002) {
                LogUtil.print(TAG, "收到handler消息====10002");
            } else if (msg.what == 10001) {
                if (leftHead != null || rootLayout != null) {
                    rootLayout.removeView(leftHead);
                }
                // Stops the left cycle once `leftUsers` is empty, which `loadUsers` sets up
                // immediately while it waits for new data.
                if (leftUsers.isEmpty()) {
                    return;
                }
                // Avoids adding views after the host activity has finished.
                if (isActivityFinished()) {
                    return;
                }
                showNextHead(MatchFragment.this, 1);
            } else if (msg.what == 10003) {
                if (rightHead != null || rootLayout != null) {
                    rootLayout.removeView(rightHead);
                }
                // This branch is also gated on `leftUsers`, not `rightUsers`.
                if (leftUsers.isEmpty()) {
                    return;
                }
                if (isActivityFinished()) {
                    return;
                }
                showNextHead(MatchFragment.this, 2);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_match;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Subscribes this fragment to the default EventBus. `eventBusListener` receives events on
        // the main thread, but every code currently falls to the default case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        hidden = false;
        onlineText = rootView.findViewById(R.id.tv_online);
        rootLayout = rootView.findViewById(R.id.rl_root);
        headImage = rootView.findViewById(R.id.iv_imgHead);
        TextView cancelTv = rootView.findViewById(R.id.call_tv_cancel);
        ImageLoader.getInstance().display(context, headImage, MyApplication.instance.getUserDataBean().getHeadImg());
        rootView.findViewById(R.id.call_tv_cancel).setOnClickListener(this);

        plant1View = rootView.findViewById(R.id.plant1);
        plantView = rootView.findViewById(R.id.plant);

        // Each radar gets its own speed and two `PlantConfig` entries: configs 0 and 1 go on
        // `plantView`, and 2 and 3 go on `plant1View`.
        plantView.setSpeed(0.012);
        plant1View.setSpeed(0.015);
        PlantConfig plantConfig0 = new PlantConfig();
        plantConfig0.offset = -20;
        plantConfig0.arrowWidth = 10;
        plantConfig0.color = Color.parseColor("#FF9F56CB");
        plantConfig0.alpha = 200;
        plantConfig0.arrowHeight = 3;
        plantConfig0.shadowColor = Color.parseColor("#FF4A16DB");

        PlantConfig plantConfig1 = new PlantConfig();
        plantConfig1.offset = 90;
        plantConfig1.arrowWidth = 10;
        plantConfig1.color = Color.parseColor("#FF015EEA");
        plantConfig1.alpha = 200;
        plantConfig1.arrowHeight = 3;
        plantConfig1.shadowColor = Color.parseColor("#FF4A16DB");

        plantView.plants.add(plantConfig0);
        plantView.plants.add(plantConfig1);

        PlantConfig plantConfig2 = new PlantConfig();
        plantConfig2.offset = 90;
        plantConfig2.arrowWidth = 15;
        plantConfig2.color = Color.parseColor("#FF43EA80");
        plantConfig2.alpha = 320;
        plantConfig2.arrowHeight = 3;
        plantConfig2.shadowColor = Color.parseColor("#FF4A16DB");

        PlantConfig plantConfig3 = new PlantConfig();
        plantConfig3.offset = 30;
        plantConfig3.arrowWidth = 12;
        plantConfig3.color = Color.parseColor("#FFF28E26");
        plantConfig3.alpha = 320;
        plantConfig3.arrowHeight = 3;
        plantConfig3.shadowColor = Color.parseColor("#FF4A16DB");

        plant1View.plants.add(plantConfig2);
        plant1View.plants.add(plantConfig3);
        // First user load once the views are set up.
        loadUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBus) {
        switch (eventBus.getCode()) {
            default:
                break;
        }
    }

    public void loadUsers() {
        // Resetting to an empty list at once makes a pending left cycle stop at its empty check.
        // The queued 10001 is also dropped, so an old cycle does not run alongside the new one.
        leftUsers = new ArrayList<>();
        if (handler != null) {
            handler.removeMessages(10001);
        }
        try {
            JSONObject object = new JSONObject();
            object.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            object.put("pageNum", 1);
            object.put("pageSize", 20);
            object.put("type", 1);
            // Request code 6303 is the default; 10003 is used when the init data's version-verify
            // flag equals 1.
            int code = 6303;
            if (MyApplication.instance.getInitBean().getVersion().getVersionVerify() == 1) {
                code = 10003;
            }
            ApiClient httpClient = new ApiClient();
            httpClient.requestInterface(object, code, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    String userList = response.optString("userList");
                    List<ListDataBean> listBeans = new Gson().fromJson(userList, new TypeToken<List<ListDataBean>>() {
                    }.getType());
                    // A null or empty result leaves `leftUsers` as the empty list set above and
                    // starts no cycle.
                    if (listBeans == null || listBeans.isEmpty()) {
                        return;
                    }
                    // Splits the list at half its size. For example, 5 users gives middle 2: left
                    // gets indices 0–1 and right gets 2–4. A single user goes into both lists.
                    if (listBeans.size() >= 2) {
                        int middle = listBeans.size() / 2;
                        leftUsers = new ArrayList<>();
                        leftUsers.addAll(listBeans.subList(0, middle));
                        rightUsers = new ArrayList<>();
                        rightUsers.addAll(listBeans.subList(middle, listBeans.size()));
                    } else {
                        leftUsers = new ArrayList<>();
                        leftUsers.addAll(listBeans);
                        rightUsers = new ArrayList<>();
                        rightUsers.addAll(listBeans);
                    }
                    if (handler != null) {
                        // Starts both avatar cycles; each one then runs through `handler`.
                        handler.sendEmptyMessage(10001);
                        handler.sendEmptyMessage(10003);
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests match info with `countryId` -1 using code 6114, then writes `matchInfo.num` into
     * the online label. Through `optInt`, a missing num shows as 0.
     */
    public final void loadOnlineCount() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("countryId", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient httpClient = new ApiClient();
        httpClient.requestInterface(jb, 6114, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The label may not be found yet if the response arrives before `initParams`.
                if (onlineText == null) {
                    return;
                }
                JSONObject jsonObject = obj.optJSONObject("matchInfo");
                if (jsonObject == null) {
                    return;
                }
                int num = jsonObject.optInt("num");
                onlineText.setText(num + " girl is online");
            }

            @Override
            public void onError(int code, String errText) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_tv_cancel:
                // The cancel label opens `MatchActivity`.
                startActivityByClass(MatchActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Each time the fragment is shown, the user list and online count are fetched again.
        if (!hidden) {
            loadUsers();
            loadOnlineCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips reloading while the fragment is hidden behind another one.
        if (!hidden) {
            loadUsers();
            loadOnlineCount();
        }
    }

}
