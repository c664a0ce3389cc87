/*
 * Shows a pageable feed of live rooms and keeps the page on screen bound to exactly one room's
 * stream, chat, gifts and paid-viewing state. initParams builds an outer two-page ViewPager
 * holding pageView, and initView puts the inner ViewPager2 of rooms inside it, so initParams must
 * run first. Each later page selection goes through switchRoom, which tears down the last room's
 * timers, like state and stream, then asks the presenter for the new room's detail and rebinds the
 * per-page views found by findCurrentView. The presenter then calls back through the
 * LiveHostCallback methods here to update that page. liveList and liveAdapter.items must stay in
 * step, since positions index both.
 */
package com.gartevia.show.ui.live;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;
import com.gartevia.show.view.BarrageView;
import com.gartevia.show.view.LoveAnimator;
import com.gartevia.show.view.StrokeTextView;

import com.gyf.immersionbar.ImmersionBar;
import app.adapter.LiveVideoAdapter;
import app.adapter.WeekRankAdapter;
import app.view.LiveHostCallback;
import app.dialog.RechargeDialog;
import app.dialog.PayDialog;
import app.dialog.GiftPanelDialog;
import app.dialog.RankListDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.zego.ZegoManager;
import app.chat.LiveMessageHandler;
import app.chat.HideLiveViewRunnable;
import app.chat.LiveVideoSwitchRunnable;
import app.chat.ResetLikeCountRunnable;
import app.chat.WatchOneMinuteTask;
import app.chat.LongTickConsumer;
import app.chat.SendGiftMessageRunnable;
import app.chat.CountdownMapper;
import app.chat.GiftSelectListener;
import app.chat.HideLayoutAnimatorListener;
import app.chat.GiftCountdownConsumer;
import app.chat.LikeClickListener;
import app.chat.ElapsedTimeMapper;
import app.chat.LiveRoomHolder;
import app.chat.LiveVideoRefreshTask;
import app.chat.ViewListPagerAdapter;
import app.chat.HideGiftRunnable;
import app.chat.LiveMessageAdapter;
import app.chat.BarrageItemFactory;
import app.chat.TimedMessageConsumer;
import app.util.ToastHelper;
import app.util.JoinAnimationView;
import app.util.LiveUiUtil;
import app.util.GiftEffectPlayer;
import app.util.RideEffectPlayer;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播页面容器
 */
