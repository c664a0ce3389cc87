/*
 * Runs the viewer side of one live room shown inside a vertical pager: it builds the room's views,
 * asks the presenter for the room detail, and reacts to the room events the presenter pushes back
 * through the LiveAudienceCallback methods. initParams must run first, because it binds every view
 * and reads the LiveList2Bean from the arguments; loadData and onVisible then call enterRoom, and
 * onRoomDetailReady fills the page and creates the chat adapter and GiftControl that later events
 * need. Paid rooms go through startPreviewCountdown and then showPayDialog. Each exit path
 * releases or stops the stream through ZegoManager, tells the presenter with
 * enterLeave(roomDetail, 2, ...) and finishes LivePageV2Activity through onReconnecting. The Rx
 * timers, the preview timer and the gift Timer are shared across methods, and releaseResources and
 * cancelTimers stop them when the page is hidden or destroyed.
 */
package com.gartevia.show.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.ui.setting.TaskActivity;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.gartevia.show.view.BarrageView;
import com.gartevia.show.view.LoveAnimator;
import com.gartevia.show.view.VerticalViewPager;

import app.common.helper.util.StringUtils;
import app.view.LiveAudienceCallback;
import app.dialog.RechargeDialog;
import app.dialog.FollowDialog;
import app.dialog.PayDialog;
import app.dialog.ConfirmCancelCallback;
import app.dialog.LiveUserCardDialog;
import app.dialog.MessageDialog;
import app.dialog.GiftDialog;
import app.dialog.GiftPanelDialog;
import app.dialog.RankListDialog;
import app.dialog.ShareDialog;
import app.zego.CallManager;
import app.zego.AgoraManager;
import app.zego.ZegoManager;
import app.chat.GiftPopupWindow;
import app.chat.ZegoLikeUploadTask;
import app.chat.WatchOneMinuteFlagTask;
import app.chat.VideoLiveMessageHandler;
import app.chat.GiftMessageAppendTask;
import app.chat.IgnoreLongConsumer;
import app.chat.LikeProgressHideRunnable;
import app.chat.HideCountdownRunnable;
import app.chat.IgnoreTickConsumer;
import app.chat.ZegoChatSendCallback;
import app.chat.FragmentAnimationListener;
import app.chat.ViewListPagerAdapter;
import app.chat.ChatMessageConsumer;
import app.chat.ZegoCountdownMapper;
import app.chat.NoopConsumer;
import app.chat.ZegoCountdownRunnable;
import app.chat.LiveMessageAdapter;
import app.chat.HideCoverRunnable;
import app.adapter.WeekRankAdapter;
import app.util.ToastHelper;
import app.util.RideEffectPlayer;
import app.util.ImageLoader;
import app.util.SpUtil;
import app.util.ActivityStack;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

/**
 * Acts as the presenter's LiveAudienceCallback, as the click listener for every button (all routed
 * through onClick), and as the GiftSendListener that receives the gift picked in GiftPopupWindow.
 */
