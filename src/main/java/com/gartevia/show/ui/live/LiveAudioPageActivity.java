/*
 * Runs a voice live-room screen in two modes chosen by the "isAnchor" extra. A viewer gets a JSON
 * room list from the intent and swipes vertically through it in a ViewPager2; each page change
 * releases the old voice streams and asks the presenter for the new room's detail. An anchor first
 * sees a setup layout with a background grid and a room code, creates the live through the
 * presenter, and then gets the pager. The presenter reports back through the RtcLiveCallback
 * methods, which write into the views of the page at `position` and keep `audioList`, paging state
 * and the static LivePageAudioPresenter.liveType mode value in step. EventBus events can dismiss
 * the call dialog, close the screen or raise an incoming-call prompt.
 */
package com.gartevia.show.ui.live;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AudioListBean;
import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.bean.VoiceLiveBean;
import com.gartevia.show.presenter.LivePageAudioPresenter;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;
import com.gartevia.show.view.BarrageView;

import app.util.AppUtils;
import app.adapter.AudioBackgroundAdapter;
import app.adapter.AudioRoomAdapter;
import app.dialog.CloseAudioLiveDialog;
import app.dialog.CallRequestDialog;
import app.dialog.LiveManagerDialog;
import app.dialog.LiveUserCardDialog;
import app.chat.AudioResetRunnable;
import app.chat.BarrageViewFactory;
import app.chat.ConnectionTimeoutRunnable;
import app.chat.HideAudioLayoutAnimatorListener;
import app.chat.ImMessageListener;
import app.chat.LiveAudioEffectCallback;
import app.chat.LiveAudioListener;
import app.chat.LiveMessageAdapter;
import app.chat.MicSeatAdapter;
import app.chat.ReloadRunnable;
import app.chat.AudioLiveInitTask;
import app.chat.UserListCallback;
import app.zego.ZegoManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.GiftEffectPlayer;
import app.util.JoinAnimationView;
import app.util.LogUtil;
import app.util.RideEffectPlayer;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.view.RtcLiveCallback;
import com.gyf.immersionbar.ImmersionBar;

