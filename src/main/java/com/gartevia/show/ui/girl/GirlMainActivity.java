/*
 * Hosts the streamer's main screen: five bottom tab groups swap fragments into frame_content, and
 * the activity also runs startup work and screens incoming calls. initView registers for incoming
 * calls, starts the presenter loads, checks the app version, and requests camera permission with a
 * listener chosen by a first-run flag. It then shows daily and safe-search dialogs based on values
 * stored through SpUtil. initListener picks the first tab from the home config index. Each tab
 * switch follows the same order: reset all icons, style the status bar, highlight one icon, show
 * the fragment, then set task-entry visibility. That visibility is remembered in taskTabState and
 * reused when task data arrives.
 */
package com.gartevia.show.ui.girl;

import app.util.AppUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.TaskCentreInfo;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.im.view.UnreadCountTextView;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.presenter.LivePageAudioPresenter;
import com.gartevia.show.presenter.MainPresenter;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.live.LiveAudioPageActivity;
import com.gartevia.show.ui.live.LiveListFragment;
import com.gartevia.show.ui.message.MessageFragment;
import com.gartevia.show.ui.setting.UserFragment;

import com.gyf.immersionbar.ImmersionBar;
import app.view.TaskCentreCallback;
import app.dialog.UpdateAppDialog;
import app.dialog.SafeDialog;
import app.dialog.GoLiveDialog;
import app.zego.CallMessageManager;
import app.zego.ZegoManager;
import app.util.LiveUiUtil;
import app.util.ActivityStack;
import app.util.SpUtil;
import app.util.CallLogUtil;
import app.girl.OpenLiveListener;
import app.girl.ShowDialogClick;
import app.girl.GirlMainConfirmListener;
import app.girl.GirlMainDownGiftListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GirlMainActivity extends BaseActivity<MainPresenter> implements TaskCentreCallback, CallMessageManager.IncomingCallListener, View.OnClickListener {


    public TextView liveTab, messageTab, conversationTab, openLiveTab, settingTab;
    public RelativeLayout liveButton, scenesButton, conversationButton, myselfButton, openLiveButton;
    public UnreadCountTextView unreadCountView;
    /**
     * Static, so the value is shared across instances and readable from other classes. Only
     * onTaskCentreInfoLoaded writes it.
     */
    public static boolean taskCompleted = false;
    /**
     * Last state passed to setTaskVisibility: 1 lets the current tab show the task entry, 0 hides
     * it. It starts at 1.
     */
    private int taskTabState = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_girl_main;
    }

    @Override
    public void initParams() {
        // Tab labels carry their icons as top compound drawables; the RelativeLayout groups around
        // them receive the clicks.
        messageTab = (TextView) findViewById(R.id.message);
        liveTab = (TextView) findViewById(R.id.live);
        conversationTab = (TextView) findViewById(R.id.conversation);
        settingTab = (TextView) findViewById(R.id.setting);
        openLiveButton = (RelativeLayout) findViewById(R.id.open_live_btn_group);
        conversationButton = (RelativeLayout) findViewById(R.id.conversation_btn_group);
        liveButton = (RelativeLayout) findViewById(R.id.live_btn_group);
        scenesButton = (RelativeLayout) findViewById(R.id.scenes_btn_group);
        myselfButton = (RelativeLayout) findViewById(R.id.myself_btn_group);
        unreadCountView = (UnreadCountTextView) findViewById(R.id.msg_total_unread);
        openLiveTab = (TextView) findViewById(R.id.open_live);
    }

    @Override
    public void initView() {
        // The manager holds a single listener, so the last activity to register receives the
        // calls; onDestroy clears the slot only while it still points here.
        CallMessageManager.getInstance().incomingCallListener = this;
        presenter.initMLIMSdk(context);
        presenter.setActivity(this);
        presenter.loadWatch();
        presenter.loadGroupChat();
        presenter.loadPayInfo();
        presenter.joinGroup();
        presenter.loadUserData();
        presenter.loginZeGoRoom(this);
        // An update is offered only when the server build number is strictly greater than the
        // installed version code; equal or lower skips it.
        if (MyApplication.instance.getInitBean().getVersion().getVersionBuild() > AppUtils.getVersionCode()) {
            presenter.newVersion(context);
        }
        // When the flag is unset it defaults to TRUE, so the first launch uses
        // GirlMainConfirmListener and then stores FALSE. Every later launch uses
        // GirlMainDownGiftListener. Permission is requested on every launch either way.
        if ((Boolean) SpUtil.get("SAVE_IS_PERMISSION", Boolean.TRUE)) {
            requestCameraPermission(new GirlMainConfirmListener(this));
            SpUtil.put("SAVE_IS_PERMISSION", Boolean.FALSE);
        } else {
            requestCameraPermission(new GirlMainDownGiftListener(this));
        }
        boolean isOpenNow = false;
        // Daily gate: the stored yyyy-MM-dd string is compared with today's. If the key is empty
        // or the day has changed, today's value is stored and GoLiveDialog is shown; a second
        // launch on the same day finds the strings equal and skips the dialog.
        String lastOpenDate = (String) SpUtil.get("LAST_OPEN_DATE_KEY", "");
        if (TextUtils.isEmpty(lastOpenDate)) {
            isOpenNow = true;
            SpUtil.put("LAST_OPEN_DATE_KEY", AppUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis()));
        } else {
            String nowDate = AppUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis());
            if (!nowDate.equals(lastOpenDate)) {
                SpUtil.put("LAST_OPEN_DATE_KEY", AppUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis()));
                isOpenNow = true;
            }
        }

        if (isOpenNow) {
            new GoLiveDialog(context).show();
        }
        //安全搜索
        int hasShow = (Integer) SpUtil.get("SAVE_SAFE_SEARCH", -1);
        // -1 means the key was never stored. The dialog appears when the key is unset and
        // getVersionVerify returns 1, or when 1 is stored; any other stored value suppresses it.
        if ((hasShow == -1 && app.common.helper.util.StringUtils.getVersionVerify(MyApplication.instance) == 1) || hasShow == 1) {
            new SafeDialog(context, null).show();
        }
    }

    @Override
    public void initData() {
        // The groups, not the label TextViews, take the clicks; all five are routed to onClick.
        conversationButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        scenesButton.setOnClickListener(this);
        myselfButton.setOnClickListener(this);
        openLiveButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Only index 5, which opens the user tab with status style 2 and the task entry hidden,
        // and index 2, which opens the live list, differ. 1, 3, 4, 6, 7, 8 and every other value,
        // such as 0, open GirlHomeFragment.
        int index = MyApplication.instance.getInitBean().getHomeConfigParam().getIndex();
        if (index != 1 && index != 3 && index != 4 && index != 6 && index != 7 && index != 8) {
            if (index == 5) {
                updateNavIcons();
                setStatusBar(2);
                settingTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_setting_check), null, null);
                showFragment(UserFragment.class, R.id.frame_content);
                setTaskVisibility(0);
            } else if (index == 2) {
                updateNavIcons();
                setStatusBar(1);
                liveTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_live_check), null, null);
                showFragment(LiveListFragment.class, R.id.frame_content);
                setTaskVisibility(1);
            } else {
                updateNavIcons();
                setStatusBar(1);
                conversationTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_hot_check), null, null);
                showFragment(GirlHomeFragment.class, R.id.frame_content);
                setTaskVisibility(1);
            }
        } else {
            updateNavIcons();
            setStatusBar(1);
            conversationTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_hot_check), null, null);
            showFragment(GirlHomeFragment.class, R.id.frame_content);
            setTaskVisibility(1);
        }
        // Messages are fetched at start only while SP_NEW_MSG is false or unset.
        if (!(Boolean) SpUtil.get("SP_NEW_MSG", Boolean.FALSE)) {
            presenter.loadMessageData();
        }
    }


    @Override
    public void onClick(View v) {
        // Mapping: live to LiveListFragment, scenes to MessageFragment, myself to UserFragment,
        // conversation to GirlHomeFragment, open live to GirlLiveFragment. Only the myself tab
        // uses status style 2 and hides the task entry.
        switch (v.getId()) {
            case R.id.live_btn_group:
                updateNavIcons();

                setStatusBar(1);
                liveTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_live_check), null, null);
                showFragment(LiveListFragment.class, R.id.frame_content);
                setTaskVisibility(1);
                break;
            case R.id.scenes_btn_group:
                updateNavIcons();

                setStatusBar(1);
                messageTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_message_check), null, null);
                showFragment(MessageFragment.class, R.id.frame_content);

                setTaskVisibility(1);
                break;
            case R.id.myself_btn_group:
                updateNavIcons();
                setStatusBar(2);
                settingTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_setting_check), null, null);
                showFragment(UserFragment.class, R.id.frame_content);

                setTaskVisibility(0);
                break;
            case R.id.conversation_btn_group:
                updateNavIcons();
                setStatusBar(1);
                conversationTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_hot_check), null, null);
                showFragment(GirlHomeFragment.class, R.id.frame_content);

                setTaskVisibility(1);
                break;
            case R.id.open_live_btn_group:
                updateNavIcons();
                setStatusBar(1);
                openLiveTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_live_check), null, null);
                showFragment(GirlLiveFragment.class, R.id.frame_content);
                setTaskVisibility(1);
                break;
            default:
                break;
        }

    }

    /**
     * Puts all five tabs back to their unselected icons; each caller must then set the selected
     * one, or no tab appears highlighted.
     */
    public final void updateNavIcons() {
        this.conversationTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_hot), null, null);
        this.liveTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_live), null, null);
        this.openLiveTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_girl_live), null, null);
        this.messageTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_message), null, null);
        this.settingTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_setting), null, null);

    }

    /**
     * reset() clears the previous bar settings so that one style does not carry into the other.
     * Style 1 gives white status and navigation bars with dark status text and fitsSystemWindows;
     * any other value sets only a transparent, white status bar.
     */
    public final void setStatusBar(int style) {
        if (style == 1) {
            ImmersionBar config = ImmersionBar.with(this);
            config.reset();
            config.transparentStatusBar();
            config.navigationBarColor(R.color.white);
            config.statusBarColor(R.color.white);
            config.statusBarDarkFont(true, 0.2f);
            config.fitsSystemWindows(true);
            config.keyboardEnable(false);
            config.init();
        } else {
            ImmersionBar config = ImmersionBar.with(this);
            config.reset();
            config.transparentStatusBar();
            config.statusBarColor(R.color.white);
            config.keyboardEnable(false);
            config.init();
        }

    }

    public final void setTaskVisibility(int state) {
        taskTabState = state;
        // The entry shows only when state is 1 and the user's isShowTask is 1; for example, state
        // 1 with isShowTask 0 gives GONE. The state is stored first even when the entry is hidden.
        if (state != 1 || MyApplication.instance.getUserData().getIsShowTask() != 1) {
            findViewById(R.id.rl_task).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_task).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing only a matching listener avoids erasing one that a newer activity registered.
        if (CallMessageManager.getInstance().incomingCallListener == this) {
            CallMessageManager.getInstance().incomingCallListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity stays
        // alive; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The unread badge depends only on the stored flag; when it is cleared, the text is reset
        // to "0".
        if ((Boolean) SpUtil.get("SP_NEW_MSG", Boolean.FALSE)) {
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            unreadCountView.setVisibility(View.GONE);
            unreadCountView.setText("0");
        }

        // Task data is reloaded on every resume, but only for users with isShowTask equal to 1.
        if (presenter != null && MyApplication.instance.getUserData().getIsShowTask() == 1) {
            presenter.loadTaskData();
        }
    }

    @Override
    public void onSignInStateChanged(boolean bindSuccess) {

    }

    @Override
    public void onTaskCentreJsonLoaded(JSONObject jsonObject) {
        // The update dialog is built from the received JSON; if it reports denied permission, the
        // camera request runs again with no callback.
        UpdateAppDialog dialog = new UpdateAppDialog(context, new UpdateAppDialog.OnUpdateActionListener() {
            @Override
            public void onPermissionDenied() {
                requestCameraPermission(null);
            }
        }, jsonObject);
        dialog.show();

    }

    @Override
    public void onIncomingCall(TRtcBean trtcBean) {
        // Checks run in order, and each rejection answers with sendBusy using the caller's call
        // type, id, nickname, avatar and record id, then returns. A call is rejected when
        // useVersion is 4 while the Zego login status is not 1, when safe search is disabled, or
        // when SP_DISTURB is set.
        TRtcBean.Param param = trtcBean.getParam();
        if (param.getUseVersion() == 4 && ZegoManager.getInstance().getLoginStatus() != 1) {
            String toId = String.valueOf(param.getUserid_from());
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), toId, trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
            return;
        }
        if (!LiveUiUtil.isSafeSearchEnabled()) {
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
            return;
        }

        if ((Boolean) SpUtil.get("SP_DISTURB", Boolean.FALSE)) {//勿扰
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
            return;
        }
        UserInfoBean bean = new UserInfoBean(trtcBean.getIm_custom_imagefrom(), trtcBean.getIm_custom_nickfrom(), trtcBean.getParam().getUserid_from(), trtcBean.getParam().getTrtc_callType());
        // Turns the caller's ispayer value into this side's value: 1 becomes 2 and any other value
        // becomes 1. The change is made on trtcBean itself, which is later passed on, and the bean
        // receives the same value.
        trtcBean.getParam().setTrtc_ispayer(trtcBean.getParam().getTrtc_ispayer() == 1 ? 2 : 1);
        bean.setIsPlayer(trtcBean.getParam().getTrtc_ispayer());
        if (ActivityStack.getInstance().contains(LiveIngVideoActivity.class)) {
            // While the video live screen is on the stack, liveType 2 forwards the invitation
            // through EventBus with code 1024 so that screen can handle it; any other liveType
            // answers busy. The audio page below follows the same rule.
            if (LiveIngPresenter.liveType == 2) {
                EventBusBean eventBusBean = new EventBusBean("直播中收到通话邀请", bean, trtcBean, 1024);
                EventBus.getDefault().post(eventBusBean);
            } else {
                CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
            }
            return;
        }

        if (ActivityStack.getInstance().contains(LiveAudioPageActivity.class)) {
            if (LivePageAudioPresenter.liveType == 2) {
                EventBusBean eventBusBean = new EventBusBean("语音房直播中收到通话邀请", bean, trtcBean, 1024);
                EventBus.getDefault().post(eventBusBean);
            } else {
                CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
            }
            return;
        }

        // Reached only when neither live screen is open. The invitation screen opens only if
        // canShowDialog allows it and the bean type, taken from trtc_callType, is not 1; otherwise
        // the caller gets busy.
        if (LiveUiUtil.canShowDialog(GirlMainActivity.this, null) && bean.getType() != 1) {//普通通话邀请
            CallLogUtil.submitCallLogDetail(trtcBean.getParam().getRecordId(), String.valueOf(trtcBean.getParam().getUserid_from()), "普通收到通话邀请");
            CallInvitedActivity.launch(context, trtcBean, bean, 0);
        } else {
            String toId = String.valueOf(param.getUserid_from());
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), toId, trtcBean.getIm_custom_nickfrom(), trtcBean.getIm_custom_imagefrom(), trtcBean.getParam().getRecordId(), null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean event) {
        // Delivered on the main thread. Codes 30004 to 30007 request camera permission with
        // OpenLiveListener; 30003 repeats the myself-tab switch; other codes are ignored.
        switch (event.getCode()) {
            case 30004:
            case 30005:
            case 30006:
            case 30007:
                requestCameraPermission(new OpenLiveListener(this));
                break;
            case 30003:
                updateNavIcons();
                setStatusBar(2);
                settingTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.navigation_setting_check), null, null);
                showFragment(UserFragment.class, R.id.frame_content);
                setTaskVisibility(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskCentreCleared() {

    }

    @Override
    public void onTaskCentreInfoLoaded(TaskCentreInfo taskCentreInfo) {
        // Reaching or passing the total sets the flag, so 50 of 50 gives true and 30 of 50 gives
        // false.
        if (taskCentreInfo.getCompletedReward() >= taskCentreInfo.getTotalReward()) {
            taskCompleted = true;

        } else {

            taskCompleted = false;
        }
        // Visibility here follows only the stored tab state. onResume loads task data only when
        // isShowTask is 1.
        findViewById(R.id.rl_task).setVisibility(taskTabState == 1 ? View.VISIBLE : View.GONE);
        TextView tv_dia=(TextView)findViewById(R.id.tv_diamond);
        TextView tv_with=(TextView)findViewById(R.id.tv_withdrawalAmount);
        // The click listener is set again on every load.
        findViewById(R.id.rl_task).setOnClickListener(new ShowDialogClick(this));
        if (tv_dia !=null){
            tv_dia.setText(String.valueOf(taskCentreInfo.getDiamond()));
        }
        if (tv_with != null){
            // Builds "≈" followed by the current dollar amount.
            tv_with.setText(app.common.helper.util.StringUtils.newBuilderWith("≈").append(taskCentreInfo.getCurDollar()).toString());
        }
    }
}