public class VideoLiveZegoFragment extends BaseViewPagerFragment<VideoLiveZegoPresenter> implements LiveAudienceCallback, View.OnClickListener
        , GiftPopupWindow.GiftSendListener {
    public static final int DEFAULT_POSITION = 0;
    public String logTag = getClass().getSimpleName();
    /**
     * Two-page pager built in initParams; it is hidden whenever the room becomes visible, hidden
     * or kicked.
     */
    public ViewPager viewPager;
    /**
     * Created in initParams, added to the frameLive container, and handed to the presenter by
     * enterRoom.
     */
    public TextureView videoTextureView;
    public LottieAnimationView lottieLikeView;

    public Animation joinAnimation;
    public ImageView headImg, closeBtn, rechargeBtn, sendBtn, followBtn;
    public LottieAnimationView giftBtn;
    public TextView nickText, sendGiftView, peopleNumText, goLiveText;
    public RelativeLayout roomContainer;
    public RecyclerView chatRecycler, rankRecycler;
    public LiveMessageAdapter chatAdapter;
    /**
     * Holds only the latest message; onChatReceived replaces it on each call before adding its
     * content to the adapter.
     */
    public List<ImLvbItem> chatItems = new ArrayList<>();
    public ImageView coverImg;
    public ImageView bgImg;
    public BarrageView barrageView;
    public ImageView liveVideoImg;

    public TextView likeNumText;
    public ImageView likeImg, rankNoDataImg;
    public TextView likeNickText;
    public ProgressBar likeProgress;
    public LoveAnimator loveAnimator;
    /**
     * The quick-send countdown Timer and its task; startGiftTimer creates both and cancelTimers
     * stops both.
     */
    public Timer giftTimer;
    public TimerTask giftTimerTask;
    /**
     * Set by onGiftSent; the quick-send touch handler in initParams reads its price and id, so it
     * must be set before that button is pressed.
     */
    public GiftBeanV2 selectedGift;
    public LinearLayout likeLayout, taskLayout, likeCompleteLayout, giftParent;
    /**
     * Double taps counted toward the 50-tap like round; it resets to 0 when a round completes or
     * in releaseResources.
     */
    public int likeProgressValue;
    public TextView taskTitle, taskProgressText, taskExpText;
    /**
     * Stays true until onRoomDetailReady runs; until then, setUserVisibleHint ignores hide events.
     */
    public boolean isFirstBind = true;
    /**
     * heartExpireTime and heartSentCount limit the automatic "heart has been sent" chat message to
     * 3 per fragment instance and to one per 60 seconds.
     */
    public long heartExpireTime = 0;
    public int heartSentCount = 0;
    /**
     * Set from roomDetail.isLvbManager and overwritten by onPageChanged; passed to
     * LiveUserCardDialog when the anchor's head is tapped.
     */
    public int managerFlag = 0;

    public LiveList2Bean liveListBean;
    public LiveRoomDetail roomDetail;
    /**
     * Stays 0 until the room detail arrives; the live_video click does nothing while it is 0.
     */
    public int ownerUserId;
    public GiftControl giftControl;
    /**
     * The most recent dialog from showPayDialog; onLiveStarted and onLiveEnded dismiss it.
     */
    public PayDialog payDialog;

    /**
     * Re-enables vertical paging, gives the presenter the render view, then requests the room
     * detail for this list entry.
     */
    public final void enterRoom(LiveList2Bean bean) {
        VerticalViewPager.setScroll(true);
        presenter.setContainer(videoTextureView);
        presenter.getRoomDetail(bean, false);
    }

    @Override
    public void onChatReceived(ImLvbItem item) {
        // Messages that arrive before onRoomDetailReady creates the adapter are dropped.
        if (chatAdapter == null) {
            return;
        }
        // Appends the one-item list to the adapter, redraws the whole list, and scrolls to the
        // last position so the newest message stays in view.
        chatItems = new ArrayList<>();
        chatItems.add(item);
        chatAdapter.messages.addAll(chatItems);
        chatAdapter.notifyDataSetChanged();
        chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onLiveStarted() {
        // Dismisses any pending pay dialog and stops its timer; onMuteToggled(true) also calls
        // this.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog.cancelTimer();
        }
    }

    @Override
    public void onRankListLoaded(List<LiveRankBean> beans) {
        // For a null or empty list, the placeholder image is shown instead; its click also opens
        // the gift panel.
        if (beans == null || beans.isEmpty()) {
            rankNoDataImg.setVisibility(View.VISIBLE);
            rankRecycler.setVisibility(View.GONE);
        } else {
            rankRecycler.setVisibility(View.VISIBLE);
            rankNoDataImg.setVisibility(View.GONE);
            // The layout manager and adapter are rebuilt each time a rank list arrives.
            rankRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            final WeekRankAdapter adapter = new WeekRankAdapter(beans);

            rankRecycler.setAdapter(adapter);
            // Any press on the rank strip opens the gift panel, and returning true for ACTION_DOWN
            // keeps the RecyclerView from handling that press itself.
            rankRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showGiftDialog();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onPageChanged(int position) {
        // The page index replaces the manager flag that is later passed to LiveUserCardDialog.
        managerFlag = position;
    }

    @Override
    public void onPkScoreUpdated(int totalProgress, int taskProgress, int type, int taskExp) {
        // Shows progress over total, e.g. taskProgress 3 and totalProgress 10 give "3/10". Type 1
        // shows Like, 2 shows Video Time, and 3 or any other type shows Gift.
        taskProgressText.setText(taskProgress + "/" + totalProgress);
        taskExpText.setText(taskExp + "");
        if (type == 1) {
            taskTitle.setText("Like");
        } else if (type == 3) {
            taskTitle.setText("Gift");
        } else if (type == 2) {
            taskTitle.setText("Video Time");
        }else {
            taskTitle.setText("Gift");
        }
        // Type 5 hides the task strip with INVISIBLE, so it keeps its space; its title is still
        // set to Gift above.
        if (type == 5) {
            taskLayout.setVisibility(View.INVISIBLE);
        }else {
            taskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAudienceCountChanged(int count) {
        // Guards against counts that arrive before initParams binds the view.
        if (peopleNumText == null) return;
        peopleNumText.setText(String.valueOf(count));
    }

    @Override
    public void onEnterRoomResult(String message, int code) {
        // Code 1 repeats the charge logic of onRoomDetailReady, so roomDetail must already be set.
        // A one-time charge (type 1) starts a preview only when hasPay is 0; a time-based charge
        // (type 2) always starts one.
        if (code == 1) {
            if (roomDetail.lvbChargeInfo.chargeType == 1) {
                Log.d(logTag, "当前是一次性收费直播");
                if (roomDetail.lvbChargeInfo.hasPay == 0) {
                    startPreviewCountdown(roomDetail.lvbChargeInfo.previewTime, roomDetail.lvbChargeInfo.chargePrice, roomDetail.lvbChargeInfo.chargeRecordId, 1);
                } else {
                    Log.d(logTag, "当前付费直播已经付过费");
                }
            } else if (roomDetail.lvbChargeInfo.chargeType == 2) {
                Log.d(logTag, "当前是按时间收费直播");
                startPreviewCountdown(roomDetail.lvbChargeInfo.previewTime, roomDetail.lvbChargeInfo.chargePrice, roomDetail.lvbChargeInfo.chargeRecordId, 2);
            }
        } else {
            // Any other code shows the message, and its Close button leaves the room.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.warning)).setMessage(message)
                    .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.enterLeave(roomDetail, 2, true);
                        }
                    });
            builder.create().show();
        }
    }

    @Override
    public void onStopPlaying() {
        // Each link is checked because this can run before the room detail is loaded.
        if (roomDetail != null && roomDetail.lvbInfo != null && roomDetail.lvbInfo.channelId != null) {
            ZegoManager.getInstance().stopPlayingStream(roomDetail.lvbInfo.channelId);
        }
    }

    @Override
    public void onKicked() {

        // Shows the background image over the room and hides the pager, then posts EventBusBean
        // code 1011 to the default EventBus for its subscribers.
        if (bgImg != null) {
            bgImg.setVisibility(View.VISIBLE);
        }

        if (viewPager != null) {
            viewPager.setVisibility(View.GONE);
        }
        EventBusBean busBean = new EventBusBean("滑动直播间中收到直播间关播消息", 1011);

        org.greenrobot.eventbus.EventBus.getDefault().post(busBean);
    }

    @Override
    public void onBanned() {
        // HideCoverRunnable runs on the UI thread; getActivity() must be non-null at this point.
        getActivity().runOnUiThread(new HideCoverRunnable(this));
    }

    @Override
    public void liveManager(ImLvbItem item) {

        // Manager messages aimed at another user id are ignored.
        if (item.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
            //不管
            return;
        }

        String popupText = item.getPopup_text_en();
        ToastHelper.show(popupText);

        // Popup type 3 only shows the toast. Any other type releases the stream, sends the leave
        // call and finishes the live activity.
        if (item.getPopup_type() != 3) {

            ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);

            presenter.enterLeave(roomDetail, 2, true);

            onReconnecting();
        }

    }

    @Override
    public void onRoomClosed() {


        // The activity is finished first; the stream release and leave call run only when both
        // detail and presenter exist.
        onReconnecting();
        if (roomDetail != null && presenter != null) {

            ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
            presenter.enterLeave(roomDetail, 2, true);
        }
    }

    @Override
    public void bulletContent(final ImLvbItem item) {
        // The barrage item is built lazily by the factory from the image, nick and text of the
        // message.
        if (barrageView != null && context != null) {

            barrageView.addBarrage(new BarrageView.ViewFactory() {
                @Override
                public View createView(Context context) {
                    return barrageView.createItemView(
                            item.getGroup_custom_userImg(),
                            item.getGroup_custom_usernick(),
                            item.getBullet_screen_text()
                    );
                }
            });
        }
    }

    @Override
    public void onGiftReceived(ImLvbItem item) {
        // Gifts that arrive before onRoomDetailReady creates GiftControl are dropped. Numeric ids
        // become strings through "" + and the send time is the current clock.
        if (giftControl != null) {
            GiftModel giftModel = new GiftModel();
            giftModel.setGiftId("" + item.getGift_custom_id()).setGiftName(item.getGift_custom_name_en())
                    .setGiftCount(item.getGift_custom_count()).setGiftPic(item.getGift_custom_image())
                    .setSendUserId("" + item.getGroup_custom_userid()).setSendUserName(item.getGroup_custom_usernick())
                    .setSendUserPic(item.getGroup_custom_userImg()).setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(true);
            giftControl.loadGift(giftModel);
        }
    }

    @Override
    public void onChargeModeChanged(ImLvbItem item) {
        // Hides the video call entry while a charge applies. Unlike the room-detail path, type 1
        // here starts a preview without checking hasPay.
        if (liveVideoImg != null) {
            liveVideoImg.setVisibility(View.GONE);
        }
        if (item.getChargeType() == 1) {
            Log.d(logTag, "当前是一次性收费直播");
            startPreviewCountdown(item.getPreviewTime(), item.getChargePrice(), item.getChargeRecordId(), 1);
        } else if (item.getChargeType() == 2) {
            Log.d(logTag, "当前是按时间收费直播");
            startPreviewCountdown(item.getPreviewTime(), item.getChargePrice(), item.getChargeRecordId(), 2);
        }
    }

    @Override
    public void onLiveEnded() {
        // Only dismisses the dialog (onLiveStarted also cancels its timer), then leaves the room;
        // roomDetail is passed as is.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        presenter.enterLeave(roomDetail, 2, true);
    }

    @Override
    public void showVideoCallEntry(ImLvbItem item) {
        if (liveVideoImg == null) {
            return;
        }
        liveVideoImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMuteToggled(boolean muted) {
        // true treats the live as unlocked: it closes the pay dialog and removes the cover. false
        // puts the cover back over the video, which startPreviewCountdown does before it shows the
        // pay dialog.
        if (muted) {
            onLiveStarted();
            coverImg.setVisibility(View.GONE);
        } else {
            coverImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRoomDetailReady(LiveRoomDetail roomDetail, ViewGroup giftContainer) {
        // Clearing isFirstBind lets setUserVisibleHint react to later hide events.
        isFirstBind = false;
        this.roomDetail = roomDetail;
        // Loads the background from the detail only when the list entry had no image; otherwise
        // initParams already loaded it.
        if (TextUtils.isEmpty(liveListBean.getImgUrl())) {
            ImageLoader.getInstance().loadImage(context, bgImg, roomDetail.lvbInfo.imgUrl);
        }

        // The manager flag and anchor id must be set here before the head click and the live_video
        // click can use them.
        managerFlag = roomDetail.isLvbManager;
        ownerUserId = this.roomDetail.lvbInfo.userId;

        // The chat adapter exists only from this point on; onChatReceived drops messages before
        // it.
        chatRecycler.setLayoutManager(new LinearLayoutManager(context));
        chatAdapter = new LiveMessageAdapter(context, roomDetail.lvbInfo.userId);
        chatRecycler.setAdapter(chatAdapter);

        // Prefixes the count with a space, e.g. peopleNum 25 shows as " 25".
        peopleNumText.setText(StringUtils.newBuilder(" ").append(roomDetail.lvbInfo.peopleNum).append("").toString());
        ImageLoader.getInstance().loadImage(context, coverImg, roomDetail.lvbInfo.imgUrl);

        ImageLoader.getInstance().loadAvatar(context, headImg, roomDetail.lvbInfo.getUserInfo().getHeadImg());
        nickText.setText(roomDetail.lvbInfo.userInfo.nick);
        // isWatch 1 means the anchor is already followed, so the follow button is hidden; the
        // follow click acts only on isWatch 2.
        if (roomDetail.isWatch == 1) {
            isFollowed = true;
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
        }

        // GiftControl draws incoming gift animations into giftParent; onGiftReceived needs this
        // instance.
        giftControl = new GiftControl(context);
        giftControl.setGiftLayout(giftParent, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());

        // One-shot timer of roomTimeoutMs (60,000 ms) that runs WatchOneMinuteFlagTask on
        // completion; releaseResources disposes it if the viewer leaves sooner.
        roomTimeoutDisposable = Observable.timer(roomTimeoutMs, TimeUnit.MILLISECONDS)
                .subscribe(IgnoreLongConsumer.INSTANCE, Throwable::printStackTrace, new WatchOneMinuteFlagTask(this));
        // Chat item clicks go to VideoLiveMessageHandler, which is bound to this room detail.
        chatAdapter.setOnItemClickListener(new VideoLiveMessageHandler(this,roomDetail));
        // A one-time charge previews only when unpaid, and in both cases hides the video call
        // entry and returns. A time-based charge always previews. Any other charge type leaves
        // liveVideoImg as it was.
        if (roomDetail.lvbChargeInfo.chargeType == 1) {
            Log.d(logTag, "当前是一次性收费直播");

            if (roomDetail.lvbChargeInfo.hasPay == 0) {
                startPreviewCountdown(roomDetail.lvbChargeInfo.previewTime, roomDetail.lvbChargeInfo.chargePrice, roomDetail.lvbChargeInfo.chargeRecordId, 1);
            } else {
                Log.d(logTag, "当前付费直播已经付过费");
            }
            if (liveVideoImg == null){
                return;
            }

            liveVideoImg.setVisibility(View.GONE);
            return;
        }else if (roomDetail.lvbChargeInfo.chargeType == 2) {
            Log.d(logTag, "当前是按时间收费直播");
            startPreviewCountdown(roomDetail.lvbChargeInfo.previewTime, roomDetail.lvbChargeInfo.chargePrice, roomDetail.lvbChargeInfo.chargeRecordId, 2);
            if (liveVideoImg == null){
                return;
            }
            liveVideoImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        // Re-enters the room and starts the call engine each time the page becomes visible, the
        // same as loadData, and keeps the pager hidden.
        if (presenter != null) {
            enterRoom(liveListBean);
            presenter.initAgora(context);


            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInvisible() {
        // Stops timers and uploads pending likes first, then stops playback by channel id; a
        // loaded detail is assumed to have lvbInfo.
        releaseResources();
        if (viewPager != null) {
            viewPager.setVisibility(View.GONE);
        }
        if (roomDetail != null) {
            ZegoManager.getInstance().stopPlayingStream(roomDetail.lvbInfo.channelId);
        }

    }

    public final void showGiftDialog() {
        // Opens the gift panel in mode 1 for the anchor of this list entry; choosing a gift opens
        // a confirm dialog.
        GiftPanelDialog giftPanelDlg = new GiftPanelDialog(context, 1, liveListBean.getUserId());
        giftPanelDlg.giftListener = new GiftPanelDialog.GiftPanelListener() {
            @Override
            public void onGiftSelected(final GiftBeanV2 giftBean, final int giftCount) {
                //礼物对话框
                final GiftDialog giftDialog = new GiftDialog(context, giftBean, roomDetail.lvbInfo.userInfo.getHeadImg(), new GiftDialog.GiftDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The presenter is checked again because the confirm comes later from the
                        // dialog.
                        if (presenter != null) {
                            presenter.sendGift(liveListBean.getUserId(), giftBean.giftPrice, giftBean.giftId, giftCount);
                        }
                    }
                }, giftCount);
                giftDialog.show();
            }
        };
        giftPanelDlg.show();
    }

    /**
     * Three outcomes. If there is no preview time, or isPreView is 1, the cover goes on and the
     * pay dialog opens at once. Otherwise a countdown of previewTime seconds ticks each second,
     * e.g. 30 gives 30,000 ms, and when it finishes the cover goes on and the pay dialog opens.
     * The presenter is told the preview was used when the countdown starts, not when it ends.
     */
    public final void startPreviewCountdown(final int previewTime, final int chargePrice, final int chargeRecordId, final int chargeType) {
        Log.d(logTag, "开始付费预览");
        if (previewTime == 0) {
            Log.d(logTag, "没有免费预览时长...");
            onMuteToggled(false);
            showPayDialog(chargeType, chargePrice, chargeRecordId);
            return;
        }
        // Reads roomDetail without a null check, so this branch needs the detail loaded.
        if (roomDetail.lvbChargeInfo.isPreView == 1) {
            Log.d(logTag, "已经预览过当前主播...");
            onMuteToggled(false);
            showPayDialog(chargeType, chargePrice, chargeRecordId);
            return;
        }
        previewTimer = new CountDownTimer(previewTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks only log the remaining seconds; nothing on screen changes during the
                // preview.
                if (chargeType == 1) {
                    Log.d(logTag, StringUtils.newBuilder("一次性收费直播-免费预览倒计时====>").append(millisUntilFinished / 1000).toString());
                } else {
                    Log.d(logTag, StringUtils.newBuilder("按时间收费直播-免费预览倒计时====>").append(millisUntilFinished / 1000).toString());
                }
            }

            @Override
            public void onFinish() {
                Log.d(logTag, "免费预览结束...");
                if (roomDetail != null) {
                    // Marks the preview as used so later calls in this room skip straight to the
                    // pay dialog.
                    roomDetail.lvbChargeInfo.isPreView = 1;
                }
                onMuteToggled(false);
                showPayDialog(chargeType, chargePrice, chargeRecordId);
            }
        };
        previewTimer.start();
        if (presenter != null) {
            presenter.hasPreviewed(chargeRecordId);
        }

    }

    /**
     * isFollowed is set from the room detail or onFollowed. When needsFollowPrompt is true, the
     * close button loads the live list if already followed and otherwise asks the viewer to follow
     * first.
     */
    public boolean isFollowed = false;
    public boolean needsFollowPrompt = false;

    @Override
    public void onFollowed() {
        // The flag is updated only once the view is bound.
        if (followBtn != null) {
            isFollowed = true;
            followBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Stops the pending work before the page goes away: the Rx timers, the preview countdown, the
     * like counts and the presenter's own subscriptions. Each step checks for null or zero first,
     * so calling it from onInvisible and again from onDestroy repeats nothing.
     */
    public final void releaseResources() {
        if (likeProgressDisposable != null) {
            likeProgressDisposable.dispose();
        }
        if (likeDisposable != null) {
            likeDisposable.dispose();
        }
        if (roomTimeoutDisposable != null) {
            roomTimeoutDisposable.dispose();
        }
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        if (previewTimer != null) {
            previewTimer.cancel();
        }
        // Uploads the taps not yet sent, e.g. 7 taps give liveLikeNum(7), then zeroes the count so
        // a second call does not send them again.
        if (presenter != null && likeCount != 0) {
            presenter.liveLikeNum(likeCount);
            likeCount = 0;
        }
        // Resets the like round and removes any pending hide runnable so the completion banner
        // cannot reappear later.
        if (likeProgressValue != 0) {
            likeProgressValue = 0;
            likeProgress.setProgress(0);
            likeCompleteLayout.removeCallbacks(likeHideRunnable);
            likeCompleteLayout.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
        }

        if (presenter != null) {
            presenter.clearDisposable();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_live;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        // The background, pager, room container and video frame come from the fragment root; the
        // other views come from the inflated live page.
        bgImg = rootView.findViewById(R.id.iv_bg);
        viewPager = rootView.findViewById(R.id.viewPager);
        // Page 0 is an empty layout and page 1 the live page; the pager opens on page 1.
        View emptyPage = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        View livePage = LayoutInflater.from(context).inflate(R.layout.layout_live_video_zego, null, false);

        ArrayList<View> views = new ArrayList<>();
        views.add(emptyPage);
        views.add(livePage);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);

        RelativeLayout joinLayout = livePage.findViewById(R.id.rl_join);
        ImageView reidImg = livePage.findViewById(R.id.iv_reidImg);
        ImageView joinHeadImg = livePage.findViewById(R.id.iv_joinHeadImg);
        TextView joinNickText = livePage.findViewById(R.id.tv_joinNick);
        lottieLikeView = livePage.findViewById(R.id.lottie_json);
        rankNoDataImg = livePage.findViewById(R.id.iv_rankNoData);
        rankRecycler = livePage.findViewById(R.id.rv_rank);
        taskExpText = livePage.findViewById(R.id.tv_taskExp);
        taskLayout = livePage.findViewById(R.id.lin_task);
        taskTitle = livePage.findViewById(R.id.tv_taskTitle);
        taskProgressText = livePage.findViewById(R.id.tv_task);
        goLiveText = livePage.findViewById(R.id.tv_goLive);
        likeNickText = livePage.findViewById(R.id.tv_likeNick);
        likeImg = livePage.findViewById(R.id.iv_likeImg);
        likeLayout = livePage.findViewById(R.id.lin_like);
        likeNumText = livePage.findViewById(R.id.tv_likeNum);
        likeProgress = livePage.findViewById(R.id.like_progress);
        loveAnimator = livePage.findViewById(R.id.love_animator);

        RelativeLayout chatLayout = livePage.findViewById(R.id.rl_live_info);
        headImg = livePage.findViewById(R.id.iv_head);
        barrageView = livePage.findViewById(R.id.barrageview);
        closeBtn = livePage.findViewById(R.id.iv_close);
        giftBtn = livePage.findViewById(R.id.iv_gift);
        rechargeBtn = livePage.findViewById(R.id.iv_recharge);
        sendBtn = livePage.findViewById(R.id.iv_send);
        nickText = livePage.findViewById(R.id.tv_nick);
        likeCompleteLayout = livePage.findViewById(R.id.lin_likeComplete);
        peopleNumText = livePage.findViewById(R.id.tv_people_num);
        followBtn = livePage.findViewById(R.id.iv_follow);
        roomContainer = rootView.findViewById(R.id.room_container);


        giftParent = livePage.findViewById(R.id.ll_gift_parent);
        coverImg = livePage.findViewById(R.id.iv_cover);

        chatRecycler = livePage.findViewById(R.id.rlv_chat);
        liveVideoImg = livePage.findViewById(R.id.live_video);

        FrameLayout container = rootView.findViewById(R.id.container);
        sendGiftView = livePage.findViewById(R.id.tv_sendGift);


        FrameLayout frameLayout = rootView.findViewById(R.id.frameLive);
        // The video view is created in code and placed in frameLive; this is the view enterRoom
        // gives the presenter.
        videoTextureView = new TextureView(context);
        frameLayout.addView(videoTextureView);
        livePage.findViewById(R.id.iv_share).setOnClickListener(this);

        headImg.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        taskProgressText.setOnClickListener(this);
        followBtn.setOnClickListener(this);
        liveVideoImg.setOnClickListener(this);
        rankNoDataImg.setOnClickListener(this);


        livePage.findViewById(R.id.rl_message).setOnClickListener(this);
        // A press cancels the running countdown, sends selectedGift again through the
        // three-argument sendGift, then restarts the 11-second countdown. selectedGift must
        // already be set by onGiftSent.
        sendGiftView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelTimers();
                    presenter.sendGift(liveListBean.getUserId(), selectedGift.giftPrice, selectedGift.giftId);
                    startGiftTimer();
                    return true;
                }
                return false;
            }
        });


        loveAnimator.setOnDoubleClickListener(new LoveAnimator.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                //普通点赞上传和升级进度上传
                long time = System.currentTimeMillis() / 1000;
                // Each tap adds to likeCount and restarts a likeIntervalMs (500 ms) timer, so
                // ZegoLikeUploadTask runs only 500 ms after the last tap of a burst.
                likeCount++;
                if (likeDisposable != null) {
                    likeDisposable.dispose();
                }

                //延时发送点赞
                likeDisposable = Observable.timer(likeIntervalMs, TimeUnit.MILLISECONDS)
                        .subscribe(IgnoreTickConsumer.INSTANCE, Throwable::printStackTrace, new ZegoLikeUploadTask(VideoLiveZegoFragment.this));

                // A like round counts only when more than 180 seconds have passed since the last
                // saved completion time, in seconds; the default of 0 makes the first round always
                // count.
                if (time - ((Long) SpUtil.get("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", 0L)) > 180) {
                    //超过3分钟
                    likeProgressValue++;
                    likeLayout.setVisibility(View.VISIBLE);
                    likeProgress.setProgress(likeProgressValue);
                    likeNumText.setText(likeProgressValue + "");

                    // At 50 taps it saves the completion time, swaps the progress strip for the
                    // complete banner, resets the bar and hides the banner after 3000 ms.
                    // likeHideRunnable is kept so releaseResources can cancel it.
                    if (likeProgressValue >= 50) {
                        if (likeProgressDisposable != null) {
                            likeProgressDisposable.dispose();
                        }
                        SpUtil.put("SAVE_LIVE_LIKE_PROGRESS_LAST_TIME", System.currentTimeMillis() / 1000);
                        likeCompleteLayout.setVisibility(View.VISIBLE);
                        likeLayout.setVisibility(View.GONE);
                        likeProgress.setProgress(0);
                        likeNumText.setText(0 + "");
                        likeHideRunnable = new HideCountdownRunnable(VideoLiveZegoFragment.this);
                        likeCompleteLayout.postDelayed(likeHideRunnable, 3000);

                    } else {
                        // Below 50, each tap restarts a likeRetryDelayMs (2000 ms) timer, so
                        // LikeProgressHideRunnable runs only after a 2 s pause in tapping.
                        if (likeProgressDisposable != null) {
                            likeProgressDisposable.dispose();
                        }

                        likeProgressDisposable = Observable.timer(likeRetryDelayMs, TimeUnit.MILLISECONDS).subscribe(NoopConsumer.INSTANCE
                                , Throwable::printStackTrace, new LikeProgressHideRunnable(VideoLiveZegoFragment.this));
                    }
                }



                //发送礼物的控件消失
                sendGiftView.clearAnimation();
                // A double tap also hides the quick-send button and stops its countdown.
                sendGiftView.setVisibility(View.INVISIBLE);
                cancelTimers();
                // Sends the heart message at most 3 times. The first one goes out at once; later
                // ones go out only after the 60 s expiry, e.g. taps at 0 s, 30 s and 61 s send at
                // 0 s and 61 s.
                if (heartSentCount >= 3) {
                    return;
                }
                if (heartExpireTime == 0) {
                    presenter.sendMessage("heart has been sent", 0);
                    heartSentCount++;
                    // heartExpireTime is 0 here, so += sets it to now plus 60 s.
                    heartExpireTime += (System.currentTimeMillis() + 1000 * 60);
                } else {
                    if (System.currentTimeMillis() > heartExpireTime) {
                        heartSentCount++;
                        presenter.sendMessage("heart has been sent", 0);
                        heartExpireTime = (System.currentTimeMillis() + 1000 * 60);
                    }
                }

            }
        });
        // The "data" argument must hold a LiveList2Bean; its image is used as the background right
        // away, and onRoomDetailReady falls back to the detail image when it is empty.
        liveListBean = (LiveList2Bean) getArguments().getSerializable("data");
        String bgImgUrl = liveListBean.getImgUrl();
        if (!TextUtils.isEmpty(bgImgUrl)) {
            ImageLoader.getInstance().loadImage(context, bgImg, bgImgUrl);
        }


        // The like strip shows the current user's nick with an @ prefix and their avatar.
        likeNickText.setText(StringUtils.newBuilder("@").append(MyApplication.instance.getUserDataBean().getNick()).toString());
        ImageLoader.getInstance().loadAvatar(context, likeImg, MyApplication.instance.getUserData().getUserData().getHeadImg());

        // Plays the entry effects that otherJoinLive enqueues on the lottie view.
        lottieHelper = new RideEffectPlayer(context, lottieLikeView);
    }

    @Override
    public void loadData() {
        // First entry into the room; onVisible repeats the same two calls later.
        if (presenter != null) {
            enterRoom(liveListBean);
            presenter.initAgora(context);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once views are bound and a room detail has loaded. Becoming hidden puts the
        // background back and calls stopEmq; becoming visible does nothing here.
        if (bgImg != null) {
            if (!isFirstBind) {
                if (!isVisibleToUser) {
                    bgImg.setVisibility(View.VISIBLE);
                    if (presenter != null) {
                        presenter.stopEmq();
                    }
                }
            }
        }
    }

    public final void hideKeyboard() {
        // sendBtn only supplies a window token for this window; without an activity or bound view
        // there is no keyboard to hide.
        if (getActivity() == null || sendBtn == null) {
            return;
        }
        //隐藏软键盘
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(sendBtn.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onLiveListLoaded(List<LiveList2Bean> beans) {
        // Shows the live list. Closing it leaves like the close button does; selecting an entry
        // leaves this room and opens the chosen anchor's room.
        new RankListDialog(context, beans, new RankListDialog.RankListCallback() {
            @Override
            public void onClose() {
                onReconnecting();
                if (roomDetail != null && presenter != null) {

                    ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                    presenter.enterLeave(roomDetail, 2, true);
                }
            }

            @Override
            public void onSelect(final LiveList2Bean liveList2Bean) {

                if (roomDetail != null && presenter != null) {
                    // Set before onReconnecting finishes LivePageV2Activity.
                    LivePageV2Activity.releaseOnDestroy = false;

                    ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                    onReconnecting();
                    // The last argument is false here, unlike every other leave call in this
                    // class.
                    presenter.enterLeave(roomDetail, 2, false);
                    // Opens the new room with a JSON list of one type-1 entry that holds only the
                    // selected user id.
                    LiveList2Bean bean = new LiveList2Bean();
                    bean.setType(1);
                    bean.setUserId(liveList2Bean.getUserId());

                    List<LiveList2Bean> beans = new ArrayList<>();
                    beans.add(bean);
                    Gson gs = new Gson();
                    String v = gs.toJson(beans);
                    LiveVideoPageActivity.launch(context, v, 0, 1, false);
                }
            }
        }).show();
    }

    /**
     * Checked to decide whether to clear a join banner animation that may still be running.
     */
    public boolean joinAnimRunning = false;
    @Override
    public void otherJoinLive(int type, ImLvbItem item) {
        // Only type 1 is handled. A fresh alpha animation is loaded for each join, with the text
        // "<nick> has entered the room", and the item is queued for its entry effect.
        if (type == 1) {
            String nick = item.getGroup_custom_usernick();
            if (joinAnimRunning)
            {
                if (joinAnimation != null) {
                    goLiveText.clearAnimation();
                }
            }
            goLiveText.setVisibility(View.VISIBLE);
            joinAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_anim);
            joinAnimation.setAnimationListener(new FragmentAnimationListener(this));
            goLiveText.setText(nick + " has entered the room");
            goLiveText.startAnimation(joinAnimation);

            lottieHelper.enqueue(item);
        }
    }


    @Override
    public void onGiftSent(GiftBeanV2 giftModel) {
        // Keeps the chosen gift for quick resend; with a presenter, it restarts the countdown,
        // pops in the send button and reloads the task progress.
        selectedGift = giftModel;
        if (presenter != null) {
            cancelTimers();
            startGiftTimer();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_gift_anim);
            sendGiftView.setVisibility(View.VISIBLE);
            sendGiftView.startAnimation(animation);
            presenter.loadTask();
        }
    }

    public RideEffectPlayer lottieHelper;

    /**
     * Reset to 11 by startGiftTimer; each tick posts ZegoCountdownRunnable, which reaches this
     * fragment through the task's fragment field.
     */
    public int giftCountdown = 11;

    @Override
    public void onRankCleared() {
        // intervalRange(0, 15, 0, 1 s) emits 0 to 14 with the first at once and one per second, so
        // 15 values over about 14 s. Each value is mapped by ZegoCountdownMapper and delivered on
        // the main thread to ChatMessageConsumer; completion runs GiftMessageAppendTask.
        heartbeatDisposable = Observable.intervalRange(0L, 15, 0, 1, TimeUnit.SECONDS)
                .map(ZegoCountdownMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatMessageConsumer(VideoLiveZegoFragment.this), Throwable::printStackTrace, new GiftMessageAppendTask(VideoLiveZegoFragment.this));
    }


    /**
     * Likes tapped but not yet uploaded; ZegoLikeUploadTask and releaseResources consume it.
     */
    public int likeCount;
    public Disposable heartbeatDisposable;
    public Disposable likeProgressDisposable;
    public Disposable likeDisposable;
    /**
     * likeIntervalMs is the tap debounce before an upload, and likeRetryDelayMs is the quiet time
     * before the progress strip is handled.
     */
    public long likeIntervalMs = 500;
    public long likeRetryDelayMs = 2000;
    public Disposable roomTimeoutDisposable;
    /**
     * Delay of the one-shot room timer started in onRoomDetailReady.
     */
    public long roomTimeoutMs = 60 * 1000;
    private CountDownTimer previewTimer;
    private HideCountdownRunnable likeHideRunnable;

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why startGiftTimer always builds
     * a new Timer.
     */
    public final void cancelTimers() {
        //如果当前的timer不为空,销毁timer
        if (giftTimer != null) {
            giftTimer.cancel();
        }
        if (giftTimerTask != null) {
            giftTimerTask.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread and moves each tick onto the UI thread; fragment
     * exposes the outer instance to the runnable.
     */
    public class ZegoCountdownTask extends TimerTask {
        public final VideoLiveZegoFragment fragment = VideoLiveZegoFragment.this;

        @Override
        public void run() {
            VideoLiveZegoFragment.this.getActivity().runOnUiThread(new ZegoCountdownRunnable(this));
        }
    }

    //送礼按钮倒计时，每秒一次
    public final void startGiftTimer() {
        // Restarts the countdown from 11 with a new Timer; the first run is immediate and the rest
        // follow every 1000 ms.
        giftTimer = new Timer();
        giftCountdown = 11;
        giftTimerTask = new ZegoCountdownTask();
        giftTimer.schedule(giftTimerTask, 0L, 1000L);
    }

    @Override
    public void onDestroy() {
        // Releases timers and uploads likes before super.onDestroy, then stops the gift countdown.
        releaseResources();
        super.onDestroy();
        cancelTimers();
    }

    @Override
    public void onGoldNotEnough() {
        // Cancel only closes the dialog; ok opens the shared RechargeDialog, gives it the host
        // activity after showing it, and fills it with an empty builder and prefix.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.warning)).setMessage(getString(R.string.not_enough_gold))
                .setNegativeButton(getString(R.string.cancel_), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                RechargeDialog rd = RechargeDialog.getInstance(context, true);
                rd.show();
                rd.activity = VideoLiveZegoFragment.this.getActivity();
                StringBuilder sb = new StringBuilder();
                StringUtils.fillRechargeDialog(MyApplication.instance, sb, "", rd);
            }
        });
        builder.create().show();
    }

    @Override
    public void onReconnecting() {
        // The common exit step: finishes LivePageV2Activity through ActivityStack.
        ActivityStack.getInstance().finishActivity(LivePageV2Activity.class);
    }

    public final void showPayDialog(final int chargeType, final int chargePrice, final int chargeRecordId) {
        // Returns when the fragment is not attached, because the string resources and the dialog
        // need a live context.
        if (!isAdded()){ //防止崩溃
            return;
        }
        String content = "";
        String top = "";
        // Type 1 uses the one-time wording; any other type uses the time-based wording. The price
        // goes into the format string of either.
        if (chargeType == 1) {
            top = context.getResources().getString(R.string.one_time_charge_live);
            content = String.format(context.getResources().getString(R.string.one_time_charge_live_notify_content), chargePrice);
        } else {
            top = context.getResources().getString(R.string.current_toll_live_by_time);
            content = String.format(context.getResources().getString(R.string.toll_live_by_time_notify_content), chargePrice);
        }
        // Title and body are joined with a newline into one message.
        payDialog = new PayDialog(context, StringUtils.concatThree(top, "\n", content));
        payDialog.callback7 = new PayDialog.PayDialogCallback() {
            @Override
            public void onConfirm() {
                // Confirm asks the presenter to pay for this charge record; cancel closes the
                // dialog and exits the room unless the activity is already finishing.
                if (presenter == null) return;
               (presenter).payTollLive(chargeType, chargeRecordId);
            }

            @Override
            public void cancel() {
                if (isActivityFinished()) return;
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                onReconnecting();
            }
        };
        payDialog.show();
    }

    @Override
    public void onQuickGiftLoaded(GiftBeanV2 gift) {
        // Keeps the quick gift that the presenter loaded.
        pendingGift = gift;
    }

    public GiftBeanV2 pendingGift;

    @Override
    public void onClick(View v) {
        // Every click hides the soft keyboard first.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing needs both the invite link and the cover image; without either, nothing
                // opens.
                if (roomDetail == null || TextUtils.isEmpty(roomDetail.getInviteLvbUrl()) || TextUtils.isEmpty(roomDetail.getLvbInfo().getImgUrl())) {
                    return;
                }
                new ShareDialog(context,roomDetail.getInviteLvbUrl(), roomDetail.getLvbInfo().getImgUrl()).show();
                break;
            case R.id.tv_task:
                Intent goTaskIntent = new Intent(getContext(), TaskActivity.class);
                startActivity(goTaskIntent);
                break;
            case R.id.iv_follow:
                //关注
                if (this.roomDetail != null) {
                    // Only isWatch 2 triggers a follow request; onFollowed hides the button
                    // afterwards.
                    if (this.roomDetail.isWatch == 2) {
                        presenter.follow(this.roomDetail.isWatch, this.roomDetail.lvbInfo.userId);
                    }
                }
                break;

            case R.id.iv_head: {
                if (roomDetail == null) {
                    return;
                }
                int userId = roomDetail.lvbInfo.userId;
                // The anchor id fills both user parameters, and managerFlag sets the card's mode.
                new LiveUserCardDialog(context, userId, userId, managerFlag).show();
                break;
            }

            case R.id.iv_rankNoData:
                showGiftDialog();
                break;

            case R.id.iv_gift:
                //直播界面
                if (roomContainer == null || roomDetail == null) {
                    return;
                }
                // The popup reports the chosen gift back through onGiftSent once listener points
                // at this fragment.
                GiftPopupWindow gpw = new GiftPopupWindow(context, roomContainer, roomDetail.lvbInfo.userId, "", 5);
                gpw.showPopup();
                gpw.listener = this;
                break;

            case R.id.iv_recharge:
                //充值
                Intent intent = new Intent(context, TopUpV2Activity.class);
                startActivity(intent);
                break;

            case R.id.rl_message:
                new MessageDialog(context, new ZegoChatSendCallback(this)).show();
                break;

            case R.id.iv_close:
                // Without a detail or presenter, the close button only finishes the activity, and
                // releases the stream if a detail exists.
                if (roomDetail==null || presenter ==null) {
                    onReconnecting();
                    if (roomDetail != null) {
                        ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                    }
                    return;
                }
                // With the follow prompt on, a followed viewer gets the live list instead of
                // leaving; otherwise FollowDialog offers to follow or leave.
                if (needsFollowPrompt) {
                    if (isFollowed) {
                        presenter.loadLiveList();
                    } else {
                        new FollowDialog(context, roomDetail.lvbInfo.getUserInfo().getHeadImg(), new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                presenter.follow(roomDetail.isWatch, roomDetail.lvbInfo.userId);

                            }

                            @Override
                            public void cancel() {
                                onReconnecting();
                                ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                                presenter.enterLeave(roomDetail, 2, true);
                            }
                        }).show();
                    }

                } else {

                    onReconnecting();
                    ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                    presenter.enterLeave(roomDetail, 2, true);
                }
                break;

            case R.id.live_video:
                //跳往视频界面
                if (presenter == null) {
                    return;
                }



                // Needs a presenter, a known anchor id and a loaded detail before it stops every
                // playing stream.
                if (ownerUserId == 0) {
                    return;
                }

                if (roomDetail == null || roomDetail.lvbInfo == null) {
                    return;
                }
                // Set before the exit that follows finishes LivePageV2Activity.
                LivePageV2Activity.releaseOnDestroy = false;
                ZegoManager.getInstance().stopAllPlayingStreams();
                // With chatSwitch 1, it starts a direct video call to the anchor, leaves the call
                // channel and the room, then finishes. Otherwise it releases the stream, leaves,
                // finishes and opens MatchActivity.
                if (roomDetail.lvbInfo.getChatSwitch() == 1) {
                    CallUserBean bean = new CallUserBean(roomDetail.lvbInfo.userId
                            , roomDetail.lvbInfo.userInfo.getHeadImg(), roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
                    CallManager.getInstance().startVideoCall(bean, getActivity(), false, null);

                    AgoraManager.getInstance().leaveChannel();

                    presenter.enterLeave(roomDetail, 2, true);
                    onReconnecting();
                } else {
                    ZegoManager.getInstance().releaseLiveStream(roomDetail.lvbInfo.channelId);
                    presenter.enterLeave(roomDetail, 2, true);
                    onReconnecting();
                    MatchActivity.start(context);
                }

                break;

            default:
                break;
        }
    }

}
