/*
 * Shows another user's profile page and the actions on it: chat, video call, follow, report,
 * block, the guard screen and a photo viewer. The user id comes from the launch Intent's "id"
 * extra, and the presenter loads data for it both on start and on each swipe-to-refresh.
 * onUserInfoLoaded and onUserVideosLoaded then fill the views. onUserInfoLoaded also stores
 * nickName, headImgUrl and avatarUrl, which onClick later forwards to other screens, so until the
 * first load completes those fields are still null. A single onClick method serves every clickable
 * view, and onPause releases the banner images when the activity is going away.
 */
package com.gartevia.show.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.bean.UserVideoListBean;
import com.gartevia.show.im.PhotoActivity;
import com.gartevia.show.presenter.UserInfoPresenter;
import com.gartevia.show.ui.guard.GuardActivity;
import com.gartevia.show.ui.message.ChatActivity;
import com.gartevia.show.view.WarpLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.gyf.immersionbar.ImmersionBar;
import app.util.AppUtils;
import app.adapter.BannerImageAdapter;
import app.view.UserVideoCallback;
import app.dialog.ReportTypeDialog;
import app.home.listeners.UserInfoPermissionCallback;
import app.home.listeners.BannerPhotoClickListener;
import app.home.listeners.UserInfoItemCallback;
import app.live.photo.PhotoListAdapter;
import app.util.ToastHelper;
import app.util.LiveUiUtil;
import app.util.DebugLog;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the click listener for all its buttons and as the view callback that receives profile,
 * video and follow-state results.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserVideoCallback, View.OnClickListener {
    
    // 基本变量
    public static final int DEFAULT_TYPE = 0;
    
    /**
     * Kept as the string from the Intent; it is passed unchanged to the presenter and to other
     * screens, and is parsed as an integer only for the guard screen.
     */
    public String userId;
    /**
     * Filled from the loaded profile and forwarded to chat, call, report, block and guard, so
     * these carry null if clicked before data arrives.
     */
    public String nickName;
    public String headImgUrl;
    /**
     * Holds the same URL as headImgUrl but is only read by the photo-viewer click, where an empty
     * value disables the action.
     */
    public String avatarUrl;
    
    // UI组件
    public SwipeRefreshLayout refreshLayout;
    public ImageView attentionButton;
    public ImageView vipIcon;
    
    /**
     * Read from the "type" extra with 0 as default; a value of 1 refuses video calls, and the
     * value is forwarded to ChatActivity.
     */
    public int sourceType = DEFAULT_TYPE;
    /**
     * Kept in a field so onPause can reach the banner's loaded views; it stays null until the
     * first profile load builds it.
     */
    public BannerImageAdapter bannerAdapter;

    /**
     * 启动UserInfoActivity
     * @param toName 目标用户名
     * @param toHeadUrl 目标用户头像URL
     * @param toId 目标用户ID
     * @param context 上下文
     */
    public static void start(String toName, String toHeadUrl, String toId, Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("toName", toName);
        intent.putExtra("toHeadUrl", toHeadUrl);
        // The id is stored under "id", the key initView reads back; the name and head URL use the
        // same keys onClick later puts on the ChatActivity Intent.
        intent.putExtra("id", toId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * 关注状态变化回调
     * @param watchType 关注类型
     */
    @Override
    public void onFollowStateChanged(int watchType) {
        // Only 1 counts as followed; any other value shows the not-followed drawable, the same
        // mapping onUserInfoLoaded applies to getIsWatch.
        if (watchType == 1) {
            attentionButton.setBackgroundResource(R.drawable.user_attention_followed);
        } else {
            attentionButton.setBackgroundResource(R.drawable.user_attention);
        }
    }

    // MARK: - 数据初始化方法
    
    @Override
    public void initData() {
        // The guard button is wired in initParams, and the head image only in onUserInfoLoaded
        // once there is an avatar to show.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_attention).setOnClickListener(this);
        findViewById(R.id.lin_chat).setOnClickListener(this);
        findViewById(R.id.lin_video).setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);
        findViewById(R.id.iv_block).setOnClickListener(this);
    }

    /**
     * 添加标签视图
     * @param container 容器布局
     * @param textColor 文字颜色
     * @param backgroundRes 背景资源ID
     * @param text 标签文字
     */
    public final void addTagView(WarpLinearLayout container, int textColor, int backgroundRes, String text) {
        // Each call appends a fresh TextView to the end of the container. The size 12 is in sp,
        // the TextView default unit, while the padding values are raw pixels and do not scale with
        // screen density.
        TextView tagView = new TextView(this);
        tagView.setTextColor(textColor);
        tagView.setTextSize(12);
        tagView.setBackgroundResource(backgroundRes);
        tagView.setPadding(5, 3, 5, 3);
        tagView.setText(text);
        container.addView(tagView);
    }

    @Override
    public void showError(int code, String msg) {
        // Stops the refresh spinner so a failed load, whether initial or pull-to-refresh, does not
        // leave it running.
        ToastHelper.showShortToast(msg);
        refreshLayout.setRefreshing(false);
    }

    // MARK: - 数据加载回调方法
    
    @Override
    public void onUserInfoLoaded(UserInfoData userInfoData) {
        // Clears the spinner first, whether this result came from the initial load or from a swipe
        // refresh.
        refreshLayout.setRefreshing(false);
        userInfoData.getBlockType();
        int userLevel = userInfoData.getLevel();
        UserInfoData.UserInfoBean userInfoBean = userInfoData.getUserInfo();
        
        AppUtils.setAppMode(String.valueOf(userInfoBean.getUserId()));
        nickName = userInfoBean.getNick();
        headImgUrl = userInfoBean.getHeadImg();
        
        ImageView reportButton = findViewById(R.id.tv_report);
        TextView tvCoin = findViewById(R.id.tv_coin);
        ImageView ivNation = findViewById(R.id.iv_nation);
        ImageView ivHead = findViewById(R.id.iv_userHeadImg);
        TextView tvUserName = findViewById(R.id.tv_userName);
        TextView tvUserId = findViewById(R.id.tv_userId);
        TextView tvUserLevel = findViewById(R.id.tv_userLevel);
        TextView tvUserCountry = findViewById(R.id.tv_userCountry);
        TextView tvUserIntroduction = findViewById(R.id.tv_userIntroduction);
        ImageView ivLevel = findViewById(R.id.iv_level);
        
        ImageLoader.getInstance().loadAvatar(context, ivHead, userInfoBean.getHeadImg());
        ImageLoader.getInstance().loadImage(context, ivNation, userInfoBean.getNationImg());
        
        // Level 0 leaves the level icon and label at their layout defaults; any other level loads
        // that level's icon from the app-wide init configuration.
        if (userLevel != 0) {
            ivLevel.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(context, ivLevel, MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg(userLevel));
            tvUserLevel.setVisibility(View.VISIBLE);
        }
        
        if (!TextUtils.isEmpty(userInfoBean.getBrief())) {
            tvUserIntroduction.setVisibility(View.VISIBLE);
            tvUserIntroduction.setText(userInfoBean.getBrief());
        }
        
        tvUserName.setText(userInfoBean.getNick());
        // The price is followed directly by the unit, so a price of 30 shows "30Coin/min".
        tvCoin.setText(userInfoData.getUserInfo().getUserSet().getVideoPrice() + "Coin/min");
        tvUserId.setText("ID:" + userInfoBean.getUserId());
        tvUserLevel.setText("LV." + userLevel);
        tvUserCountry.setText(userInfoBean.getNation());
        avatarUrl = userInfoBean.getHeadImg();
        
        ivHead.setOnClickListener(this);
        vipIcon = findViewById(R.id.iv_vip);
        // Only isVip equal to 2 hides the badge; every other value shows it.
        vipIcon.setVisibility(userInfoData.getUserInfo().getIsVip() == 2 ? View.GONE : View.VISIBLE);
        
        ImageView ivLive = findViewById(R.id.iv_live);
        Integer userStatus = userInfoData.getUserStatus();
        
        // Status codes 0 to 4 each select a status drawable (offline, online, live, busy, match);
        // any other code hides the indicator.
        if (userStatus == 0) {
            ivLive.setImageResource(R.drawable.offine_status4);
        } else if (userStatus == 1) {
            ivLive.setImageResource(R.drawable.online_status4);
        } else if (userStatus == 2) {
            ivLive.setImageResource(R.drawable.live_status4);
        } else if (userStatus == 3) {
            ivLive.setImageResource(R.drawable.busy_status4);
        } else if (userStatus == 4) {
            ivLive.setImageResource(R.drawable.match_status4);
        } else {
            ivLive.setVisibility(View.GONE);
        }
        
        userInfoData.getGuardList();

        // 头像与相册Banner
        Banner banner = findViewById(R.id.banner);
        // The head image is put first so the banner opens on the avatar; with three album images
        // the banner has four pages.
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(userInfoBean.getHeadImg());
        pathList.addAll(userInfoBean.getImgList());
        bannerAdapter = new BannerImageAdapter(pathList, R.layout.item_userinfo_banner);
        banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(this));
        
        // The listener receives the whole profile bean, so page clicks can be resolved against the
        // same data the pages were built from.
        bannerAdapter.setOnBannerListener(new BannerPhotoClickListener(
                this, userInfoBean));
        
        DebugLog.log("\u7528\u6237\u8be6\u60c5\u9875\u9762\u52a0\u8f7d\u6570\u636e\u6210\u529f");
        // The rating shown as a number is also drawn as five stars below.
        int grades = userInfoData.getGrades();
        ((TextView) findViewById(R.id.tv_grades)).setText(grades + "");
        
        ImageView iv1 = findViewById(R.id.iv1);
        ImageView iv2 = findViewById(R.id.iv2);
        ImageView iv3 = findViewById(R.id.iv3);
        ImageView iv4 = findViewById(R.id.iv4);
        ImageView iv5 = findViewById(R.id.iv5);
        
        // For grades 0 to 4, that many leading stars use score2 and the rest score1; every other
        // value, including 5, larger or negative numbers, fills all five. For example, grades 3
        // gives iv1 to iv3 as score2 and iv4, iv5 as score1.
        if (grades == 0) {
            iv1.setImageResource(R.drawable.score1);
            iv2.setImageResource(R.drawable.score1);
            iv3.setImageResource(R.drawable.score1);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        } else if (grades == 1) {
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score1);
            iv3.setImageResource(R.drawable.score1);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        } else if (grades == 2) {
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score1);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        } else if (grades == 3) {
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        } else if (grades == 4) {
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score2);
            iv5.setImageResource(R.drawable.score1);
        } else {
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score2);
            iv5.setImageResource(R.drawable.score2);
        }

        // Applies the loaded follow state with the same 1-means-followed rule as
        // onFollowStateChanged.
        if (userInfoData.getIsWatch() == 1) {
            attentionButton.setBackgroundResource(R.drawable.user_attention_followed);
        } else {
            attentionButton.setBackgroundResource(R.drawable.user_attention);
        }

        WarpLinearLayout warpLinearLayout = findViewById(R.id.lin_label);
        // Clears tags from an earlier load so a refresh does not append duplicates.
        warpLinearLayout.removeAllViews();
        String firstLang = AppUtils.getLanguageName(userInfoData.getUserInfo().getFirstLang());
        String secondLang = AppUtils.getLanguageName(userInfoData.getUserInfo().getSecondLang());
        // The two language tags always come first, in white on their own backgrounds, followed by
        // one grey tag per profile tag in list order.
        addTagView(warpLinearLayout, AppUtils.getColor(R.color.white), R.drawable.shape_lang_first, firstLang);
        addTagView(warpLinearLayout, AppUtils.getColor(R.color.white), R.drawable.shape_lang_secord, secondLang);
        for (UserInfoData.TagBean tag : userInfoData.getTags()) {
            addTagView(warpLinearLayout, AppUtils.getColor(R.color.color707070), R.drawable.shape_user_tag, tag.getTagName());
        }
    }


    @Override
    public void onUserVideosLoaded(List<UserVideoListBean> userVideoListBeans) {
        RecyclerView recyclerUserVideo = findViewById(R.id.recycler_userVideo);
        LinearLayout linPhoto = findViewById(R.id.lin_photo);
        
        // A null or empty list leaves the video section at its layout default; the section is only
        // shown when there is at least one video.
        if (userVideoListBeans != null && !userVideoListBeans.isEmpty()) {
            linPhoto.setVisibility(View.VISIBLE);
            recyclerUserVideo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // One cover URL is added per video in list order, so adapter positions line up with
            // indexes in userVideoListBeans, which the click callback receives.
            ArrayList<String> itemList = new ArrayList<>();
            for (UserVideoListBean item : userVideoListBeans) {
                itemList.add(item.getCoverUrl());
            }
            PhotoListAdapter adapter = new PhotoListAdapter(itemList);
            adapter.setOnItemClickListener(new UserInfoItemCallback(this, userVideoListBeans));
            recyclerUserVideo.setAdapter(adapter);
        }
    }

    @Override
    public void onVideoCountChanged(int size) {

    }

    @Override
    public void onVideoListCleared() {

    }

    // MARK: - 点击事件处理
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_guard:
                // Integer.valueOf throws NumberFormatException if the id extra is not a decimal
                // integer.
                GuardActivity.start(context, Integer.valueOf(userId), nickName, headImgUrl);
                break;
            case R.id.iv_attention:
                presenter.watch(userId, context);
                break;
            case R.id.lin_chat:
                // A blacklisted user gets a toast and the chat screen is not opened.
                if (AppUtils.isBlacklisted(userId)) {
                    ToastHelper.showShortToast("You have blacklisted the user");
                    return;
                }
                Intent chatIntent = new Intent(context, ChatActivity.class);
                chatIntent.putExtra("toName", nickName);
                chatIntent.putExtra("toHeadUrl", headImgUrl);
                chatIntent.putExtra("toId", userId);
                // Passes on how this screen was entered, taken from the "type" extra.
                chatIntent.putExtra("type", sourceType);
                startActivity(chatIntent);
                break;
            case R.id.lin_video:
                // The event is logged before the checks below, so refused call attempts are
                // counted too.
                FirebaseAnalytics.getInstance(context).logEvent("Click_Homepage_Call", null);
                // Entry type 1 refuses the call with a hint instead of starting it.
                if (sourceType == 1) {
                    ToastHelper.showShortToast(getString(R.string.leave_live_hint));
                    return;
                }
                // When the permission check passes, the presenter places the call at once;
                // otherwise the camera permission is requested with a callback tied to this
                // activity.
                if (AppUtils.checkPermission(3, this)) {
                    presenter.sendCall(1, this, userId, headImgUrl, nickName);
                } else {
                    requestCameraPermission(new UserInfoPermissionCallback(this));
                }
                break;
            case R.id.iv_report:
                new ReportTypeDialog(this, userId, nickName, headImgUrl).show();
                break;
            case R.id.iv_block:
                // The block action does nothing if no presenter is attached.
                if (presenter == null) {
                    return;
                }
                presenter.block(userId, context, headImgUrl, nickName);
                break;
            // Both head views open the photo viewer, passing the same URL for both image
            // arguments; before the profile loads avatarUrl is null, so nothing happens.
            case R.id.iv_userHeadImg:
            case R.id.iv_userImg:
                if (!TextUtils.isEmpty(avatarUrl)) {
                    PhotoActivity.start(avatarUrl, avatarUrl, userId, nickName, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when LiveUiUtil.isActivityGone reports true and a banner was built; each
        // non-null banner view then has its Glide request cleared through the adapter's context,
        // releasing the loaded image.
        if (LiveUiUtil.isActivityGone(this) && bannerAdapter != null) {
                if (bannerAdapter.views != null && !bannerAdapter.views.isEmpty()) {
                    // 释放Banner中已加载的图片
                    for (View view : bannerAdapter.views) {
                        if (view != null) {
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                Context adapterContext = bannerAdapter.context;
                                Objects.requireNonNull(imageLoader);
                                Glide.with(adapterContext).clear(view);
                        }
                    }
                }
        }
    }
    
    // MARK: - Abstract方法实现
    
    @Override
    public void initView() {
        // Takes the id that start() stores under "id"; initListener and the refresh listener both
        // send this value to the presenter.
        userId = getIntent().getStringExtra("id");
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text on a white bar, with the layout fitted to the system windows and
        // keyboard handling on; none of these settings apply until init() is called.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        FirebaseAnalytics.getInstance(context).logEvent("pagevie_Homepage", null);
        refreshLayout = findViewById(R.id.swipe_refresh_widget);
        attentionButton = findViewById(R.id.iv_attention);
        // Pulling down reloads the same user id; onUserInfoLoaded or showError ends the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadUserInfo(userId);
            }
        });
        // start() puts no "type" extra, so a screen opened through it has sourceType 0.
        sourceType = getIntent().getIntExtra("type", DEFAULT_TYPE);
        RelativeLayout localView = findViewById(R.id.local_video_view_container);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ImageView imageView = findViewById(R.id.iv_img);
        
        TextView aliveTextView = findViewById(R.id.tv_noVip);
        // The guard button gets its listener here, unlike the others, which initData wires.
        findViewById(R.id.iv_guard).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Depends on refreshLayout from initParams and userId from initView, so both must have run
        // first or this call fails on a null refreshLayout or loads a null id.
        refreshLayout.setRefreshing(true);
        presenter.loadUserInfo(userId);
        presenter.setAct(this);
    }
}
