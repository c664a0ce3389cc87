/*
 * Runs one page of a vertically swiped live-room feed. It binds the room views, forwards taps to
 * the presenter and updates the screen from room callbacks such as chat, gifts, joins, bullet
 * text, mute and kick. loadData and onVisible ask the presenter for room details.
 * onRoomDetailReady then fills the views and starts the paid-room flow, in which startPreview runs
 * a free preview and then showPayDialog asks for payment. Gift resending uses a per-second Timer
 * that is restarted on each send. EventBus is registered in initParams and unregistered in
 * onDestroy.
 */
package com.gartevia.show.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLivePresenter;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.gartevia.show.view.BarrageView;
import com.gartevia.show.view.LoveAnimator;
import com.gartevia.show.view.VerticalViewPager;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightView;
import app.view.LiveRoomEventCallback;
import app.dialog.LiveLabelDialog;
import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;
import app.dialog.PayDialog;
import app.dialog.MessageDialog;
import app.dialog.GiftPanelDialog;
import app.zego.CallManager;
import app.zego.AgoraManager;
import app.chat.RankHeadAdapter;
import app.chat.GiftPopupWindow;
import app.chat.LiveFragmentChatListener;
import app.chat.VideoCountdownRunnable;
import app.chat.HideImageRunnable;
import app.chat.VideoFragmentRunnable;
import app.chat.ViewListPagerAdapter;
import app.chat.GiftImageLoadRunnable;
import app.chat.ChatListAdapter;
import app.util.SpUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's room callback, the click handler for every tappable view on the live
 * page, and the listener that receives gifts picked in the gift popup.
 */
public class VideoLiveFragment extends BaseViewPagerFragment<VideoLivePresenter> implements LiveRoomEventCallback, View.OnClickListener, GiftPopupWindow.GiftSendListener {

    public String tag = getClass().getSimpleName();
    public ImageView backgroundImage;
    public FrameLayout container;
    public GiftControl giftControl;
    public RelativeLayout giftLayout;
    public LinearLayout giftParent;
    public ViewPager pager;
    public ImageView headImage;
    public ImageView followButton;
    public ImageView liveVideo;
    public RelativeLayout roomContainer;
    public ImageView rechargeButton;
    public ImageView sendButton;
    public ImageView giftImage;

    public ImageView checkGiftImage;

    // bullet screen
    public BarrageView barrageView;
    public ImageView closeButton;
    public LottieAnimationView giftAnimation;
    public ImageView coverImage;
    public RecyclerView smallImageRecycler;
    public RankHeadAdapter userListAdapter;
    // anchor info
    public TextView nickText;
    public TextView peopleNumText;
    // chat message
    public RecyclerView chatRecycler;
    public ChatListAdapter chatAdapter;
    /**
     * Holds only the newest chat item; onChatReceived replaces it with a one-element list before
     * appending it to the adapter.
     */
    public List<ImLvbItem> pendingItems = new ArrayList<>();
    /**
     * The countdown task and its Timer are always replaced together in startCountdown and
     * cancelled together in cancelTimers.
     */
    public TimerTask countdownTask;
    public Timer countdownTimer;
    /**
     * Stays true until the first onRoomDetailReady, so setUserVisibleHint does nothing before room
     * data has arrived.
     */
    public boolean initialLoad = true;
    public LiveList2Bean liveItem;
    // send gift
    public TextView sendGiftText;
    public ImageView rankDayImage;
    public ImageView rankWeekImage;
    public RelativeLayout rankDayLayout;
    public RelativeLayout rankWeekLayout;
    public Controller guideView;
    public LiveRoomDetail roomDetail;
    public long lastTimestamp = 0;
    /**
     * The gift last chosen in the popup; the touch handler on sendGiftText sends it again, so it
     * must be set by onGiftSent first.
     */
    public GiftBeanV2 pendingGift;
    public LoveAnimator loveAnimator;
    public PayDialog payDialog;

