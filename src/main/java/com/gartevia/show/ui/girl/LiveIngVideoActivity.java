/*
 * Runs the broadcaster's screen for a live video room: setting up the camera preview and beauty
 * panel, starting and closing the live, and showing what viewers do in the room. The base class
 * calls initParams to bind views and build the gift, ride and join players, and initView to
 * restore beauty settings and start the preview; initView uses beautyView and liveTexture, which
 * initParams assigns, so initParams must run first. The presenter then reports through the
 * LiveIngCallback methods, and EventBus events arrive on the main thread in eventBusListener.
 * liveInfo, recordId and stopStreamOnDestroy are shared state that later callbacks and onDestroy
 * read.
 */
package com.gartevia.show.ui.girl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.faceunity.nama.entity.BeautyCache;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.widget.data.FaceUnityDataFactory;
import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveIngBean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.view.BarrageView;
import com.gartevia.show.view.StrokeTextView;

import app.adapter.WeekRankAdapter;
import app.chat.LiveMessageAdapter;
import app.dialog.CallRequestDialog;
import app.dialog.CloseLiveDialog;
import app.dialog.GiftPanelDialog;
import app.dialog.InfoDialog;
import app.dialog.LiveLabelDialog;
import app.dialog.LiveManagerDialog;
import app.dialog.MessageDialog;
import app.girl.HideViewRunnable;
import app.girl.SendMessageCallback;
import app.girl.StopLiveListener;
import app.girl.TimeoutDialogRunnable;
import app.girl.VisibilityAnimationListener;
import app.util.AppUtils;
import app.util.GiftEffectPlayer;
import app.util.ImageLoader;
import app.util.JoinAnimationView;
import app.util.LiveLogger;
import app.util.LiveUiUtil;
import app.util.RideEffectPlayer;
import app.util.SpUtil;
import app.view.LiveIngCallback;
import app.zego.ZegoManager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveIngVideoActivity  extends BaseActivity<LiveIngPresenter> implements LiveIngCallback, View.OnClickListener {

    /**
     * Shown by onLiveClosedNotice once publishing starts on the loaded channel, while
     * liveSettingLayout is hidden at the same moment.
     */
    public RelativeLayout liveLayout;

    public TextView priceText;
    public StrokeTextView luckyStrokeText;
    public TextView luckyNickText;
    public TextView luckyGoldText;
    public ImageView managerImage;
    public RelativeLayout liveSettingLayout;
    public ImageView shareImage;
    public RelativeLayout messageLayout;

    /**
     * Cover picker: clicking it opens the image chooser, onTitleChanged reloads it, and initParams
     * fills it from the cover uri saved for the current user.
     */
    public ImageView coverImage;

    public LinearLayout luckyLayout;
    public TextView task1Text;
    public TextView task2Text;
    public TextView progressText;
    public ProgressBar taskProgressBar;
    public RelativeLayout taskLayout;

    /**
     * Audience count, rewritten from each extra-info update.
     */
    public TextView peopleNumText;
    public BarrageView barrageView;
    public RecyclerView rankList;
    public ImageView luckyGiftImage;
    public ImageView luckyHeadImage;
    public RelativeLayout joinLayout;
    public ImageView reidImage;
    public TextView goLiveText;
    /**
     * Replaced by a new animation for every entrant in otherJoinLive; the old one is cleared first
     * if enterAnimating is set.
     */
    public Animation enterAnimation;
    /**
     * gift & car
     */
    public GiftEffectPlayer giftLottieHelper;
    public LottieAnimationView giftLottie;
    /**
     * gift params
     */
    public GiftControl giftControl;
    public LinearLayout giftParent;
    /**
     * join car
     */
    public LottieAnimationView lottieJson;
    public RideEffectPlayer lottieJsonHelper;
    /**
     * join animation view
     */
    public JoinAnimationView joinHelper;
    public TextView joinNickText;
    public ImageView joinHeadImage;
    /*美颜*/
    public FaceUnityView beautyView;
    public FaceUnityDataFactory faceUnityDataFactory;
    /**
     * chat view
     */
    public RecyclerView chatList;
    public LiveMessageAdapter chatAdapter;
    /**
     * live user Info
     */
    public ImageView headImage;
    public TextView nickText;

    public ImageView levelImage, rankEmptyImage;
    public TextView levelText;

    public RelativeLayout backgroundLayout;

    public TextureView liveTexture;

    /**
     * Null until onLiveIngLoaded runs; onExtraInfoUpdated reads its challenge task without a null
     * check, so it expects that load to have happened first.
     */
    public LiveIngBean liveInfo;

    /**
     * Stays 0 until onLiveIngLoaded copies the record id; used only to tag the log lines written
     * in onDestroy.
     */
    public int recordId = 0;

    /**
     * When false, onDestroy leaves the preview running and onLiveClosed skips the end-of-live
     * dialog.
     */
    public boolean stopStreamOnDestroy = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void onTitleChanged(String title) {
        // The title string is used as an image location and drawn with corners of 10 dp, converted
        // to pixels for the current screen.
        if (coverImage != null)
            ImageLoader.loadRoundedImage(context, coverImage, title, AppUtils.dpToPx(context, 10.0F));
    }

    @Override
    public void onExtraInfoUpdated(JSONObject jsonObject) {
        // Returns early if views are not bound yet; the audience count comes from the
        // custom_msg_usercount key and becomes 0 when the key is missing.
        if (peopleNumText == null) return;
        int inaudience_num = jsonObject.optInt("custom_msg_usercount");
        peopleNumText.setText(String.valueOf(inaudience_num));
        // Progress is shown only while the challenge task is flagged visible (isShow == 1).
        if (liveInfo.getChallengeTask().getIsShow() != 1) return;
        LiveIngBean.ChallengeTask challengeTask = liveInfo.getChallengeTask();
        taskLayout.setVisibility(View.GONE);
        int likes_num = jsonObject.optInt("custom_msg_likes_num");
        // Progress is the stored likes plus the likes in this message; e.g. likesNum 40 and
        // custom_msg_likes_num 15 give 55.
        taskProgressBar.setProgress(challengeTask.getLikesNum() + likes_num);
        // Once the goal is reached the text is capped at goal/goal and the task is hidden: with
        // goal 50, 55 likes show "50/50"; with 5 new likes, 45 shows "45/50" and the task stays
        // visible.
        if (challengeTask.getLikesNum() + likes_num >= challengeTask.getTaskNum()) {
            progressText.setText(challengeTask.getTaskNum() + "/" + challengeTask.getTaskNum());
            taskLayout.setVisibility(View.GONE);
        } else {
            progressText.setText((challengeTask.getLikesNum() + likes_num) + "/" + challengeTask.getTaskNum());
            taskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_share:
                if (presenter == null) return;
                presenter.shareFaceBook(this);
                break;
            case R.id.iv_close_open:
                finish();
                break;
            case R.id.tv_startLive:
                if (presenter == null) return;
                // Drops repeated taps so a quick double tap does not create two lives.
                if (LiveUiUtil.isFastClick()) return;
                presenter.createLive();
                break;
            case R.id.iv_close:
                // With no presenter the screen just finishes; otherwise closeLive is asked to end
                // the room, and finishing happens later through the end-of-live dialog.
                if (presenter == null) {
                    finish();
                    return;
                }
                presenter.closeLive(1, "");
                break;
            case R.id.iv_switchCamera:
                ZegoManager.getInstance().toggleFrontCamera();
                break;
            case R.id.iv_manager:
                new LiveManagerDialog(context, 0).show();
                break;
            case R.id.iv_addCover://添加封面
                if (presenter == null) return;
                // Request code 1012 comes back through onActivityResult, which passes it on to the
                // presenter.
                presenter.openImgFiles(this, 1012);
                break;
            case R.id.iv_faceuntiy:
                // The panel is hidden again, and its settings saved, by a touch on the live info
                // area set up in initParams.
                beautyView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rankNoData:
                showRankDialog();
                break;
            case R.id.rl_message:
                new MessageDialog(context, false, new SendMessageCallback(this)).show();
                break;
            case R.id.iv_openPoll:
                if (presenter == null) return;
                // The presenter gets the poll button itself; its icon is later swapped by
                // onCountdownStarted and onPaused.
                presenter.startPoll((ImageView) findViewById(R.id.iv_openPoll));
                break;
            case R.id.iv_liveInfo:
                InfoDialog infoDialog = new InfoDialog(context);
                infoDialog.show();
                break;
        }
    }




    @Override
    public void onLiveOpened() {
        // The callback may not come on the main thread, so the timeout dialog runnable is posted
        // to the UI thread.
        runOnUiThread(new TimeoutDialogRunnable(this));
    }

    @Override
    public void onCountdownStarted() {
        ImageView pollView = (ImageView) findViewById(R.id.iv_openPoll);
        pollView.setImageResource(R.drawable.start_poll);
    }

    @Override
    public void onPaused() {
        ImageView pollView = (ImageView) findViewById(R.id.iv_openPoll);
        pollView.setImageResource(R.drawable.stop_poll);
    }

    @Override
    public void onRecovered() {
        // Restarts the local preview and, if a channel id is loaded, publishing to it again.
        if (liveTexture != null) {
            ZegoManager.getInstance().startPreview(liveTexture, 1);
        }
        if (liveInfo != null && liveInfo.getLvbInfo() != null && !TextUtils.isEmpty(liveInfo.getLvbInfo().getChannelId())) {
            String channelId = liveInfo.getLvbInfo().getChannelId();
            ZegoManager.getInstance().startPublishing(channelId);
        }
    }

    @Override
    public void onLiveClosedNotice() {

        // Publishing starts only with a non-empty channel id; the live layout then replaces the
        // setup layout.
        if (liveInfo != null && liveInfo.getLvbInfo() != null && !TextUtils.isEmpty(liveInfo.getLvbInfo().getChannelId())) {
            String channelId = liveInfo.getLvbInfo().getChannelId();
            ZegoManager.getInstance().startPublishing(channelId);
            liveLayout.setVisibility(View.VISIBLE);
            liveSettingLayout.setVisibility(View.GONE);
        }
        // If the views are not bound yet, the buttons shown during a live are not touched.
        if (managerImage == null) return;
        managerImage.setVisibility(View.VISIBLE);
        shareImage.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.VISIBLE);

    }

    public static final int NO_POSITION = 0;

    @Override
    public void onSpecialMessage(ImLvbItem chat) {
        if (chatAdapter != null && chatList != null) {
            // Messages of custom type 9904 have the same value copied into their message type
            // before being added.
            if (chat.getGroup_custom_type() == 9904) {
                chat.setLiveMessageType(9904);
            }
            List<ImLvbItem> dataList = chatAdapter.messages;
            if (dataList != null) {
                dataList.add(chat);
                chatAdapter.notifyDataSetChanged();
            }
            // Keeps the newest message in view: with 5 messages it scrolls to position 4.
            chatList.scrollToPosition(chatAdapter.messages.size() - 1);
        }
    }


    @Override
    public void onFollowReceived(ImLvbItem chat) {
        if (giftControl != null) {
            GiftModel model = new GiftModel();
            // Numeric ids are turned into strings with + "" because the gift model takes strings.
            model.setGiftId(chat.getGift_custom_id() + "")
                    .setGiftName(chat.getGift_custom_name_en())
                    .setGiftCount(chat.getGift_custom_count())
                    .setGiftPic(chat.getGift_custom_image())
                    .setSendUserId(chat.getGroup_custom_userid() + "")
                    .setSendUserName(chat.getGroup_custom_usernick())
                    .setSendUserPic(chat.getGroup_custom_userImg())
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(true)
                    .setRate(chat.getGift_custom_rate());
            //这是礼物的布局添加方式
            giftControl.loadGift(model);
        }
        // Each gift is also queued for its full-screen animation, independent of the small gift
        // bar above.
        if (giftLottieHelper != null) {
            giftLottieHelper.enqueue(chat);
        }
        // A gift carrying lucky gold also becomes a chat line of message type 4 through
        // onSpecialMessage.
        if (chat.getGroup_luck_gold() == 0) return;
        chat.setLiveMessageType(4);
        onSpecialMessage(chat);
    }

    @Override
    public void otherJoinLive(int type, ImLvbItem item) {
        // Only type 1 is handled; other types are ignored.
        if (type == 1) {
            String nickName = item.getGroup_custom_usernick();
            int level = item.getGroup_custom_user_gold_level();
             if (goLiveText != null) {
                 // A banner still animating from an earlier entrant is cleared so the new one
                 // starts at once.
                 if (enterAnimating && enterAnimation != null) {
                     goLiveText.clearAnimation();
                 }
                 // Level 0 gets no pop image, so the banner keeps its default background.
                 if (level != 0) {
                     ImageLoader.getInstance().loadPopImage(context, goLiveText, MyApplication.instance.getInitBean().getLevelBenefitParam().getPopImg(level));
                 }
                enterAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_anim);
                // The listener takes the activity so it can change the banner's visibility when
                // the animation ends.
                enterAnimation.setAnimationListener(new VisibilityAnimationListener(this));
                goLiveText.setText(nickName + " has entered the room");
                goLiveText.startAnimation(enterAnimation);
             }
            // The join animation is queued only when the entrant has a ride image; the ride effect
            // is queued either way.
            if (joinHelper != null & !TextUtils.isEmpty(item.getCustom_rideImg())) {
                joinHelper.enqueue(item);
            }
            if (lottieJsonHelper != null)
                lottieJsonHelper.enqueue(item);

        }
    }

    /** The end-of-live dialog's exit button: the room is closed, so the screen finishes. */
    public class CloseListener implements CloseLiveDialog.CloseLiveListener {
        public void invoke() {
            finish();
        }
    }

    @Override
    public void onLiveClosed(CloseLiveBean data) {
        // A pending call request is answered and closed before the end-of-live dialog is shown.
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.answer();
            joinDialog.dismiss();
        }
        // With stopStreamOnDestroy false, no end-of-live dialog appears and the screen stays open.
        if (!stopStreamOnDestroy) return;

        CloseLiveDialog closeLiveDialog = new CloseLiveDialog(context, data, new CloseListener());
        closeLiveDialog.show();
    }

    @Override
    public void initView() {
        // Beauty settings are stored as JSON under "beautyCache", written when the beauty panel is
        // hidden; an empty value means factory defaults.
        String json = (String) SpUtil.get("beautyCache", "");
        BeautyCache cache;
        if (!TextUtils.isEmpty(json)) {
            cache = new Gson().fromJson(json, BeautyCache.class);
            faceUnityDataFactory = new FaceUnityDataFactory(0, cache);
            this.beautyView.bindDataFactory(faceUnityDataFactory, cache);
        } else {
            faceUnityDataFactory = new FaceUnityDataFactory(0);
            this.beautyView.bindDataFactory(faceUnityDataFactory);
        }
        // The chosen data factory is bound as the renderer before the preview starts.
        faceUnityDataFactory.bindCurrentRenderer();
        ZegoManager.getInstance().startPreview(liveTexture, 1);
    }

    @Override
    public void initStatusBar() {
        // Transparent status bar with dark icons over white, content not pushed below it.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.white);         //statusBar的颜色
        statusBar.fitsSystemWindows(false);
        statusBar.init();
    }

    /**
     * Read by otherJoinLive to decide whether a running entry animation must be cleared first.
     */
    public boolean enterAnimating = false;

    @Override
    public void initParams() {

        luckyLayout = findViewById(R.id.lin_lucky);
        luckyGiftImage = findViewById(R.id.iv_luckyGift);
        luckyHeadImage = findViewById(R.id.iv_luckyHead);
        luckyNickText = findViewById(R.id.tv_lucky_nick);
        luckyGoldText = findViewById(R.id.tv_lucky_gold);
        luckyStrokeText = findViewById(R.id.tv_luckyStroke);

        joinLayout = findViewById(R.id.rl_join);

        //live
        nickText = findViewById(R.id.tv_nick);
        headImage = findViewById(R.id.iv_head);
        chatList = findViewById(R.id.rlv_chat);

        shareImage = findViewById(R.id.iv_share);
        priceText = findViewById(R.id.tv_price);
        goLiveText = findViewById(R.id.tv_goLive);
        coverImage = findViewById(R.id.iv_addCover);
        liveLayout = findViewById(R.id.rl_liveIng);

        reidImage = findViewById(R.id.iv_reidImg);
        messageLayout = findViewById(R.id.rl_message);
        managerImage = findViewById(R.id.iv_manager);
        beautyView = findViewById(R.id.fu_view);
        rankEmptyImage = findViewById(R.id.iv_rankNoData);
        liveSettingLayout = findViewById(R.id.rl_live_setting);
        joinNickText = findViewById(R.id.tv_joinNick);
        lottieJson = findViewById(R.id.lottie_json);
        giftParent = findViewById(R.id.ll_gift_parent);
        joinHeadImage = findViewById(R.id.iv_joinHeadImg);
        giftLottie = findViewById(R.id.lottie_gift);
        ImageView bgImage = findViewById(R.id.iv_bg);
        levelImage = findViewById(R.id.iv_levelImg);
        levelText = findViewById(R.id.tv_level);
        backgroundLayout = findViewById(R.id.lin_backGround);
        peopleNumText = findViewById(R.id.tv_people_num);
        barrageView = findViewById(R.id.barrageview);
        rankList = findViewById(R.id.rv_rank);
        //任务模块
        taskLayout = findViewById(R.id.rl_task);
        task1Text = findViewById(R.id.tv_task1);
        task2Text = findViewById(R.id.tv_task2);
        progressText = findViewById(R.id.tv_progress);
        taskProgressBar = findViewById(R.id.task_progress);

        FrameLayout frameLayout = findViewById(R.id.frameLive);
        // The preview surface is built in code and kept in liveTexture for initView and
        // onRecovered.
        frameLayout.addView(liveTexture = new TextureView(context));

        // The adapter gets the current user's id along with the context.
        chatAdapter = new LiveMessageAdapter(context, MyApplication.instance.getUserDataBean().getUserId());

        chatList.setLayoutManager(new LinearLayoutManager(context));
        chatList.setAdapter(chatAdapter);

        // The method reference and this both send clicks to onClick.
        coverImage.setOnClickListener(this::onClick);
        messageLayout.setOnClickListener(this);
        findViewById(R.id.iv_rankNoData).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
        findViewById(R.id.iv_faceuntiy).setOnClickListener(this);
        findViewById(R.id.tv_startLive).setOnClickListener(this);
        findViewById(R.id.iv_close_open).setOnClickListener(this);
        findViewById(R.id.iv_switchCamera).setOnClickListener(this);
        findViewById(R.id.iv_manager).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_openPoll).setOnClickListener(this);
        findViewById(R.id.iv_liveInfo).setOnClickListener(this);

        //gift player
        giftLottieHelper = new GiftEffectPlayer(giftLottie);
        lottieJsonHelper = new RideEffectPlayer(context, lottieJson);
        joinHelper = new JoinAnimationView(context, joinLayout, reidImage, joinHeadImage, levelImage, joinNickText, levelText, backgroundLayout);
        nickText.setText(MyApplication.instance.getUserDataBean().getNick());
        ImageLoader.getInstance().loadCircleImage(context, headImage, MyApplication.instance.getUserDataBean().getHeadImg());


        giftControl = new GiftControl(context);
        // Gift bar rows go into giftParent and are not hidden, using the library's custom
        // animation.
        giftControl.setGiftLayout(giftParent, 3).setHideMode(false).setCustormAnim(new CustormAnim());


        // Touching the live info area closes the beauty panel and saves its settings as JSON under
        // "beautyCache"; returning false lets the touch carry on to other handlers.
        findViewById(R.id.rl_live_info).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (beautyView != null) {
                        beautyView.setVisibility(View.GONE);
                        BeautyCache cache = beautyView.getdata();
                        SpUtil.put("beautyCache", new Gson().toJson(cache));
                    }
                }
                return false;
            }
        });

        chatAdapter.setOnItemClickListener(new LiveMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImLvbItem item) {
                // Messages of custom type 2 open no dialog; the rest open the label dialog for the
                // sender.
                if (item.getGroup_custom_type() == 2) return;
                LiveLabelDialog infoDialogHolder = new LiveLabelDialog(LiveIngVideoActivity.this, item.getGroup_custom_userid(), MyApplication.instance.getUserDataBean().getUserId());
                infoDialogHolder.show();
            }
        });

        // The cover uri is stored per user id under SAVE_LIVE_IMG, so each account sees its own
        // last cover.
        String uri = (String) SpUtil.getForUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_LIVE_IMG", "");
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.loadRoundedImage(context, coverImage, uri, AppUtils.dpToPx(context, 10.0F));
        }

    }

    @Override
    public void initListener() {
        // Asks the presenter to load the agent info once listeners are set up.
        presenter.loadAgentInfo();
    }

    @Override
    public void onRankListLoaded(List<LiveRankBean> rank) {
        // A null or empty rank shows the empty-rank image, which opens the rank dialog when
        // tapped.
        if (rank == null || rank.isEmpty()) {
            rankEmptyImage.setVisibility(View.VISIBLE);
            return;
        }
        rankEmptyImage.setVisibility(View.GONE);
        rankList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        WeekRankAdapter weekRankAdapter = new WeekRankAdapter(rank);
        rankList.setAdapter(weekRankAdapter);
        // Consuming ACTION_DOWN makes any touch on the rank strip open the rank dialog instead of
        // scrolling it.
        rankList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showRankDialog();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDurationUpdated(int duration) {
        // Example: duration 20 gives "Chat price:20diamond/mins", a \n\r break, then
        // "100diamond=$0.1".
        StringBuffer cost = new StringBuffer()
                .append("Chat price:" + duration + "diamond/mins")
                .append("\n\r")
                .append("100diamond=$0.1");
        priceText.setText(cost.toString());
    }

    @Override
    public void onLiveIngLoaded(LiveIngBean liveIngBean) {
        liveInfo = liveIngBean;
        // The task view is set up from the loaded challenge: visible only when isShow is 1, with a
        // maximum of taskNum and progress of likesNum.
        LiveIngBean.ChallengeTask challengeTask = liveIngBean.getChallengeTask();
        taskLayout.setVisibility(challengeTask.getIsShow() == 1 ? View.VISIBLE : View.GONE);
        taskProgressBar.setMax(challengeTask.getTaskNum());
        taskProgressBar.setProgress(challengeTask.getLikesNum());
        task1Text.setText(challengeTask.getTitle());
        task2Text.setText(String.valueOf(challengeTask.getTaskReward()));

        // Kept for the log lines written in onDestroy.
        recordId = liveIngBean.getLvbInfo().getRecordId();

        progressText.setText(challengeTask.getLikesNum() + "/" + challengeTask.getTaskNum());
    }

    public final void showRankDialog() {
        // Opens the gift panel in mode 1 for the current user; a touch outside does not close it.
        GiftPanelDialog giftPanelDialog = new GiftPanelDialog(context, 1, MyApplication.instance.getUserDataBean().getUserId());
        giftPanelDialog.setCanceledOnTouchOutside(false);
        giftPanelDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive only while a presenter exists; the presenter decides what each request
        // code means.
        if (presenter == null) return;
        presenter.onActivityResult(requestCode, resultCode, data, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The preview is stopped only when stopStreamOnDestroy is set; both branches log which way
        // was taken, tagged with the record id and user id.
        if (stopStreamOnDestroy) {
            LiveLogger.log(recordId, MyApplication.instance.getUserDataBean().getUserId(), "页面关闭正常停止推流");
            ZegoManager.getInstance().stopPreview();
        } else {
            LiveLogger.log(recordId, MyApplication.instance.getUserDataBean().getUserId(), "页面关闭不进行停止推流");
        }
        // The animation players are released last, whichever branch ran.
        if (lottieJsonHelper != null) {
            lottieJsonHelper.release();
        }
        if (giftLottieHelper != null) {
            giftLottieHelper.release();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so leaving the screen goes through the close buttons and the
        // presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bulletContent(ImLvbItem item) {
        // No barrage is added before the view is bound or once the context is gone.
        if (barrageView == null) return;
        if (context == null)
            return;
        barrageView.addBarrage(new BarrageView.ViewFactory() {
            @Override
            public View createView(Context context) {
                // The item view is built only when the barrage view asks for it, from the sender's
                // image, nick and text.
                return barrageView.createItemView(item.getGroup_custom_userImg(), item.getGroup_custom_usernick(), item.getBullet_screen_text());
            }
        });

    }

    /**
     * The call request dialog; onLiveClosed and event 1006 close it, and event 1024 avoids opening
     * a second one while it shows.
     */
    public CallRequestDialog joinDialog;

    /**
     * Created once and reused, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private HideViewRunnable luckyHideRunnable;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        // Runs on the main thread because of ThreadMode.MAIN; any other code is ignored.
        switch (eventBusBean.getCode()) {
            case 1024:
                TRtcBean tRtcBean = (TRtcBean) eventBusBean.getObj1();
                UserInfoBean userInfoBean = (UserInfoBean) eventBusBean.getObj();
                if (presenter == null) return;
                // With live type 2 and no poll running, a call request dialog is shown unless one
                // is already showing; in every other case the call goes straight to callInviter.
                if (presenter.getLiveType() == 2) {
                    if ((joinDialog == null || !joinDialog.isShowing()) && !presenter.isPoll()) {
                        joinDialog = new CallRequestDialog(context, tRtcBean, userInfoBean);
                        joinDialog.liveCallback = new StopLiveListener(this);
                        joinDialog.show();
                        return;
                    }
                }
                presenter.callInviter(tRtcBean.getParam().getUserid_from(), tRtcBean.getParam().getTrtc_callType(), tRtcBean.getParam().getRecordId(), userInfoBean);
                break;
            case 1027:
                // The screen finishes first; the presenter, if any, then closes the live with code
                // 0 and the given reason.
                finish();
                if (presenter != null)
                    presenter.closeLive(0, "APP在后台30秒未切换回前台");
                break;
            case 1006:

                if (joinDialog != null)
                    joinDialog.dismiss();

                break;
            case 1025:
                ImLvbItem item = (ImLvbItem) eventBusBean.getObj();
                ImageLoader.getInstance().loadImage(context, luckyGiftImage, item.getGiftImg());
                ImageLoader.getInstance().loadCircleImage(context, luckyHeadImage, item.getUserImg());
                luckyNickText.setText(item.getUserName());
                luckyGoldText.setText("won " + item.getGold() + " coins");
                luckyStrokeText.setText(String.valueOf(item.getRate()));
                luckyLayout.setVisibility(View.VISIBLE);
                // Each new win resets the 5 second timer: a second win 3 s after the first keeps
                // the banner until 5 s after the second.
                if (luckyHideRunnable == null) luckyHideRunnable = new HideViewRunnable(this);
                luckyLayout.removeCallbacks(luckyHideRunnable);
                luckyLayout.postDelayed(luckyHideRunnable, 5000L);
                break;
        }
    }

}