import im.zego.zegoexpress.entity.ZegoUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveAudioPageActivity extends BaseActivity<LivePageAudioPresenter> implements RtcLiveCallback, View.OnClickListener {
    public static final String TAG = LiveAudioPageActivity.class.getSimpleName();
    /**
     * Rebuilt on every switchLiveRoom and bound to that page's ll_gift_parent; it is null until
     * the first switch, so giftMsg skips the combo display until then.
     */
    public GiftControl giftControl;
    public ImageView backgroundImage;
    public LiveMessageAdapter chatAdapter;//消息展示
    public RecyclerView chatRecyclerView;//消息展示的区域
    public RecyclerView openLiveList;//开启直播时的背景列表
    public ViewPager2 viewPager;
    /**
     * Paging counter for loadLivePage: it starts from the intent's "page" (default 1), grows when
     * the last loaded room is reached and steps back after a failed request.
     */
    public int page;//页数
    /**
     * True when the last page fetched held at least 10 rooms; onError sets it back to true so
     * reaching the end can retry.
     */
    public boolean hasMore = true;
    /**
     * Pager index of the room on screen; findCurrentPageViewById uses it, so switchLiveRoom must
     * update it before any page view is looked up.
     */
    public int position = 0;
    /**
     * Index shown before the latest switch, and -1 until the first one; findPreviousPageViewById
     * uses it to hide the old page's banners.
     */
    public int lastPosition = -1;
    public BarrageView barrageView;
    public RelativeLayout joinLayout;
    public ImageView reidImage, joinHeadImage, bgImage, levelImage;
    public TextView joinNick, levelText;
    public LottieAnimationView giftAnimation, lottieJson;
    public GiftEffectPlayer giftEffect;
    /**
     * anchorId is the host of the room on screen (the user's own id in anchor mode);
     * lvbManagerType comes from the room info, liveAdministrator can change it, and viewer user
     * cards receive it.
     */
    public int anchorId, lvbManagerType;
    /**
     * 是否以主播身份进入
     */
    public boolean isAnchor = false;
    public RelativeLayout openLiveLayout;//是主播的时候，显示的直播页面
    /**
     * The first onPageSelected after setup is ignored; only later selections switch rooms.
     */
    public boolean firstPageSkipped = false;
    public AudioRoomAdapter pagerAdapter;
    /**
     * Preset to the first entry of roomCodeList in onUserListsUpdated and sent to
     * presenter.createLive when the open button is tapped.
     */
    public String roomCode = "";//开启直播使用的roomCode
    public MicSeatAdapter wheatAdapter;//麦位展示Adapter
    /**
     * When true, onDestroy releases the voice streams.
     */
    public boolean needsRelease = true;
    public boolean isMute = false;
    /**
     * Created with the activity, so its posts (AudioLiveInitTask) run on the main thread.
     */
    public Handler handler = new Handler();
    public boolean isResumed = false;
    /**
     * Rooms in pager order, so a pager index is also an index here; in anchor mode it holds one
     * entry built from the user's own profile.
     */
    public List<AudioListBean> audioList;

    /**
     * Mic seats of the current room. initWheatList gives this same list to wheatAdapter.seats, so
     * edits made through one show through the other.
     */
    public List<VideoLiveInfoBean.MultiplayerList> multiplayerList;

    /**
     * Kept so event 1006 and onLiveClosed can dismiss it and so event 1024 does not stack a second
     * prompt on one already showing.
     */
    public CallRequestDialog inviteDialog;

    public VideoLiveInfoBean liveInfo;

    /**
     * Fired by ViewPager2 whenever a page becomes selected; after the first skip it switches rooms
     * and pulls the next page at the end of the list.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int curIndex) {
            super.onPageSelected(curIndex);
            LogUtil.d(TAG, "当前直播间索引:" + curIndex);
            if (!firstPageSkipped) {
                LogUtil.d(TAG, "第一次进入收到监听不执行操作");
                firstPageSkipped = true;
            } else {
                LogUtil.d(TAG, "不是第一次收到监听,正常执行操作");
                switchLiveRoom(curIndex);
                //判断是否是最后一个，最后一个就加载下一页
                if (hasMore && position == audioList.size() - 1) {
                    page++;
                    loadLivePage();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // liveType is 0 while the streams are released and ends at -1, a value apart from the 0
        // (anchor) and 6 (viewer) set in initView.
        LivePageAudioPresenter.liveType = 0;
        if (needsRelease){
            ZegoManager.getInstance().releaseVoiceStreams(1);
        }
        LivePageAudioPresenter.liveType = -1;
    }

    /**
     * Left empty, so the system back key does nothing; the screen closes through iv_open_back or
     * one of the finish paths.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_voice_page;
    }

    @Override
    public void initStatusBar() {
        // Transparent status bar with light text, laid out over a screen that fits the system
        // windows.
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.transparentStatusBar();
        statusBarConfig.fitsSystemWindows(true);
        statusBarConfig.statusBarColor(R.color.white);
        statusBarConfig.statusBarDarkFont(false);
        statusBarConfig.init();
    }

    @Override
    public void initParams() {
        backgroundImage = findViewById(R.id.iv_backGround);
        openLiveList = findViewById(R.id.rv_open_live);
        viewPager = findViewById(R.id.viewPager);
        openLiveLayout = findViewById(R.id.rl_openLive);
        barrageView = findViewById(R.id.barrageview);
        reidImage = findViewById(R.id.iv_reidImg);
        joinNick = findViewById(R.id.tv_joinNick);
        lottieJson = findViewById(R.id.lottie_json);
        bgImage = findViewById(R.id.iv_bg);
        levelText = findViewById(R.id.tv_level);
        levelImage = findViewById(R.id.iv_levelImg);
        joinLayout = findViewById(R.id.rl_join);
        joinHeadImage = findViewById(R.id.iv_joinHeadImg);
        giftAnimation = findViewById(R.id.lottie_gift);

        // The ride and join players are built with the views they drive; no reference to either is
        // kept here.
        new RideEffectPlayer(context, lottieJson);
        giftEffect = new GiftEffectPlayer(giftAnimation);
        new JoinAnimationView(context, joinLayout, reidImage, joinHeadImage, bgImage, levelImage, joinNick, levelText);
        //开启直播
        findViewById(R.id.tv_open_live).setOnClickListener(this);
        //回退按钮
        findViewById(R.id.iv_open_back).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The presenter is told the mode before any request, since the two branches set up
        // different data and liveType values.
        isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        presenter.setAnchor(isAnchor);
        //区分是别人的直播间 还是自己的直播间
        if (isAnchor) {
            // Anchor mode hides the pager behind the setup layout and builds a single room from
            // the user's profile so the pager has one page once the live is created.
            LivePageAudioPresenter.liveType = 0;
            presenter.loadBackGroundImg();
            viewPager.setVisibility(View.GONE);
            openLiveLayout.setVisibility(View.VISIBLE);
            AudioListBean audioListBean = new AudioListBean();
            audioListBean.setAnchorId(MyApplication.instance.getUserDataBean().getUserId());
            audioListBean.setTitle(MyApplication.instance.getUserDataBean().getNick());
            audioListBean.setImg(MyApplication.instance.getUserDataBean().getHeadImg());
            ImageView iv_head = findViewById(R.id.iv_open_head);
            ImageLoader.getInstance().loadHead(context, iv_head, MyApplication.instance.getUserDataBean().getHeadImg());
            audioList = new ArrayList<>();
            audioList.add(audioListBean);
        } else {
            // Viewer mode takes the start index, page, load-more flag and room list from the
            // intent; the TypeToken keeps the List<AudioListBean> element type for Gson.
            LivePageAudioPresenter.liveType = 6;
            position = getIntent().getIntExtra("position", 0);
            page = getIntent().getIntExtra("page", 1);
            hasMore = getIntent().getBooleanExtra("isLoad", false);
            String infoStr = getIntent().getStringExtra("data");
            Gson g = new Gson();
            Type listType = new TypeToken<List<AudioListBean>>() {
            }.getType();
            audioList = g.fromJson(infoStr, listType);
        }
        pagerAdapter = new AudioRoomAdapter(context, isAnchor);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter.setCurCurrrentLiveIndex(position);
        pagerAdapter.setData(audioList);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the adapter is also set
        // there, and page lookups later go through that child's layout manager.
        RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
        viewPager.setAdapter(pagerAdapter);
        rv.setAdapter(pagerAdapter);
        // The callback is registered before the jump to `position`, so the selection that jump can
        // fire is the one firstPageSkipped absorbs.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setCurrentItem(position, false);
        // One page kept on each side, so the page just left is usually still laid out for
        // findPreviousPageViewById.
        viewPager.setOffscreenPageLimit(1);
        if (!isAnchor) {
            // The first room is loaded 200 ms later, after the pager has had a layout pass;
            // findCurrentPageViewById returns null for a page not yet laid out.
            viewPager.postDelayed(new ReloadRunnable(this), 200);
        } else {
            anchorId = MyApplication.instance.getUserDataBean().getUserId();
            pagerAdapter.setShowAnchor(true);
        }
        pagerAdapter.setListener(new LiveAudioListener(this));
    }

    @Override
    public void initListener() {
    }

    /**
     * 点击方法
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Room creation answers through onVoiceLiveCreated; the spinner shown here covers the
        // wait.
        if (id == R.id.tv_open_live) {
            showLoading();
            presenter.createLive(roomCode);
        } else if (id == R.id.iv_open_back) {
            finish();
        } else if (id == R.id.iv_manager) {
            new LiveManagerDialog(context, 1).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBusListener(EventBusBean busBean) {
        // Codes are matched as plain ints; anything not listed is ignored.
        switch (busBean.getCode()) {
            case 1006:
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
                break;
            // Both codes close the screen and then ask the presenter, if still set, to close the
            // anchor live.
            case 1026:
            case 1027:
                this.finish();
                if (presenter != null) {
                    presenter.closeImAnchorLive();
                }
                break;
            case 1024:
                // Code 1024 carries the call data in obj1 and the caller's profile in obj.
                TRtcBean videoBean = (TRtcBean) busBean.getObj1();
                UserInfoBean userInfoBean = (UserInfoBean) busBean.getObj();
                if (presenter != null) {
                    // A prompt is shown only when liveType is 2, no prompt is already showing and
                    // no ZeGoVideoActivity is on the stack; otherwise the call goes straight to
                    // presenter.callInviter with the caller id, call type and record id.
                    if (LivePageAudioPresenter.liveType == 2) {
                        if (inviteDialog == null || !inviteDialog.isShowing()) {
                            if (!ActivityStack.getInstance().contains(ZeGoVideoActivity.class)) {
                                inviteDialog = new CallRequestDialog(context, videoBean, userInfoBean);
                                inviteDialog.setLiveCallback(new LiveAudioEffectCallback(this));
                                inviteDialog.show();
                                return;
                            }
                        }
                    }
                    presenter.callInviter(videoBean.getParam().getUserid_from(), videoBean.getParam().getTrtc_callType(), videoBean.getParam().getRecordId(), userInfoBean);
                }
                break;
            default:
                break;
        }
    }

    /** The end-of-live dialog's listener: its exit button finishes this screen. */
    public class CloseLiveListener implements CloseAudioLiveDialog.CloseAudioLiveListener {
        public final LiveAudioPageActivity activity = LiveAudioPageActivity.this;
    }

    /** The room-list request's callback; a first page resets to the first room through AudioResetRunnable. */
    public abstract class AudioCountdownTask implements ApiCallback {
        public final LiveAudioPageActivity activity = LiveAudioPageActivity.this;
    }

    //    网络请求部分
    public final void loadLivePage() {
        try {
            // Only the first page shows the spinner; later pages load quietly while the user is
            // already swiping.
            if (page == 1) {
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            new ApiClient().requestInterface(jsonObject, 6047, new AudioCountdownTask() {
                @Override
                public void onSuccess(JSONObject result) {
                    dismissLoading();
                    Gson g = new Gson();
                    Type listType = new TypeToken<List<AudioListBean>>() {
                    }.getType();
                    List<AudioListBean> curPage = g.fromJson(result.optString("multiplayerList"), listType);
                    // An empty first page means there is no room to show, so the screen closes; an
                    // empty later page just ends loading.
                    if (curPage == null || curPage.isEmpty()) {
                        if (page == 1) {
                            LogUtil.d(TAG, "页面数据为空关闭页面");
                            finish();
                        }
                        return;
                    }
                    // A full page may have more after it; for example 7 rooms sets hasMore false
                    // and no further page is asked for.
                    if (curPage.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // Page 1 clears both the local list and the adapter data before the new rooms
                    // are added.
                    if (page == 1) {
                        audioList = new ArrayList<>();
                        pagerAdapter.initListData();
                    }
                    audioList.addAll(curPage);
                    // The callback is off while the data and current item change, so the jump to
                    // item 0 below doesn't run switchLiveRoom through onPageSelected.
                    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                    // Only the new page goes to the adapter, while audioList keeps every page, so
                    // indexes from the pager stay valid in audioList.
                    pagerAdapter.setData(curPage);
                    if (page == 1) {
                        viewPager.setCurrentItem(0, false);
                        // After a fresh first page, AudioResetRunnable runs 200 ms later, once the
                        // pager has laid out item 0.
                        viewPager.postDelayed(new AudioResetRunnable(this),
                                200);
                    }
                    viewPager.registerOnPageChangeCallback(pageChangeCallback);
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoading();
                    // A failed page is rolled back so the same one is asked for again; page 3
                    // failing returns page to 2, and the next end-of-list hit makes it 3 again.
                    hasMore = true;
                    if (page > 1) {
                        page--;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoInfoLoaded(VideoLiveInfoBean LiveInfo) {
        liveInfo = LiveInfo;
        lvbManagerType = liveInfo.getIsLvbManager();

        //替换新的多人视频集合
        multiplayerList = liveInfo.getMultiplayerList();
        pagerAdapter.setShowAnchor(true);

        initWheatList();

        initChatList();
        ImageView followImage = findCurrentPageViewById(R.id.iv_follow);
        //关注如果是可以显示的回显显示
        if (followImage != null && LiveInfo.getAnchorJson().getIsWatch() == 2) {
            followImage.setVisibility(View.VISIBLE);
        }
        TextView people_num = findCurrentPageViewById(R.id.tv_people_num);
        if (people_num != null) {
            people_num.setText(String.valueOf(LiveInfo.getAnchorJson().getPeopleNum()));
        }
        ImageLoader.getInstance().loadImage(context, backgroundImage, LiveInfo.getBgPicture());
    }

    @Override
    public void onLiveOpened() {
        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(new ConnectionTimeoutRunnable(this));
    }

    @Override
    public void onVoiceLiveCreated(VoiceLiveBean voiceLiveBean) {
        //直播创建成功，切换到直播页面
        openLiveLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        handler.postDelayed(new AudioLiveInitTask(this), 200);
    }

    @Override
    public void peopleNum(int peopleNum) {
        // Writes the count into the current page's tv_people_num; nothing happens if that page
        // isn't laid out.
        TextView followImage = findCurrentPageViewById(R.id.tv_people_num);
        if (followImage != null) {
            followImage.setText(String.valueOf(peopleNum));
        }
    }

    @Override
    public void giftMsg(ImLvbItem giftItem) {
        if (giftControl != null) {
            GiftModel giftModel = new GiftModel();
            giftModel.setGiftId(giftItem.getGift_custom_id() + "")
                    .setGiftName(giftItem.getGift_custom_name_en())
                    .setGiftCount(giftItem.getGift_custom_count())
                    .setGiftPic(giftItem.getGift_custom_image())
                    .setSendUserId(giftItem.getGroup_custom_userid() + "")
                    .setSendUserName(giftItem.getGroup_custom_usernick())
                    .setSendUserPic(giftItem.getGroup_custom_userImg())
                    .setSendGiftTime(System.currentTimeMillis())
                    .setToNick(giftItem.getGroup_custom_anchornick())
                    .setCurrentStart(true)
                    .setRate(giftItem.getGift_custom_rate());
            giftControl.loadGift(giftModel);
        }
        //播放礼物特效
        if (giftEffect != null) {
            giftEffect.enqueue(giftItem);
        }
        if (giftItem.getGroup_luck_gold() == 0) {
            return;
        }
        giftItem.setLiveMessageType(4);
        appendChatMessage(giftItem);
    }

    @Override
    public void bulletContent(ImLvbItem bullet) {
        //获取弹框的内容
        if (barrageView != null) {
            if (context != null) {
                barrageView.addBarrage(new BarrageViewFactory(this, bullet));
            }
        }
    }

    @Override
    public void liveAdministrator(ImLvbItem item) {
        item.setGroup_custom_type(2);
        appendChatMessage(item);
        //只处理发给自己的管理员变更
        if (item.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
            return;
        }
        ToastHelper.showShortToast(item.getPopup_text_en());
        lvbManagerType = item.getAction();
    }

    @Override
    public void liveManager(ImLvbItem item) {
        item.setGroup_custom_type(2);
        appendChatMessage(item);
        if (item.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
            return;
        }
        if (item.getPopup_type() != 3) {
            finish();
        }
    }

    @Override
    public void otherJoinLive(int type, ImLvbItem item) {
        if (type == 1) {
            // Level 0 hides the level badge; any other level shows its icon and text, e.g. level 5
            // gives "LV.5".
            if (item.getGroup_custom_user_gold_level() == 0) {
                if (findCurrentPageViewById(R.id.lin_joinLevel) != null) {
                    findCurrentPageViewById(R.id.lin_joinLevel).setVisibility(View.GONE);
                }
            } else {
                if (findCurrentPageViewById(R.id.lin_joinLevel) != null) {
                    findCurrentPageViewById(R.id.lin_joinLevel).setVisibility(View.VISIBLE);
                }
                ImageView joinLevelImage = findCurrentPageViewById(R.id.iv_joinLevel);
                if (joinLevelImage != null) {
                    joinLevelImage.setImageResource(AppUtils.getLevelIcon(item.getGroup_custom_user_gold_level()));
                }
                TextView joinLevelText = findCurrentPageViewById(R.id.tv_joinLevel);
                if (joinLevelText != null) {
                    joinLevelText.setText(new StringBuffer()
                            .append("LV.")
                            .append(item.getGroup_custom_user_gold_level()).toString());
                }
            }
            TextView textView = findCurrentPageViewById(R.id.tv_goLive);
            if (textView != null) {
                textView.setText(item.getGroup_custom_usernick());
            }
            final LinearLayout view = findCurrentPageViewById(R.id.lin_join);
            if (view != null) {
                int gold_level = item.getGroup_custom_user_gold_level();
                // The level background is loaded only for a nonzero level, and the banner then
                // fades from alpha 1 to 0 over 5000 ms.
                if (gold_level != 0) {
                    ImageLoader.getInstance().loadBackground(context, view, MyApplication.instance.getInitBean().getLevelBenefitParam().getPopImg(gold_level));
                }
                view.setVisibility(View.VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                oa.setDuration(5000);
                oa.start();
                // The listener is added after start(); the end of the 5-second fade still reaches
                // it, since the animation runs on later frames.
                oa.addListener(new HideAudioLayoutAnimatorListener(this, view));
            }
        }
    }

    @Override
    public void onStreamStopped() {
        finish();
    }

    @Override
    public void onFollowed() {
        //已关注，隐藏关注按钮
        if (findCurrentPageViewById(R.id.iv_follow) != null) {
            findCurrentPageViewById(R.id.iv_follow).setVisibility(View.GONE);
        }
    }

    public final void initChatList() {
        // A new adapter per room, tied to that room's anchorId; when the page has no rv_chat,
        // chatRecyclerView stays null and appendChatMessage drops messages.
        chatAdapter = new LiveMessageAdapter(context, anchorId);
        chatRecyclerView = findCurrentPageViewById(R.id.rv_chat);
        if (chatRecyclerView == null) {
            return;
        }
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        chatRecyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new ImMessageListener(this));
    }

    @Override
    public void onChatReceived(ImLvbItem normalMsg) {
        appendChatMessage(normalMsg);
    }

    public final void appendChatMessage(ImLvbItem msg) {
        // Both the adapter and the list view must exist; the message is appended and the list
        // scrolls to the last item, e.g. index 4 once five messages are held.
        if (chatAdapter == null || chatRecyclerView == null) {
            return;
        }
        if (chatAdapter != null && chatAdapter.messages != null) {
            chatAdapter.messages.add(msg);
            chatAdapter.notifyDataSetChanged();
        }
        chatRecyclerView.scrollToPosition(chatAdapter.messages.size() - 1);
    }

    public final void initWheatList() {
        // The adapter and its seats are set up before the view check, so mute() and onWheat can
        // update seats even when the grid isn't on screen.
        RecyclerView rv_video = findCurrentPageViewById(R.id.rv_videoList);
        wheatAdapter = new MicSeatAdapter(isAnchor);
        wheatAdapter.seats = multiplayerList;
        wheatAdapter.notifyDataSetChanged();
        if (rv_video == null) {
            return;
        }
        // Seats are laid out four to a row.
        rv_video.setLayoutManager(new GridLayoutManager(context, 4));
        rv_video.setAdapter(wheatAdapter);
        wheatAdapter.setSeatClickListener(new WheatActionHandler());
    }

    /**
     * Routes seat taps: a tap on a seated user opens that user's card, and a tap on the seat
     * itself asks the presenter for a seat action that depends on the mode.
     */
    public final class WheatActionHandler implements MicSeatAdapter.SeatClickListener {
            public final LiveAudioPageActivity activity = LiveAudioPageActivity.this;

            @Override
            public void onSeatUserClick(VideoLiveInfoBean.MultiplayerList multiplayerList) {
                if (context == null) {
                    return;
                }
                // User id 0 marks an empty seat, which has no card to open.
                if (multiplayerList.getUserId() == 0) {
                    return;
                }
                // The anchor's card is built without lvbManagerType; a viewer's card gets it.
                if (isAnchor) {
                    LiveUserCardDialog userCardDialog = new LiveUserCardDialog(context, multiplayerList.getUserId(), anchorId);
                    userCardDialog.setLvbGroupType(1);
                    userCardDialog.show();
                } else {
                    LiveUserCardDialog userCardDialog = new LiveUserCardDialog(context, multiplayerList.getUserId(), anchorId, lvbManagerType);
                    userCardDialog.setLvbGroupType(1);
                    userCardDialog.show();
                }
            }

            @Override
            public void onSeatClick(VideoLiveInfoBean.MultiplayerList multiplayerList) {
                if (presenter == null) {
                    return;
                }
                // The anchor calls wheatManager(2, user, rank) on the tapped seat; a viewer calls
                // wheat(0, rank) with that seat's rank.
                if (isAnchor) {
                    presenter.wheatManager(2, multiplayerList.getUserId(), multiplayerList.getRank());
                } else {
                    presenter.wheat(0, multiplayerList.getRank());
                }
            }
    }

    @Override
    public void onWheat(ImLvbItem imLvbItem) {
        if (wheatAdapter != null) {
            wheatAdapter.updateSeat(imLvbItem, 1);
        }
        //如果是自己连麦成功
        if (imLvbItem.getGroup_custom_anchorid() == MyApplication.instance.getUserDataBean().getUserId()) {
            if (viewPager != null) {
                findCurrentPageViewById(R.id.iv_mute).setVisibility(View.VISIBLE);
                viewPager.setUserInputEnabled(false);
            }
        }
    }

    @Override
    public void underWheat(ImLvbItem imLvbItem) {
        if (wheatAdapter != null) {
            wheatAdapter.updateSeat(imLvbItem, 2);
        }
        //如果是自己下麦成功
        if (imLvbItem.getGroup_custom_anchorid() == MyApplication.instance.getUserDataBean().getUserId()) {
            if (viewPager != null) {
                findCurrentPageViewById(R.id.iv_mute).setVisibility(View.GONE);
                viewPager.setUserInputEnabled(true);
            }
        }
    }

    @Override
    public void mute(int status, int rank, boolean isForbid) {//对麦位操作
        //用户所在的位置，是否禁麦，是否是主播的禁用
        if (wheatAdapter != null) {
            for (int i = 0; i < wheatAdapter.seats.size(); i++) {
                if (wheatAdapter.seats.get(i).getRank() == rank) {
                    VideoLiveInfoBean.MultiplayerList multiplayerList = wheatAdapter.seats.get(i);
                    multiplayerList.setStatus(2);
                    if (isForbid) {
                        multiplayerList.setIsforbid(status);
                    } else {
                        multiplayerList.setIsMute(status);
                    }
                    wheatAdapter.seats.set(i, multiplayerList);
                    wheatAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    @Override
    public void onRoomUserUpdate(ArrayList<ZegoUser> roomUserList) {
        if (multiplayerList == null || !isAnchor) {
            return;
        }
        //只有主播才去进行刷新操作
        for (ZegoUser user : roomUserList) {
            String userID = user.userID;
            for (VideoLiveInfoBean.MultiplayerList item : multiplayerList) {
                if (userID.equals(item.getUserId() + "")) {
                    if (LivePageAudioPresenter.liveType != 2) {
                        return;
                    }
                    presenter.wheatManager(2, item.getUserId(), item.getRank());
                }
            }
        }
    }

    @Override
    public void onSeatsCleared() {
        try {
            if (audioList != null && audioList.size() == 1) {
                LogUtil.d(TAG, "当前直播列表没数据");
                ToastHelper.showShortToast(AppUtils.getString(R.string.no_have_live));
                finish();
                return;
            }
            if (position == 0 || audioList.size() - 1 == position) {
                page = 1;
                ZegoManager.getInstance().stopAllPlayingStreams();
                loadLivePage();
            } else {
                if (audioList != null && audioList.size() > 0) {
                    audioList.remove(position);
                }
                if (pagerAdapter != null && pagerAdapter.getItemCount() > 0) {
                    pagerAdapter.removeItem(position);
                    position = 0;
                    viewPager.setCurrentItem(0, false);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Failures are only logged, leaving the pager as it was.
            LogUtil.d(TAG, "获取直播间详情失败:" + e.getMessage());
        }
    }

    /**
     * 获取当前页面的控件
     */
    public <T extends View> T findCurrentPageViewById(int resId) {
        View curView = ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().
                findViewByPosition(position);
        if (curView == null) {
            return null;
        }
        T view = curView.findViewById(resId);
        return view;
    }

    /**
     * 获取上一页的控件
     */
    public <T extends View> T findPreviousPageViewById(int resId) {
        try {
            // lastPosition -1 or a recycled page gives null, and any exception during the lookup
            // is also turned into null.
            View curView = ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().
                    findViewByPosition(lastPosition);
            if (curView == null) {
                return null;
            }
            T view = curView.findViewById(resId);
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 切换直播间
     */
    public final void switchLiveRoom(int position) {
        if (pagerAdapter == null) {
            return;
        }
        ZegoManager.getInstance().releaseVoiceStreams(1);
        //隐藏上一页的进场和送礼提示
        if (findPreviousPageViewById(R.id.tv_goLive) != null) {
            findPreviousPageViewById(R.id.tv_goLive).setVisibility(View.INVISIBLE);
        }
        if (findPreviousPageViewById(R.id.tv_sendGift) != null) {
            findPreviousPageViewById(R.id.tv_sendGift).setVisibility(View.INVISIBLE);
        }
        //上次的选中位置
        lastPosition = this.position;
        //当前选中位置
        this.position = position;
        // audioList must already hold `position`, which loadLivePage and initView keep true.
        AudioListBean audioListBean = audioList.get(position);
        anchorId = audioListBean.getAnchorId();
        presenter.loadRoomDetail(audioListBean.getAnchorId(), audioListBean.getRecordId());
        pagerAdapter.setCurCurrrentLiveIndex(position);
        pagerAdapter.setShowAnchor(false);
        giftControl = new GiftControl(context);
        LinearLayout llGiftParent = findCurrentPageViewById(R.id.ll_gift_parent);
        giftControl.setGiftLayout(llGiftParent, 3).
                setHideMode(false).setCustormAnim(new CustormAnim());
    }

    /**
     * 点击关闭的点执行的事件
     */
    @Override
    public void onLiveClosed(CloseLiveBean closePlatBean) {
        // A call prompt still showing is answered and closed before the end-of-live dialog opens.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.answer();
            inviteDialog.dismiss();
        }
        new CloseAudioLiveDialog(context, closePlatBean, new CloseLiveListener()).show();
    }

    //    主播直播间对外暴露的static方法
    public static void startAsAnchor(Context context) {
        if (ZegoManager.getInstance().getLoginStatus() != 1) {
            return;
        }
        Intent intent = new Intent(context, LiveAudioPageActivity.class);
        intent.putExtra("isAnchor", true);
        MatchHelp.getInstance().cancelCountDown();
        context.startActivity(intent);
    }

    /**
     * 背景图片处理
     */
    @Override
    public void onUserListsUpdated(List<String> backgroundList, List<String> roomCodeList) {
        // Both lists must be non-empty, since item 0 of each is preselected as the background and
        // room code; the grid shows three per row.
        AudioBackgroundAdapter videoBackGroundAdapter = new AudioBackgroundAdapter(backgroundList);
        openLiveList.setLayoutManager(new GridLayoutManager(context, 3));
        openLiveList.setAdapter(videoBackGroundAdapter);

        String curBackGroundImg = backgroundList.get(0);
        roomCode = roomCodeList.get(0);
        ImageLoader.getInstance().loadImage(context, backgroundImage, curBackGroundImg);

        videoBackGroundAdapter.setOnItemClickListener(new UserListCallback(this, roomCodeList));
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation is skipped. Later, an anchor with needRefreshOnResume
        // and a presenter refreshes the push and sets it effective; any other return finishes the
        // screen, e.g. a viewer coming back from another activity.
        if (!firstResumeDone) {
            firstResumeDone = true;
            return;
        }
        if (needRefreshOnResume && isAnchor) {
            if(presenter!=null){
                presenter.refreshPush();
                presenter.setIsEffective(1);
                return;
            }
        }
        finish();

    }

    public int liveStatusCode = 11;
    public com.gartevia.show.bean.GiftBeanV2 giftBean;
    public io.reactivex.rxjava3.disposables.Disposable pendingCallback;
    /**
     * Read in onResume to choose between refreshing the anchor's push and closing the screen.
     */
    public boolean needRefreshOnResume = false;
    /**
     * Set by the first onResume so only later resumes run the refresh-or-close check.
     */
    public boolean firstResumeDone = false;

}