public class LiveVideoPageActivity extends BaseActivity<VideoLiveZegoV2Presenter> implements LiveHostCallback, View.OnClickListener {
    /**
     * Inner pager of rooms, found inside pageView; its child at index 0 is the RecyclerView that
     * findCurrentView and findPreviousView query for page views.
     */
    public ViewPager2 viewPager;
    /**
     * 当前直播间信息
     */
    public LiveRoomDetail roomDetail, prevRoomDetail;
    /**
     * 直播列表
     */
    public List<LiveList2Bean> liveList;
    public LiveVideoAdapter liveAdapter;
    public RecyclerView chatRecycler;
    public FrameLayout frameContainer;
    public TextView joinNickText, likeCountText, likeNickText, levelText, luckyNickText, luckyGoldText;
    public ImageView rideImage, joinHeadImage, likeImage, levelImage, luckyGiftImage, luckyHeadImage;
    public ProgressBar likeProgress;
    public LoveAnimator loveAnimator;
    public GiftControl giftControl;
    public RelativeLayout joinLayout, backgroundLayout;
    public LottieAnimationView jsonAnimation, giftAnimation;
    public LinearLayout likeLayout, likeCompleteLayout, luckyLayout;
    public JoinAnimationView joinView;
    public RideEffectPlayer rideAnimator;
    public GiftEffectPlayer giftAnimator;
    public StrokeTextView luckyRateText;
    public BarrageView barrageView;
    public LiveMessageAdapter chatAdapter;
    /**
     * One handle per Rx chain: enterDisposable is the one-minute watch timer, countdownDisposable
     * the gift countdown and heartbeatDisposable the 15-tick chain from onRoomCleared. switchRoom
     * and onDestroy dispose each one that is set.
     */
    public Disposable enterDisposable, refreshDisposable, queueDisposable, countdownDisposable, heartbeatDisposable;
    public static final String TAG = LiveVideoPageActivity.class.getSimpleName();
    public PayDialog chargeDialog;
    public CountDownTimer previewTimer;
    /**
     * pendingLikeCount collects likes in the current room and is reported and zeroed in
     * switchRoom. likeCompleteFlag non-zero makes switchRoom reset the like progress UI.
     */
    public int userId, page, lvbManager, pendingLikeCount, counter, likeCompleteFlag;
    public boolean hasMore = true, isFollowed, pendingFlag;
    /**
     * Static so it outlives this instance: onSelect clears it just before relaunching, so that
     * instance's onDestroy keeps streams playing, and onDestroy then restores it to true.
     */
    public static boolean shouldRelease = true;
    public ViewPager outerPager;
    public View pageView;
    /**
     * countdownSeconds is the tick count for startCountdown, so 11 gives values 0 through 10, one
     * per second. previousPosition starts at -1, so findPreviousView finds nothing before the
     * first switch.
     */
    public int currentPosition = 0, previousPosition = -1, countdownSeconds = 11;
    public boolean chargeHandled = false, firstSelectionDone = false, giftLayoutReady = false;
    /**
     * refreshDelayMs is the one-shot delay of the watch timer started in switchRoom: 60000 ms, one
     * minute.
     */
    public long timestamp = 0, shortDelayMs = 500L, mediumDelayMs = 2000L, refreshDelayMs = 60000L;
    public GiftBeanV2 pendingGift, currentGift;
    public Handler handler = new Handler();
    private Runnable luckyHideRunnable;
    /**
     * Posted on likeCompleteLayout elsewhere; switchRoom removes it from that view so it does not
     * fire against the next room.
     */
    public final Runnable likeResetRunnable = new ResetLikeCountRunnable(this);
    /**
     * Static copy of the current room's user id, set in switchRoom and reset to 0 in onDestroy.
     */
    public static int currentUserId = 0;

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            LogUtil.d(TAG, "当前直播间索引:" + position);
            // The first selection callback only sets the flag and returns, so switchRoom runs only
            // for selections after that.
            if (!firstSelectionDone) {
                LogUtil.d(TAG, "第一次进入收到监听不执行操作");
                firstSelectionDone = true;
                return;
            }
            LogUtil.d(TAG, "不是第一次收到监听,正常执行操作");
            // 一次性清除所有的动画条
            if (null != joinView && null != joinView.container) {
                joinView.container.clearAnimation();
                joinView.queue = new ArrayList<>();
            }
            switchRoom(position);
            //每次滑动的时候判断页面下标等于数据源最后一项时,需要加载更多
            if (hasMore && currentPosition == (liveList.size() - 1)) {
                page = page + 1;
                loadLiveList();
            }
        }
    };

    /**
     * Emits 0 at once and then once a second, for countdownSeconds values in total. Each value is
     * mapped by ElapsedTimeMapper and delivered on the main thread to GiftCountdownConsumer; on
     * completion HideGiftRunnable runs and errors are only printed.
     */
    public void startCountdown() {
        // 如果已有倒计时，先销毁
        if (countdownDisposable != null) {
            // Disposing first means a new call restarts the countdown instead of running two
            // chains against the same views.
            countdownDisposable.dispose();
        }
        countdownDisposable = Observable
                .intervalRange(0L, countdownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .map(new ElapsedTimeMapper(LiveVideoPageActivity.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftCountdownConsumer(this),
                        Throwable::printStackTrace,
                        new HideGiftRunnable(this));

    }

    /**
     * Does nothing unless ZegoManager reports login status 1. The extras are read back in
     * initView: data is a JSON list of rooms, position is the start page, and isLoad becomes
     * hasMore. Any MatchHelp countdown is cancelled before the activity starts.
     */
    public static void launch(Context context, String data, int position, int page, boolean isLoad) {
        if (ZegoManager.getInstance().getLoginStatus() != 1) {
            return;
        }
        Intent intent = new Intent(context, LiveVideoPageActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("isLoad", isLoad);
        MatchHelp.getInstance().cancelCountDown();
        context.startActivity(intent);
    }

    @Override
    public void onGiftSent(GiftBeanV2 gift) {
        currentGift = gift;
    }

    @Override
    public void onAudienceCountChanged(int count) {
        // Null when the current page is not attached, so the count is then silently dropped.
        TextView text = findCurrentView(R.id.tv_people_num);
        if (null != text) {
            text.setText(String.valueOf(count));
        }

    }

    @Override
    public void onNoticeTextReceived(String noticeText, int type) {
        // With no room detail yet there is no charge info to check and no room to leave, so the
        // notice is ignored.
        if (null == roomDetail) {
            return;
        }
        // Type 1 re-checks paid viewing: a one-time-charge room previews only while unpaid, and a
        // time-charged room always previews. Any other type shows the text in a dialog.
        if (type == 1) {
            if (roomDetail.lvbChargeInfo.chargeType == 1) {
                /**
                 * 一次性收费直播
                 */
                LogUtil.d(TAG, "当前是一次性收费直播");
                LiveRoomDetail.LvbChargeInfoBean lvbChargeInfo = roomDetail.lvbChargeInfo;
                if (lvbChargeInfo.hasPay == 0) {
                    /**
                     * 此收费直播房 没有付费
                     */
                    startPreview(lvbChargeInfo.previewTime, lvbChargeInfo.chargePrice, lvbChargeInfo.chargeRecordId, 1);
                } else {
                    LogUtil.d(TAG, "当前付费直播已经付过费");

                }
            } else if (roomDetail.lvbChargeInfo.chargeType == 2) {
                /**
                 * 按时间收费
                 */
                LogUtil.d(TAG, "当前是按时间收费直播");
                LiveRoomDetail.LvbChargeInfoBean lvbChargeInfo = roomDetail.lvbChargeInfo;
                startPreview(lvbChargeInfo.previewTime, lvbChargeInfo.chargePrice, lvbChargeInfo.chargeRecordId, 2);
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The close button reads roomDetail when pressed, so it leaves whichever room is
            // current at that moment, with leave type 2.
            builder.setTitle(getString(R.string.warning)).setMessage(noticeText).setPositiveButton(getString(R.string.close), (dialog, which) -> presenter.enterLeave(roomDetail, 2, true));
            builder.create().show();
        }
    }

    @Override
    public void onPkScoreUpdated(int totalProgress, int taskProgress, int taskType, int taskExp) {

        // These lookups are not null-checked, so this relies on the current page being attached.
        TextView taskStatus = findCurrentView(R.id.tv_task);
        TextView goal = findCurrentView(R.id.tv_taskExp);
        TextView tvTaskTitle = findCurrentView(R.id.tv_taskTitle);
        // Shown as progress over total, for example taskProgress 3 and totalProgress 10 give
        // "3/10".
        taskStatus.setText(taskProgress + "/" + totalProgress);
        LinearLayout taskLayout = findCurrentView(R.id.lin_task);
        goal.setText(String.valueOf(taskExp));
        // Types 1 and 2 get their own titles; every other type, including 3 and 5, is titled
        // "Gift".
        if (taskType == 1) {
            tvTaskTitle.setText("Like");
        } else if (taskType == 2) {
            tvTaskTitle.setText("Video Time");
        } else if (taskType == 3) {
            tvTaskTitle.setText("Gift");
        } else {
            tvTaskTitle.setText("Gift");
        }
        // taskId 为 5 时不显示
        if (taskType == 5) {
            taskLayout.setVisibility(View.INVISIBLE);
        } else {
            taskLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRankCleared() {

        // Emits 15 values, 0 through 14, one per second starting at once. Values are mapped by
        // CountdownMapper and delivered on the main thread to TimedMessageConsumer; on completion
        // SendGiftMessageRunnable runs. switchRoom and onDestroy dispose this chain.
        heartbeatDisposable = Observable
                .intervalRange(0L, 15L, 0L, 1L, TimeUnit.SECONDS)
                .map(CountdownMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimedMessageConsumer(this),
                        Throwable::printStackTrace,
                        new SendGiftMessageRunnable(this));
    }

    public final void addChatMessage(ImLvbItem message) {
        // Both are rebuilt in switchRoom; before the first switch, or when the page had no chat
        // list, messages are dropped.
        if (null == chatAdapter || null == chatRecycler) return;
        List<ImLvbItem> list = chatAdapter.messages;
        if (list != null) {
            list.add(message);
            chatAdapter.notifyDataSetChanged();
        }
        // Scrolls to the newest entry: with 5 messages that is position 4.
        chatRecycler.scrollToPosition(chatAdapter.messages.size() - 1);
    }

    @Override
    public void onHostReady() {
        try {
            /**
             * 当前直播列表只有一个,直接关闭页面
             */
            if (null != liveList && liveList.size() == 1) {
                LogUtil.d(TAG, "当前直播列表没数据");
                ToastHelper.showShortToast(AppUtils.getString(R.string.no_have_live));
                finish();
                return;
            }

            /**
             * 当前有直播列表
             */
            if (0 == currentPosition || (liveList.size() - 1) == currentPosition) {
                page = 1;
                ZegoManager.getInstance().stopAllPlayingStreams();
                loadLiveList();
            } else {
                /**
                 * 不是第一个或者最后一个
                 * 先移除掉当前对象,下标设置为0
                 */
                if (liveList != null && liveList.size() > 0) {
                    // Otherwise the current room is removed from both lists, so positions stay
                    // aligned. For example, 5 rooms at position 2 become 4 rooms and the pager
                    // jumps to index 0.
                    liveList.remove(currentPosition);
                }
                if (liveAdapter != null && liveAdapter.getItemCount() > 0) {
                    List<LiveList2Bean> adapterList = liveAdapter.items;
                    if (adapterList != null) {
                        adapterList.remove(currentPosition);
                    }
                    currentPosition = 0;
                    viewPager.setCurrentItem(0, false);
                    liveAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "获取直播间详情失败:" + e.getMessage());
        }
    }

    @Override
    public void onRoomDetailLoaded(LiveRoomDetail detail) {
        // Keeps the replaced detail for switchRoom's stream stop; on the first load there is none,
        // so the new detail is used.
        if (roomDetail == null) {
            prevRoomDetail = detail;
        } else {
            prevRoomDetail = roomDetail;
        }

        roomDetail = detail;
        // isWatch 1 marks the host as already followed; otherwise the follow icon on the current
        // page is shown.
        if (roomDetail.isWatch == 1) {
            isFollowed = true;
        } else {
            View followView = findCurrentView(R.id.iv_follow);
            if (null != followView) {
                followView.setVisibility(View.VISIBLE);
            }
            isFollowed = false;
        }
        // Cached so later callbacks can tell whether this user manages the room; onPageChanged can
        // overwrite it.
        lvbManager = roomDetail.isLvbManager;
        TextView numPeople = findCurrentView(R.id.tv_people_num);
        if (null != numPeople) {
            numPeople.setText(String.valueOf(roomDetail.lvbInfo.peopleNum));
        }

    }

    @Override
    public void onRoomClosed() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_live_video_page;
    }

    /**
     * 根据控件id获得当前页面控件
     */
    public <T extends View> T findCurrentView(int id) {
        View contentView = ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(currentPosition);
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    /**
     * 根据控件id获得上个页面控件
     */
    public <T extends View> T findPreviousView(int id) {
        try {
            View contentView = ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(previousPosition);
            if (contentView == null) {
                return null;
            }
            return contentView.findViewById(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 切换直播间方法
     *
     */
    public final void switchRoom(int position) {

        if (queueDisposable != null) queueDisposable.dispose();
        if (refreshDisposable != null) refreshDisposable.dispose();
        if (enterDisposable != null) enterDisposable.dispose();
        if (heartbeatDisposable != null) heartbeatDisposable.dispose();

        // 切换主播时上报上一个主播的点赞数
        int likes = pendingLikeCount;
        if (presenter != null && likes != 0) {
            presenter.liveLikeNum(likes);
            pendingLikeCount = 0;
        }
        if (likeCompleteFlag != 0) {
            likeCompleteFlag = 0;
            if (likeProgress != null) {
                likeProgress.setProgress(0);
            }
            if (likeCompleteLayout != null) {
                likeCompleteLayout.removeCallbacks(likeResetRunnable);
                likeCompleteLayout.setVisibility(View.GONE);
            }
            if (likeLayout != null) {
                likeLayout.setVisibility(View.GONE);
            }
        }
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (presenter != null) presenter.clearDisposable();
        // Removes every pending message, including the delayed onHostReady posted by onKicked.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        if (null != rideAnimator && null != rideAnimator.view) {
            // 停止座驾动画
            rideAnimator.view.clearAnimation();
            rideAnimator.view.setVisibility(View.GONE);
        }
        if (null != giftAnimator && null != giftAnimator.view) {
            // 停止礼物动画
            giftAnimator.view.clearAnimation();
            giftAnimator.view.setVisibility(View.GONE);
        }
        if (null == liveAdapter) {
            return;
        }
        // 切换前确保关流
        if (null != prevRoomDetail) {
            ZegoManager.getInstance().stopPlayingStream(prevRoomDetail.lvbInfo.channelId);
        }
        if (null == presenter) {
            return;
        }
        // This runs before previousPosition is reassigned, so it targets the page recorded by the
        // last switch.
        if (null != findPreviousView(R.id.tv_goLive)) {
            findPreviousView(R.id.tv_goLive).setVisibility(View.INVISIBLE);
        }
        if (null != findPreviousView(R.id.tv_sendGift)) {
            findPreviousView(R.id.tv_sendGift).setVisibility(View.INVISIBLE);
        }
        previousPosition = currentPosition;
        currentPosition = position;
        // Cleared so that onBanned's free-room path can set playing to true again until a charge
        // preview starts for this room.
        chargeHandled = false;
        LiveList2Bean liveListBean = liveList.get(position);
        currentUserId = userId = liveListBean.getUserId();
        // The response arrives through onRoomDetailLoaded, which replaces roomDetail.
        presenter.getRoomDetail(liveListBean,false);

        liveAdapter.selectedPosition = position;
        liveAdapter.notifyDataSetChanged();
        // Playback stays off for the new page until a callback such as onGuardReceived,
        // onMuteToggled, startPreview or onBanned sets playing again.
        liveAdapter.playing = false;
        liveAdapter.notifyDataSetChanged();
        // A new GiftControl for each room. giftLayoutReady records whether the page had a gift
        // container, and onFollowReceived checks it before loading combo gifts.
        giftControl = new GiftControl(context);
        LinearLayout giftLayout = findCurrentView(R.id.ll_gift_parent);
        if (giftLayout != null) {
            giftLayoutReady = true;
            giftControl.setGiftLayout(giftLayout, 3)
                    .setHideMode(false)
                    .setCustormAnim(new CustormAnim());
        } else {
            giftLayoutReady = false;
        }
        // Rebinds the like widgets to the new page; any of them may be null if the page is not
        // attached, and later users check for null.
        loveAnimator = findCurrentView(R.id.love_animator);
        likeLayout = findCurrentView(R.id.lin_like);
        likeImage = findCurrentView(R.id.iv_likeImg);
        likeCountText = findCurrentView(R.id.tv_likeNum);
        likeNickText = findCurrentView(R.id.tv_likeNick);
        likeProgress = findCurrentView(R.id.like_progress);
        likeCompleteLayout = findCurrentView(R.id.lin_likeComplete);
        if (likeNickText != null) {
            likeNickText.setText("@" + MyApplication.instance.getLoginInfo().getUserData().getNick());
        }
        if (likeImage != null) {
            ImageLoader.getInstance().loadCircle(context, likeImage, MyApplication.instance.getLoginInfo().getUserData().getHeadImg());
        }
        if (loveAnimator != null && presenter != null) {
            loveAnimator.setOnDoubleClickListener(new LikeClickListener(this));
        }

        // A fresh, empty chat list per room, so messages from the last room do not carry over.
        chatAdapter = new LiveMessageAdapter(context, userId);
        chatRecycler = findCurrentView(R.id.rv_chat);
        if (chatRecycler != null) {
            chatRecycler.setLayoutManager(new LinearLayoutManager(context));
            chatRecycler.setAdapter(chatAdapter);
            // 聊天区点击事件
            chatAdapter.setOnItemClickListener(new LiveMessageHandler(this));
        }

        // 延时任务
        enterDisposable = Observable
                .timer(refreshDelayMs, TimeUnit.MILLISECONDS)
                .subscribe(LongTickConsumer.INSTANCE,
                        Throwable::printStackTrace,
                        new WatchOneMinuteTask(this));
    }


    @Override
    public void onPageChanged(int lvbManager) {
        this.lvbManager = lvbManager;
    }

    /** The live-list request's callback; a first page switches to the first room through LiveVideoSwitchRunnable. */
    public abstract class LiveVideoSwitchTask implements ApiCallback {
        /**
         * Gives the anonymous callback, and code it is handed to such as LiveVideoSwitchRunnable,
         * an explicit handle on this activity.
         */
        public final LiveVideoPageActivity activity = LiveVideoPageActivity.this;
    }

    /**
     * 加载直播列表
     */
    public final void loadLiveList() {
        try {
            if (page == 1) {
                showLoading();
            }
            JSONObject json = new JSONObject();
            json.put("pageNum", page);
            json.put("pageSize", 10);
            json.put("type", 1);
            ApiClient client = new ApiClient();
            client.requestInterface(json, 6150, new LiveVideoSwitchTask() {
                @Override
                public void onSuccess(JSONObject data) {
                    dismissLoading();
                    List<LiveList2Bean> item = new Gson().fromJson(data.optString("lvbList"), new TypeToken<List<LiveList2Bean>>() {}.getType());
                    // An empty result ends the activity only on page 1; an empty later page just
                    // leaves the list as it is.
                    if (item == null || item.isEmpty()) {
                        //如果当前page为1,服务器无数据,关闭页面
                        if (page == 1) {
                            LogUtil.d(TAG, "页面数据为空关闭页面");
                            finish();
                        }
                    } else {
                        //判断下页是否需要加载更多
                        if (item.size() >= 10) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        //移除掉类型不是1的数据,倒序删除
                        for (int i = item.size() - 1; i >= 0; i--) {
                            if (item.get(i).getType() != 1) {
                                item.remove(i);
                            }
                        }
                        if (page == 1) {
                            liveList = new ArrayList<>();
                            liveAdapter.items = new ArrayList<>();
                        }
                        liveList.addAll(item);
                        /**
                         * 更新数据期间先移除页面监听器
                         */
                        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                        List<LiveList2Bean> adapterList = liveAdapter.items;
                        if (adapterList != null) {
                            adapterList.addAll(item);
                            liveAdapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            viewPager.setCurrentItem(0, false);
                            viewPager.postDelayed(new LiveVideoSwitchRunnable(this), 500L);
                        }
                        /**
                         * 再次添加页面监听器
                         */
                        viewPager.registerOnPageChangeCallback(pageChangeCallback);
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    dismissLoading();
                    // On failure, more pages are assumed and the page number returns to the last
                    // loaded one. For example, a failed page 3 resets page to 2, so the next swipe
                    // to the end asks for page 3 again.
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
    public void initStatusBar() {
        // Both system bars become transparent, and statusBarDarkFont(false) keeps the status bar
        // icons light.
        ImmersionBar config = ImmersionBar.with(this);
        config.transparentStatusBar();
        config.transparentNavigationBar();
        config.statusBarColor(R.color.white);
        config.statusBarDarkFont(false);
        config.init();
    }

    @Override
    public void initView() {
        // Reads the extras written by launch; hasMore comes from isLoad, so a launch with false
        // never loads more pages.
        currentPosition = getIntent().getIntExtra("position", 0);
        String data = getIntent().getStringExtra("data");
        page = getIntent().getIntExtra("page", 1);
        hasMore = getIntent().getBooleanExtra("isLoad", false);
        liveList = new Gson().fromJson(data, new TypeToken<List<LiveList2Bean>>() {}.getType());
        /**
         * 初始化 ViewPager2,直播间切换使用
         */
        liveAdapter = new LiveVideoAdapter(context);
        // pageView is inflated in initParams, which therefore has to run before this method.
        viewPager = (ViewPager2) pageView.findViewById(R.id.viewPager);
        liveAdapter.selectedPosition = currentPosition;
        liveAdapter.notifyDataSetChanged();
        List<LiveList2Bean> adapterList = liveAdapter.items;
        if (adapterList != null) {
            adapterList.addAll(liveList);
            liveAdapter.notifyDataSetChanged();
        }
        //查找 ViewPager2中的 RecyclerView
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        viewPager.setAdapter(liveAdapter);
        recyclerView.setAdapter(liveAdapter);
        // Registered before the start page is set; the selection that setCurrentItem causes is the
        // first one, which the callback skips.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        //默认加载哪一个页面
        viewPager.setCurrentItem(currentPosition, false);
        //设置页面缓存
        viewPager.setOffscreenPageLimit(1);

        // The start room is set up 500 ms later by LiveVideoRefreshTask, after the pager has had
        // time to lay out.
        viewPager.postDelayed(new LiveVideoRefreshTask(this), 500L);
        liveAdapter.setListener(new LiveRoomHolder(this));
    }

    /**
     * 初始化外层 ViewPager 及各个控件
     */
    @Override
    public void initParams() {
        // The outer pager holds an empty page at index 0 and pageView at index 1. Starting on 1
        // means a sideways swipe reveals the empty page.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        pageView = LayoutInflater.from(context).inflate(R.layout.layout_live_video_page, null, false);
        outerPager = (ViewPager) findViewById(R.id.viewPager);
        ArrayList<View> viewDataList = new ArrayList<>();
        viewDataList.add(emptyView);
        viewDataList.add(pageView);
        ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(viewDataList);
        outerPager.setAdapter(viewListPagerAdapter);
        outerPager.setCurrentItem(1);


        // These views belong to the shared pageView overlay, not to a room page, so they stay
        // valid across room switches, unlike those found by findCurrentView.
        joinLayout = pageView.findViewById(R.id.rl_join);
        rideImage = pageView.findViewById(R.id.iv_reidImg);
        joinNickText = pageView.findViewById(R.id.tv_joinNick);
        barrageView = pageView.findViewById(R.id.barrageview);
        jsonAnimation = pageView.findViewById(R.id.lottie_json);
        giftAnimation = pageView.findViewById(R.id.lottie_gift);

        luckyLayout = pageView.findViewById(R.id.lin_lucky);
        levelText = pageView.findViewById(R.id.tv_level);
        levelImage = pageView.findViewById(R.id.iv_levelImg);
        luckyGiftImage = pageView.findViewById(R.id.iv_luckyGift);
        luckyHeadImage = pageView.findViewById(R.id.iv_luckyHead);
        luckyNickText = pageView.findViewById(R.id.tv_lucky_nick);
        luckyGoldText = pageView.findViewById(R.id.tv_lucky_gold);
        backgroundLayout = pageView.findViewById(R.id.lin_backGround);
        luckyRateText = pageView.findViewById(R.id.tv_luckyStroke);
        joinHeadImage = pageView.findViewById(R.id.iv_joinHeadImg);

        giftAnimator = new GiftEffectPlayer(giftAnimation);
        rideAnimator = new RideEffectPlayer(context, jsonAnimation);
        joinView = new JoinAnimationView(context, joinLayout, rideImage, joinHeadImage, levelImage, joinNickText, levelText, backgroundLayout);
        // The video container in the activity layout; initListener hands it to the presenter, so
        // it must be set first.
        frameContainer = (FrameLayout) findViewById(R.id.frameLive);
    }

    @Override
    public void initListener() {
        // Agora setup runs before the container is passed to the presenter, and both rely on
        // initParams having run.
        presenter.initAgora(context);
        presenter.setContainer(frameContainer);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onLiveListLoaded(List<LiveList2Bean> liveList) {
        // Closing the rank dialog ends the page. Choosing a room relaunches this activity with
        // only that room, at position 0, page 1 and no paging. shouldRelease is cleared first so
        // this instance's onDestroy keeps the streams playing.
        RankListDialog rankListDialog = new RankListDialog(context, liveList, new RankListDialog.RankListCallback() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onSelect(LiveList2Bean listBean) {
                shouldRelease = false;
                //跳转指定直播间 ,并关闭当前页面
                finish();
                listBean.setType(1);
                List<LiveList2Bean> liveList2Beans = new ArrayList<>();
                liveList2Beans.add(listBean);
                String data = new Gson().toJson(liveList2Beans);
                launch(context, data, 0, 1, false);
            }
        });
        rankListDialog.show();
    }

    @Override
    public void onRankListLoaded(List<LiveRankBean> rankList) {
        // Neither view is null-checked, so this relies on the current page being attached.
        RecyclerView recyclerRank = findCurrentView(R.id.rv_rank);
        ImageView rankEmpty = findCurrentView(R.id.iv_rankNoData);
        if (rankList == null || rankList.isEmpty()) {
            rankEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerRank.setVisibility(View.VISIBLE);
            recyclerRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerRank.setAdapter(new WeekRankAdapter(rankList));
            // A touch-down anywhere on the rank list opens the gift panel and consumes the event,
            // so the list does not scroll.
            recyclerRank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        showUserDialog(LiveVideoPageActivity.this);
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    /**
     * 收到聊天消息，加入聊天列表
     *
     */
    @Override
    public void onChatReceived(ImLvbItem imLvbItem) {
        addChatMessage(imLvbItem);
    }

    @Override
    public void onFollowReceived(ImLvbItem imBean) {
        // Combo gifts are shown only when switchRoom found a gift container on this page. The
        // full-screen effect is queued whenever giftAnimator exists.
        if (null != giftControl && giftLayoutReady) {
            GiftModel giftModel = new GiftModel();
            giftModel.setGiftId(imBean.getGift_custom_id() + "")
                    .setGiftName(imBean.getGift_custom_name_en())
                    .setGiftCount(imBean.getGift_custom_count())
                    .setGiftPic(imBean.getGift_custom_image())
                    .setSendUserId(imBean.getGroup_custom_userid() + "")
                    .setSendUserName(imBean.getGroup_custom_usernick())
                    .setSendUserPic(imBean.getGroup_custom_userImg())
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(true)
                    .setRate(imBean.getGift_custom_rate());
            giftControl.loadGift(giftModel);
        }
        if (null != giftAnimator) {
            giftAnimator.enqueue(imBean);
        }
        // A chat line, marked as message type 4, is added only when the gift carried a non-zero
        // lucky gold amount.
        if (0 == imBean.getGroup_luck_gold()) {
            return;
        }
        imBean.setLiveMessageType(4);
        addChatMessage(imBean);
    }

    @Override
    public void bulletContent(ImLvbItem bean) {
        if (null != barrageView && null != context) {
            // The barrage item is built from this activity and the message by BarrageItemFactory.
            barrageView.addBarrage(new BarrageItemFactory(this, bean));
        }
    }

    /**
     * 显示弹窗
     *
     */
    public static void showUserDialog(LiveVideoPageActivity liveVideoPageActivity) {
        // Opens the gift panel with mode 1 for the current room's user id; selections are handled
        // by GiftSelectListener.
        GiftPanelDialog contactDialog = new GiftPanelDialog(liveVideoPageActivity.context, 1, liveVideoPageActivity.userId);
        contactDialog.giftListener = new GiftSelectListener(liveVideoPageActivity);
        contactDialog.show();
    }

    @Override
    public void onLiveStarted() {
        // Closes any open pay dialog and cancels its timer; onMuteToggled(true) also routes here.
        if (null != chargeDialog) {
            chargeDialog.dismiss();
            chargeDialog.cancelTimer();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean messageWrap) {
        if (null == roomDetail) {
            return;
        }
        // Code 1025 is a lucky-gift win. It is shown only when its lvbId equals the current room's
        // record id.
        if (messageWrap.getCode() == 1025) {
            ImLvbItem item = (ImLvbItem) messageWrap.getObj();
            if (roomDetail.lvbInfo.getRecordId() != (item.getLvbId())) return;
            ImageLoader.getInstance().load(context, luckyGiftImage, item.getGiftImg());
            ImageLoader.getInstance().loadCircle(context, luckyHeadImage, item.getUserImg());
            luckyNickText.setText(item.getUserName());
            luckyGoldText.setText("won " + item.getGold() + " coins");
            luckyRateText.setText(String.valueOf(item.getRate()));
            luckyLayout.setVisibility(View.VISIBLE);
            // The old hide task is removed, so each win restarts the 5-second window: wins at 0 s
            // and 3 s hide the banner at 8 s.
            if (null != luckyHideRunnable) {
                luckyLayout.removeCallbacks(luckyHideRunnable);
            }
            luckyHideRunnable = new HideLiveViewRunnable(this);
            luckyLayout.postDelayed(luckyHideRunnable, 5000L);
        }
    }


    @Override
    public void onShareReceived(ImLvbItem imBean) {
        // Playback stops first, then a preview or pay dialog follows according to the message's
        // charge type; other types leave playback off.
        liveAdapter.playing = false;
        liveAdapter.notifyDataSetChanged();
        if (imBean.getChargeType() == 1) {
            LogUtil.d(TAG, "当前是一次性收费直播");
            startPreview(imBean.getPreviewTime(), imBean.getChargePrice(), imBean.getChargeRecordId(), 1);
        } else if (imBean.getChargeType() == 2) {
            LogUtil.d(TAG, "当前是按时间收费直播");
            startPreview(imBean.getPreviewTime(), imBean.getChargePrice(), imBean.getChargeRecordId(), 2);
        }
    }

    @Override
    public void onLiveEnded() {
        if (null != chargeDialog) {
            chargeDialog.dismiss();
        }
        if (null == roomDetail) {
            return;
        }
        // Leaves the current room with leave type 2, the same call used by the notice dialog.
        presenter.enterLeave(roomDetail, 2, true);
    }

    @Override
    public void onGuardReceived(ImLvbItem imBean) {
        liveAdapter.playing = true;
        liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMuteToggled(boolean mute) {
        // true closes any pay dialog and turns playback on; false turns playback off, which every
        // pay-dialog path in startPreview uses.
        if (mute) {
            onLiveStarted();
        }
        liveAdapter.playing = mute;
        liveAdapter.notifyDataSetChanged();
    }



    @Override
    public void onNotEnoughGold() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.warning)).setMessage(getString(R.string.not_enough_gold)).setNegativeButton(getString(R.string.cancel_), (dialog, which) -> {
        });
        // The negative button does nothing beyond closing. The positive one opens the shared
        // recharge dialog and points it back at this activity.
        builder.setPositiveButton("ok", (dialog, which) -> {
            RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
            rechargeDialog.show();
            rechargeDialog.activity = LiveVideoPageActivity.this;
            StringBuilder sb = new StringBuilder();
            StringUtils.appendUserId(MyApplication.instance, sb, "", rechargeDialog);
        });
        builder.create().show();
    }

    @Override
    public void onFollowed() {
        // Hides the follow icon on the current page and posts a follow notice to the room chat.
        if (null != findCurrentView(R.id.iv_follow)) {
            findCurrentView(R.id.iv_follow).setVisibility(View.GONE);
        }
        isFollowed = true;
        if (null != presenter) {
            presenter.sendMessage("has followed the streamer", 0);
        }
    }

    @Override
    public void onReconnecting() {
        finish();
    }

    @Override
    public void liveManager(ImLvbItem imBean) {
        // Only messages addressed to this user's id are acted on; popup type 3 keeps the page open
        // and every other type closes it.
        if (imBean.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
            //当前消息不是自己的,不进行操作
            return;
        }
        if (imBean.getPopup_type() != 3) {
            finish();
        }
    }

    @Override
    public void onKicked() {
        ToastHelper.showShortToast(getString(R.string.live_finish_jump_next_live));
        if (null != liveAdapter) {
            liveAdapter.playing = false;
            liveAdapter.notifyDataSetChanged();
        }
        if (null != handler) {
            /** 5秒后处理下一个直播间 **/
            handler.postDelayed(this::onHostReady, 5000L);
        }
    }

    @Override
    public void onBanned() {
        if (null == liveAdapter) {
            return;
        }

        // roomDetail is read without a null check. chargeHandled is set before a preview starts,
        // so the free-room branch below stays off for this room until switchRoom resets it.
        if (roomDetail.lvbChargeInfo.chargeType == 1) {
            LogUtil.d(TAG, "当前是一次性收费直播");
            LiveRoomDetail.LvbChargeInfoBean lvbChargeInfo = roomDetail.lvbChargeInfo;
            if (lvbChargeInfo.hasPay == 0) {
                chargeHandled = true;
                // 此收费直播房 没有付费
                startPreview(lvbChargeInfo.previewTime, lvbChargeInfo.chargePrice, lvbChargeInfo.chargeRecordId, 1);
            } else {
                LogUtil.d(TAG, "当前付费直播已经付过费");
            }
        } else if (roomDetail.lvbChargeInfo.chargeType == 2) {
            LogUtil.d(TAG, "当前是按时间收费直播");
            chargeHandled = true;
            LiveRoomDetail.LvbChargeInfoBean lvbChargeInfo = roomDetail.lvbChargeInfo;
            startPreview(lvbChargeInfo.previewTime, lvbChargeInfo.chargePrice, lvbChargeInfo.chargeRecordId, 2);
        } else {
            // A free room plays unless a charge preview was already started for it since the last
            // switch.
            liveAdapter.playing = !chargeHandled;
            liveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRoomStream() {
        // Stops only the current room's stream and skips it when the detail or channel id is
        // missing.
        if (roomDetail != null) {
            LiveRoomDetail.LvbInfoBean lvbInfo = roomDetail.lvbInfo;
            if (lvbInfo != null && lvbInfo.channelId != null) {
                ZegoManager.getInstance().stopPlayingStream(roomDetail.lvbInfo.channelId);
            }
        }
    }

    @Override
    public void otherJoinLive(int type, ImLvbItem item) {
        // Only type 1 is handled, and only when the current page has a join bar.
        if (type == 1) {
            LinearLayout joinBar = findCurrentView(R.id.lin_join);
            if (joinBar == null) {
                return;
            }
            // Level 0 hides the level row; any other level shows its icon, its "LV." text and a
            // level-specific banner background.
            if (item.getGroup_custom_user_gold_level() == 0) {
                View levelView = findCurrentView(R.id.lin_joinLevel);
                if (levelView != null) {
                    levelView.setVisibility(View.GONE);
                }
            } else {
                ((ImageView) findCurrentView(R.id.iv_joinLevel))
                        .setImageResource(AppUtils.getLevelIcon(item.getGroup_custom_user_gold_level()));
                ((TextView) findCurrentView(R.id.tv_joinLevel))
                        .setText("LV." + item.getGroup_custom_user_gold_level());
            }
            TextView nickText = findCurrentView(R.id.tv_goLive);
            if (nickText == null) {
                return;
            }
            nickText.setText(item.getGroup_custom_usernick());
            int goldLevel = item.getGroup_custom_user_gold_level();
            if (goldLevel != 0) {
                ImageLoader.getInstance().loadBackground(context, joinBar,
                        MyApplication.instance.getConfig().getLevelBenefitParam().getPopImg(goldLevel));
            }
            joinBar.setVisibility(View.VISIBLE);
            // The bar fades from opaque to clear over 5 seconds; HideLayoutAnimatorListener
            // handles the end of the fade.
            ObjectAnimator animator = ObjectAnimator.ofFloat(joinBar, "alpha", 1.0F, 0.0F);
            animator.setDuration(5000L);
            animator.start();
            animator.addListener(new HideLayoutAnimatorListener(this, joinBar));
            boolean hasJoinView = joinView != null;
            // Joins with a ride image are queued on joinView; rideAnimator queues every join it
            // receives.
            if (!TextUtils.isEmpty(item.getCustom_rideImg()) & hasJoinView) {
                joinView.enqueue(item);
            }
            if (rideAnimator != null) {
                rideAnimator.enqueue(item);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static id and removes the animation listeners, so no queued effect restarts
        // after this instance is gone.
        currentUserId = 0;
        if (null != rideAnimator) {
            rideAnimator.view.removeAnimatorListener(rideAnimator);
            rideAnimator.view.cancelAnimation();
        }

        if (null != giftAnimator) {
            giftAnimator.view.removeAnimatorListener(giftAnimator);
            giftAnimator.view.cancelAnimation();
        }
        // Streams are stopped unless a relaunch cleared shouldRelease; in that case the flag is
        // restored for the next instance.
        if (shouldRelease) {
            ZegoManager.getInstance().stopAllPlayingStreams();
        } else {
            shouldRelease = true;
        }
        AgoraManager.getInstance().leaveChannel();
        if (roomDetail != null) {
            // Leaves the room with the last argument false, unlike the true passed by onLiveEnded,
            // and releases that room's stream.
            presenter.enterLeave(roomDetail, 2, false);
            ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
        }
        if (enterDisposable != null) enterDisposable.dispose();
        if (refreshDisposable != null) refreshDisposable.dispose();
        if (queueDisposable != null) queueDisposable.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (heartbeatDisposable != null) heartbeatDisposable.dispose();
        // Timers, the preview countdown and handler messages are all cancelled before
        // super.onDestroy.
        if (null != previewTimer) {
            previewTimer.cancel();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page closes only through the code's own finish paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始付费预览倒计时
     *
     */
    public final void startPreview(int previewTime, int chargePrice, int recordId, int chargeType) {
        LogUtil.d(TAG, "开始付费预览====" + previewTime);
        if (null == roomDetail) {
            finish();
            return;
        }
        if (null == roomDetail.lvbChargeInfo) {
            finish();
            return;
        }
        if (previewTime == 0) {
            LogUtil.d(TAG, "没有免费预览时长...");
            onMuteToggled(false);
            showChargeDialog(chargeType, chargePrice, recordId);
            return;
        }
        if (roomDetail.lvbChargeInfo.isPreView == 1) {
            LogUtil.d(TAG, "已经预览过当前主播...");
            onMuteToggled(false);
            showChargeDialog(chargeType, chargePrice, recordId);
            return;
        }
        liveAdapter.playing = true;
        liveAdapter.notifyDataSetChanged();
        // Ticks only log the remaining seconds; the paywall logic lives in onFinish.
        previewTimer = new CountDownTimer(previewTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (chargeType == 1) {
                    LogUtil.d(TAG, "一次性收费直播-免费预览倒计时====>" + (millisUntilFinished / 1000));
                } else {
                    LogUtil.d(TAG, "按时间收费直播-免费预览倒计时====>" + (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                LogUtil.d(TAG, "免费预览结束...");
                if (roomDetail != null) {
                    // Marks the preview as used, so a later startPreview for this detail goes
                    // straight to the pay dialog.
                    roomDetail.lvbChargeInfo.isPreView = 1;
                }
                onMuteToggled(false);
                showChargeDialog(chargeType, chargePrice, recordId);
            }
        };
        previewTimer.start();
        if (null != presenter) {
            // 上报已预览
            presenter.hasPreviewed(recordId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled timer never reaches onFinish, and onResume does not start it again.
        if (null != previewTimer) {
            previewTimer.cancel();
        }
    }


    /**
     * 显示付费弹窗
     *
     */
    public final void showChargeDialog(int chargeType, int chargePrice, int recordId) {
        String title;
        String content;
        // Type 1 uses the one-time-charge texts; any other type uses the per-time texts. The price
        // is formatted into the content string.
        if (chargeType == 1) {
            title = AppUtils.getString(R.string.one_time_charge_live);
            content = String.format(AppUtils.getString(R.string.one_time_charge_live_notify_content), chargePrice);
        } else {
            title = AppUtils.getString(R.string.current_toll_live_by_time);
            content = String.format(AppUtils.getString(R.string.toll_live_by_time_notify_content), chargePrice);
        }
        if (context == null) return;
        chargeDialog = new PayDialog(context, title + "\n" + content);
        chargeDialog.callback7 = new PayDialog.PayDialogCallback() {
            @Override
            public void onConfirm() {
                if (null == presenter) {
                    return;
                }
                if (null != previewTimer) {
                    previewTimer.cancel();
                }
                presenter.payTollLive(chargeType, recordId);
            }

            @Override
            public void cancel() {
                if (LiveUiUtil.isActivityGone(LiveVideoPageActivity.this)) {
                    return;
                }
                if (null != chargeDialog) {
                    chargeDialog.dismiss();
                }
                if (null != previewTimer) {
                    previewTimer.cancel();
                }
                // Declining on the last room closes the page. Otherwise the pager moves to the
                // next room, whose page-change callback then runs switchRoom; giftLayoutReady is
                // cleared until that switch sets it again.
                if (currentPosition >= liveList.size() - 1) {
                    finish();
                } else {
                    giftLayoutReady = false;
                    viewPager.setCurrentItem(currentPosition + 1);
                }
            }
        };
        // Showing can throw once the window is no longer usable; such a failure is only logged.
        try {
            chargeDialog.show();
        } catch (Exception e) {
            LogUtil.d("showDialog", "弹出dialog异常");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