    public int counter = 0;
    /**
     * Set from the room detail; zero means no detail yet, and the live-video tap is ignored in
     * that case.
     */
    public int anchorUserId;
    /**
     * Reset to 11 before every scheduling; the task's runnable reaches it through the task's
     * fragment field.
     */
    public int countdownSeconds = 11;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_live;
    }

    /**
     * A cancelled java.util.Timer can never schedule again, which is why startCountdown builds a
     * new Timer after every call here. Both null checks allow calls before any countdown has
     * started.
     */
    public final void cancelTimers() {
        if (countdownTimer != null) countdownTimer.cancel();
        if (countdownTask != null) countdownTask.cancel();
    }

    @Override
    public void onGiftSent(GiftBeanV2 gift) {
        // Stores the gift before the presenter check, so a later tap on sendGiftText can resend
        // it. With no presenter, nothing else happens.
        pendingGift = gift;
        if (presenter != null) {
            // The old timer is stopped before a new one starts, so two countdowns never run at
            // once.
            cancelTimers();
            startCountdown();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_gift_anim);
            sendGiftText.setVisibility(View.VISIBLE);
            sendGiftText.startAnimation(animation);
        }
    }

    @Override
    public void initParams() {

        // Re-enables vertical swiping between rooms; loadData and onVisible do the same each time
        // the page loads.
        VerticalViewPager.setScroll(true);

        // Pairs with the unregister in onDestroy; onBackListener receives events only while the
        // fragment is registered.
        EventBus.getDefault().register(this);
        backgroundImage = rootView.findViewById(R.id.iv_bg);
        pager = rootView.findViewById(R.id.viewPager);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        View liveView = LayoutInflater.from(context).inflate(R.layout.layout_live_video, null, false);
        // Page 0 is an empty view and page 1 holds the live controls. Starting on page 1 shows the
        // controls, and a horizontal swipe to page 0 uncovers an empty view instead.
        ArrayList<View> views = new ArrayList<>();
        views.add(emptyView);
        views.add(liveView);
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        pager.setAdapter(adapter);
        pager.setCurrentItem(1);
        loveAnimator = liveView.findViewById(R.id.love_animator);

        smallImageRecycler = liveView.findViewById(R.id.recycler_smallImg);

        RelativeLayout relativeLayout = liveView.findViewById(R.id.rl_live_info);
        giftLayout = liveView.findViewById(R.id.rl_gift);
        giftImage = liveView.findViewById(R.id.iv_giftImg);
        headImage = liveView.findViewById(R.id.iv_head);
        barrageView = (BarrageView) liveView.findViewById(R.id.barrageview);

        closeButton = liveView.findViewById(R.id.iv_close);
        giftAnimation = liveView.findViewById(R.id.iv_gift);
        rechargeButton = liveView.findViewById(R.id.iv_recharge);
        sendButton = liveView.findViewById(R.id.iv_send);
        nickText = liveView.findViewById(R.id.tv_nick);
        peopleNumText = liveView.findViewById(R.id.tv_people_num);
        followButton = liveView.findViewById(R.id.iv_follow);
        // This view and container are looked up in rootView, not in the paged live view, so they
        // stay put when the pager moves.
        roomContainer = rootView.findViewById(R.id.room_container);
        giftParent = liveView.findViewById(R.id.ll_gift_parent);
        coverImage = liveView.findViewById(R.id.iv_cover);
        chatRecycler = liveView.findViewById(R.id.rlv_chat);
        liveVideo = liveView.findViewById(R.id.live_video);
        rankDayImage = liveView.findViewById(R.id.iv_rankDay);
        rankWeekImage = liveView.findViewById(R.id.iv_rankWeek);
        checkGiftImage = liveView.findViewById(R.id.iv_checkGift);
        container = rootView.findViewById(R.id.container);
        sendGiftText = liveView.findViewById(R.id.tv_sendGift);

        rankDayLayout = liveView.findViewById(R.id.rl_rank_day);
        rankWeekLayout = liveView.findViewById(R.id.rl_rank_week);

        giftLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        giftAnimation.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        liveVideo.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        liveView.findViewById(R.id.rl_rank_day).setOnClickListener(this);
        liveView.findViewById(R.id.rl_rank_week).setOnClickListener(this);
        liveView.findViewById(R.id.rl_message).setOnClickListener(this);

        // Each press on sendGiftText sends pendingGift to the room owner and restarts the
        // countdown. Returning true on ACTION_DOWN consumes the gesture, so the press is handled
        // once and later events of the same gesture come back here and return false.
        sendGiftText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelTimers();
                    presenter.sendGift(liveItem.getUserId(), pendingGift.giftPrice, pendingGift.giftId);
                    startCountdown();
                    return true;
                }
                return false;
            }
        });

        loveAnimator.setOnSimpleClickListener(new HeartSendListener());

        // Requires arguments holding a serializable LiveList2Bean under "data"; without them
        // liveItem is null and every later room call fails.
        Bundle bundle = getArguments();
        liveItem = (LiveList2Bean) bundle.getSerializable("data");
        String imgUrl = liveItem.getImgUrl();
        // The background image is shown only when the list item carries a non-empty image URL.
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoader.getInstance().loadImage(context, backgroundImage, imgUrl);
    }

    /** Given to the LoveAnimator: a single tap there sends a heart through its owner. */
    public class HeartSendListener implements LoveAnimator.SimpleClickListener {
        public final VideoLiveFragment owner = VideoLiveFragment.this;
    }

    /**
     * Fires on the Timer's background thread and hands the work to the UI thread, because views
     * may only be touched there. It keeps a reference to the fragment for the runnable.
     */
    public class VideoCountdownTask extends TimerTask {
        public final VideoLiveFragment fragment = VideoLiveFragment.this;

        @Override
        public void run() {
            getActivity().runOnUiThread(new VideoCountdownRunnable(this));
        }
    }

    /**
     * Schedules the first run at once (delay 0) and later runs every 1000 ms, so the runnable sees
     * one tick per second.
     */
    public final void startCountdown() {
        countdownTimer = new Timer();
        countdownSeconds = 11;
        countdownTask = new VideoCountdownTask();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void onGiftReceived(GiftBeanV2 gift) {
        if (giftImage == null) return;
        if (checkGiftImage == null) return;
        getActivity().runOnUiThread(new GiftImageLoadRunnable(this, gift));
    }


    @Override
    public void onBanned() {
        getActivity().runOnUiThread(new HideImageRunnable(this));
    }

    @Override
    public void onLiveStarted() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onLiveEnded() {
        // Closes any open pay dialog before leaving the room, so the dialog does not outlive the
        // room it belongs to.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        presenter.enterLeave(roomDetail, 2, true);
    }

    @Override
    public void onKicked() {
        // Shows the static background and hides the pager so the room's controls vanish. It then
        // posts an EventBusBean with code 1011 and a log-style message for other subscribers.
        if (backgroundImage != null) backgroundImage.setVisibility(View.VISIBLE);
        if (pager != null) pager.setVisibility(View.GONE);
        EventBusBean eventBusBean = new EventBusBean("滑动直播间中收到直播间关播消息", 1011);
        EventBus.getDefault().post(eventBusBean);
    }

    @Override
    public void onMuteToggled(boolean isMuteVideo) {
        // A true value hides the cover image so the video shows through; false brings the cover
        // back. startPreview uses false to cover the room when payment is required.
        if (isMuteVideo) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onGuardReceived(ImLvbItem item) {
    }

    @Override
    public void onNoticeReceived(String warning) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getString(R.string.warning));
        dialogBuilder.setMessage(warning)
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.enterLeave(roomDetail, 2, true);
                    }
                });
        AlertDialog create = dialogBuilder.create();
        create.show();
    }

    @Override
    public void onChatReceived(ImLvbItem item) {
        if (chatAdapter == null) return;
        pendingItems = new ArrayList<>();
        pendingItems.add(item);
        // The adapter's list is appended in place. For example, with 3 items the new one lands at
        // index 3, and the list scrolls to position 3 so the latest message is visible.
        if (chatAdapter.items != null) {
            chatAdapter.items.addAll(pendingItems);
            chatAdapter.notifyDataSetChanged();
        }
        chatRecycler.scrollToPosition(chatAdapter.items.size() - 1);
    }

    @Override
    public void onFollowReceived(ImLvbItem item) {
        if (giftControl != null) {
            String nick = item.getGroup_custom_usernick();
            // Numeric ids are joined to empty strings to make the String ids GiftModel takes, and
            // the send time is stamped locally with the current clock.
            giftControl.loadGift(new GiftModel()
                    .setGiftId("" + item.getGift_custom_id())
                    .setGiftName(item.getGift_custom_name_en())
                    .setGiftCount(item.getGift_custom_count())
                    .setGiftPic(item.getGift_custom_image())
                    .setSendUserId("" + item.getGroup_custom_userid())
                    .setSendUserName(nick)
                    .setSendUserPic(item.getGroup_custom_userImg())
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(true));
        }
    }

    @Override
    public void onShareReceived(ImLvbItem item) {
        // Charge type 1 starts a one-time-charge preview and type 2 a time-based one; any other
        // type leaves the room free and does nothing.
        if (item.getChargeType() == 1) {
            Log.d(tag, "当前是一次性收费直播");
            startPreview(item.getPreviewTime(), item.getChargePrice(), item.getChargeRecordId(), 1);
        } else if (item.getChargeType() == 2) {
            Log.d(tag, "当前是按时间收费直播");
            startPreview(item.getPreviewTime(), item.getChargePrice(), item.getChargeRecordId(), 2);
        }
    }

    @Override
    public void otherJoinLive(int type, ImLvbItem item) {
        // Does nothing until onRoomDetailReady has built the head list, which happens only when
        // the room had at least one listed user.
        if (userListAdapter == null) return;
        LiveRoomDetail.LvbUserListBean itemBean = new LiveRoomDetail.LvbUserListBean();
        itemBean.userId = item.getUserId();
        itemBean.headImg = item.getGroup_custom_headimg();
        // Type 1 appends without checking for duplicates, so a repeated join shows the same user
        // twice.
        if (type == 1) { // join live
            if (userListAdapter.users != null) {
                userListAdapter.users.add(itemBean);
                userListAdapter.notifyDataSetChanged();
            }
        } else {
            // Every other type removes only the first entry with a matching id and stops. For
            // example, with ids [5, 8, 5], a leave for 5 removes index 0 and keeps the second 5.
            int userId = item.getUserId();
            if (userListAdapter.users != null) {
                for (int i = 0; i < userListAdapter.users.size(); i++) {
                    if (userListAdapter.users.get(i).getUserId() == userId) {
                        userListAdapter.users.remove(i);
                        userListAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void bulletContent(ImLvbItem item) {
        if (barrageView == null) return;
        if (context == null) return;
        // The factory builds each item view from the sender's image, nick and bullet text when the
        // barrage view asks for it, not at once.
        barrageView.addBarrage(new BarrageView.ViewFactory() {
            @Override
            public View createView(Context context) {
                return barrageView.createItemView(item.getGroup_custom_userImg(), item.getGroup_custom_usernick(), item.getBullet_screen_text());

            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        // Needs the presenter. It hands over the video container, requests room details for the
        // current item and prepares Agora, and the details come back through onRoomDetailReady.
        if (presenter == null) return;
        VerticalViewPager.setScroll(true);
        presenter.setContainer(container);
        presenter.getRoomDetail(liveItem, false);
        presenter.initAgora(context);
        showGuide();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only acts once views exist and room data has loaded. When the page leaves view, the
        // background is shown again and the presenter's message link is stopped; becoming visible
        // is left to onVisible.
        super.setUserVisibleHint(isVisibleToUser);
        if (backgroundImage == null) return;
        if (initialLoad) return;
        if (!isVisibleToUser) {
            backgroundImage.setVisibility(View.VISIBLE);
            if (presenter != null) presenter.stopEmq();
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap first hides the keyboard, using the send button's window token, before the
        // tapped view is handled.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sendButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (view.getId()) {
            case R.id.iv_giftImg:
                // first tap marks the gift as checked, a second tap sends it
                if (checkGiftImage.getVisibility() == View.VISIBLE) {
                    // Sends the gift using only the owner's id, unlike the touch resend, which
                    // also passes price and id from pendingGift.
                    if (presenter != null) presenter.sendGift(liveItem.getUserId());
                } else {
                    checkGiftImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_head:
                // Opens the label dialog only once room details exist, passing the owner's id for
                // both arguments.
                if (roomDetail != null) new LiveLabelDialog(context, roomDetail.lvbInfo.userId, roomDetail.lvbInfo.userId).show();

                break;
            case R.id.iv_gift:
                // Tapping the gift icon also clears the first-run guide that highlights it.
                if (guideView != null) {
                    guideView.remove();
                }
                if (roomContainer == null) break;
                if (roomDetail == null) break;
                GiftPopupWindow giftPopupWindow = new GiftPopupWindow(context, roomContainer, roomDetail.lvbInfo.userId, "", 5);
                giftPopupWindow.showPopup();
                // The listener is assigned after showPopup; it is this fragment, a
                // GiftSendListener, so a chosen gift can arrive in onGiftSent.
                giftPopupWindow.listener = this;
                break;
            case R.id.iv_close:
                // Leaves the Agora channel first, then asks the presenter to leave the room.
                AgoraManager.getInstance().leaveChannel();
                presenter.enterLeave(roomDetail, 2, true);
                break;
            case R.id.iv_follow:
                if (roomDetail != null) {
                    int isWatch = roomDetail.isWatch;
                    // Calls follow only when isWatch is 2; onRoomDetailReady already hides the
                    // button when isWatch is 1.
                    if (isWatch == 2) {
                        presenter.follow(isWatch, roomDetail.lvbInfo.userId);
                    }
                }
                break;
            case R.id.iv_recharge:
                startActivity(new Intent(context, TopUpV2Activity.class));
                break;
            case R.id.live_video:
                // Returns while room details are missing, including while anchorUserId is still
                // zero.
                if (presenter == null || anchorUserId == 0 || roomDetail == null || roomDetail.lvbInfo == null)
                    return;
                // When the owner's chat switch is 1, a video call starts with the owner's id, head
                // image and nick. Otherwise the fragment leaves the channel and room and opens
                // MatchActivity instead.
                if (roomDetail.lvbInfo.getChatSwitch() == 1) {
                    CallUserBean callUserBean = new CallUserBean(roomDetail.lvbInfo.userId, roomDetail.lvbInfo.userInfo.getHeadImg(), roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
                    CallManager.getInstance().startVideoCall(callUserBean, getActivity(), false, new VideoLiveCallListener(this));
                } else {
                    AgoraManager.getInstance().leaveChannel();
                    presenter.enterLeave(roomDetail, 2, true);
                    MatchActivity.start(context);
                }
                break;
            case R.id.rl_rank_day:
                // The day and week ranking panels differ only in the first argument, 1 or 2, each
                // scoped to the listed owner.
                new GiftPanelDialog(context, 1, liveItem.getUserId()).show();
                break;
            case R.id.rl_rank_week:
                new GiftPanelDialog(context, 2, liveItem.getUserId()).show();
                break;
            case R.id.rl_message:
                new MessageDialog(context, new LiveFragmentChatListener(this)).show();
                break;
        }
    }

    /**
     * Runs on the main thread. Only code 1015 is handled: it makes the fragment leave the room
     * when a presenter exists, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 1015:
                if (presenter != null) presenter.enterLeave(roomDetail, 2, true);
                break;
        }
    }

    @Override
    public void onGoldNotEnough() {
        // Cancel simply dismisses the dialog, as AlertDialog buttons do by default; its empty
        // handler adds nothing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getString(R.string.warning));
        dialogBuilder.setMessage(getString(R.string.not_enough_gold))
                .setNegativeButton(getString(R.string.cancel_), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is assigned after show(), and then the shared StringUtils helper is
                // handed the recharge dialog.
                RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
                rechargeDialog.show();
                rechargeDialog.activity = getActivity();
                StringUtils.appendGoldAndSend(MyApplication.instance, new StringBuilder(), "", rechargeDialog);
            }
        });
        AlertDialog create = dialogBuilder.create();
        create.show();
    }

    @Override
    public void onFollowSuccess() {
        if (followButton != null) followButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running resend countdown and drops the EventBus registration made in
        // initParams, so no events reach a destroyed fragment.
        cancelTimers();
        EventBus.getDefault().unregister(this);

    }

    public final void showPayDialog(final int chargeType, int money, final int chargeRecordId) {
        // Skips when the fragment is detached, because the texts below come from context
        // resources.
        if (!isAdded()) return;
        String title = "";
        String content;
        // Charge type 1 picks the one-time texts and any other value picks the time-based ones;
        // money fills the format's placeholder.
        if (chargeType == 1)
            title = context.getResources().getString(R.string.one_time_charge_live);
        else
            title = context.getResources().getString(R.string.current_toll_live_by_time);

        if (chargeType == 1)
            content = String.format(context.getResources().getString(R.string.one_time_charge_live_notify_content), money);
        else
            content = String.format(context.getResources().getString(R.string.toll_live_by_time_notify_content), money);

        payDialog = new PayDialog(context, title + "\n" + content);
        // Confirm asks the presenter to pay for this charge record. Cancel closes the dialog,
        // unless the activity has finished, and posts code 1012 so subscribers can react.
        payDialog.callback7 = new PayDialog.PayDialogCallback() {
            @Override
            public void onConfirm() {
                if (presenter == null) return;
                presenter.payTollLive(chargeType, chargeRecordId);
            }

            @Override
            public void cancel() {
                if (isActivityFinished()) return;
                if (payDialog != null) payDialog.dismiss();

                EventBusBean eventBusBean = new EventBusBean("观看的直播间是收费直播间滑动到下一个直播间", 1012);
                EventBus.getDefault().post(eventBusBean);
            }
        };
        payDialog.show();
    }

    public final void showGuide() {
        // The guide appears only while the stored "SAVE_IS_SHOW_GIFT" flag is true (default
        // false). Writing false after showing it limits it to one appearance per stored flag.
        boolean isShowGuide = (boolean) SpUtil.get("SAVE_IS_SHOW_GIFT", false);
        if (isShowGuide) {
            Builder guideBuilder = new Builder(getActivity());
            guideBuilder.label = "guide1";
            guideBuilder.alwaysShow = true;

            GuidePage windowView = new GuidePage();
            // Highlights the gift animation with a rectangle. Taps elsewhere do not close the
            // guide; only the iv_gift id is listed to dismiss it.
            HighlightView highlight = new HighlightView(giftAnimation, HighLight.Shape.RECTANGLE, 0, 0);
            windowView.highLights.add(highlight);
            windowView.everywhereCancelable = false;
            windowView.clickToDismissIds = new int[]{R.id.iv_gift};
            windowView.layoutResId = R.layout.view_guide_simple;


            guideBuilder.guidePages.add(windowView);

            guideView = guideBuilder.build();
            guideView.show();
            SpUtil.put("SAVE_IS_SHOW_GIFT", false);
        }
        // guideView keeps its value after the first build, so every later call, from loadData or
        // onVisible, posts the 5000 ms runnable again.
        if (guideView != null) {
            closeButton.postDelayed(new VideoFragmentRunnable(this), 5000);
        }
    }

    /**
     * Base for the head-list click listener, giving each handler a reference to the fragment;
     * onRoomDetailReady uses it with an empty click body.
     */
    public abstract class RankHeadClickHandler implements RankHeadAdapter.RankClickListener {
        public final VideoLiveFragment fragment = VideoLiveFragment.this;
    }

    @Override
    public void onRoomDetailReady(LiveRoomDetail bean, ViewGroup container) {
        // Clearing initialLoad lets setUserVisibleHint act from now on. Setting anchorUserId
        // unlocks the live-video tap.
        initialLoad = false;
        roomDetail = bean;
        anchorUserId = roomDetail.lvbInfo.userId;
        List<LiveRoomDetail.LvbUserListBean> liverList = bean.lvbUserList;
        // An empty or null user list leaves userListAdapter null, and then join and leave messages
        // are ignored.
        if (liverList != null && !liverList.isEmpty()) {
            smallImageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            userListAdapter = new RankHeadAdapter(liverList);
            smallImageRecycler.setAdapter(userListAdapter);
            userListAdapter.setOnItemClickListener(new RankHeadClickHandler() {
                @Override
                public void onItemClick(View view, int pos) {
                }
            });
        }
        // Each ranking badge is shown only when that top user has a head image; otherwise its
        // layout keeps its layout-defined visibility.
        if (!TextUtils.isEmpty(bean.getDayTopUser().getHeadImg())) {
            rankDayLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAvatar(context, rankDayImage, bean.getDayTopUser().getHeadImg());
        }
        if (!TextUtils.isEmpty(bean.getWeekTopUser().getHeadImg())) {
            rankWeekLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAvatar(context, rankWeekImage, bean.getWeekTopUser().getHeadImg());
        }
        chatRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A fresh chat adapter is built on every detail load, so messages from an earlier load of
        // this page are dropped.
        chatAdapter = new ChatListAdapter(context);
        chatRecycler.setAdapter(chatAdapter);

        peopleNumText.setText(" " + bean.lvbInfo.peopleNum + "");

        ImageLoader.getInstance().loadImage(context, coverImage, bean.lvbInfo.imgUrl);
        ImageLoader.getInstance().loadAvatar(context, headImage, bean.lvbInfo.userInfo.getHeadImg());

        nickText.setText(bean.lvbInfo.userInfo.nick);
        if (bean.isWatch == 1) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // A new GiftControl is built on each load and attached to the gift parent layout;
        // onFollowReceived feeds it only after this point.
        giftControl = new GiftControl(context);
        giftControl.setGiftLayout(giftParent, 3).setHideMode(false)
                .setCustormAnim(
                        new CustormAnim());

        int chargeType = bean.lvbChargeInfo.chargeType;


        // One-time rooms preview only while hasPay is 0, and a paid room logs and plays on.
        // Time-based rooms (type 2) always go through the preview, whatever hasPay says.
        if (chargeType == 1) {
            Log.d(tag, "当前是一次性收费直播");
            if (bean.lvbChargeInfo.hasPay == 0)
                startPreview(bean.lvbChargeInfo.previewTime, bean.lvbChargeInfo.chargePrice, bean.lvbChargeInfo.chargeRecordId, 1);
            else
                Log.d(tag, "当前付费直播已经付过费");
        } else if (chargeType == 2) {
            Log.d(tag, "当前是按时间收费直播");
            startPreview(bean.lvbChargeInfo.previewTime, bean.lvbChargeInfo.chargePrice, bean.lvbChargeInfo.chargeRecordId, 2);
        }
    }

    public final void startPreview(int previewTime, final int money, final int chargeRecordId, final int chargeType) {
        Log.d(tag, "开始付费预览");

        // With no free time the cover is shown and payment requested at once. This method reads
        // roomDetail, so onRoomDetailReady must have run first.
        if (previewTime == 0) {
            Log.d(tag, "没有免费预览时长...");
            onMuteToggled(false);
            showPayDialog(chargeType, money, chargeRecordId);
            return;
        }
        // A room already marked as previewed goes straight to the pay dialog, so leaving and
        // reopening does not start a second free preview.
        if (roomDetail.lvbChargeInfo.isPreView == 1) {
            Log.d(tag, "已经预览过当前主播...");
            onMuteToggled(false);
            showPayDialog(chargeType, money, chargeRecordId);
            return;
        }
        // Counts down previewTime seconds with a tick each second. For example, previewTime 30
        // gives 30000 ms, and a tick at 29999 ms logs 29.
        new CountDownTimer(previewTime * 1000, 1000) {

            @Override
            public void onTick(long remainedTime) {
                if (chargeType == 1)
                    Log.d(tag, "一次性收费直播-免费预览倒计时====>" + remainedTime / 1000);
                else
                    Log.d(tag, "按时间收费直播-免费预览倒计时====>" + remainedTime / 1000);
            }

            @Override
            public void onFinish() {
                Log.d(tag, "免费预览结束...");
                // Marks the room as previewed, then covers the video and requests payment, exactly
                // as the early-return paths do.
                if (roomDetail != null) roomDetail.lvbChargeInfo.isPreView = 1;
                onMuteToggled(false);
                showPayDialog(chargeType, money, chargeRecordId);
            }
        }.start();

        // The presenter is told about the preview as soon as the countdown starts, not when it
        // ends.
        if (presenter != null) presenter.hasPreviewed(chargeRecordId);
    }

    @Override
    public void onVisible() {
        // Repeats loadData's steps each time the page becomes visible, so details, Agora setup and
        // the guide check run again on every return.
        if (presenter == null) return;
        VerticalViewPager.setScroll(true);
        presenter.setContainer(container);
        presenter.getRoomDetail(liveItem, false);
        presenter.initAgora(context);
        showGuide();
    }
}
