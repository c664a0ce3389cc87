/*
 * Runs one voice live room page. initParams binds the views, registers with EventBus and starts
 * the looping gift animation, and initView attaches the seat and chat adapters and may show a
 * one-time gift guide. loadData and onVisible each build a fresh GiftControl and ask the presenter
 * for room details. The presenter answers through the VideoLiveCallback methods, and
 * onVideoInfoLoaded fills the header and seats and sets groupId and anchorUserId, which the head
 * and gift buttons need before they act. Clicks go back to the presenter, the anchor leaving is
 * posted as EventBus code 1011, and an EventBus code 1015 makes the page leave the room.
 */
package com.gartevia.show.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.presenter.VoicePresenter;
import com.gartevia.show.view.VerticalViewPager;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightView;
import app.view.VideoLiveCallback;
import app.dialog.LiveLabelDialog;
import app.zego.AgoraManager;
import app.chat.MicSeatAdapter;
import app.chat.VoiceRefreshRunnable;
import app.chat.GiftPopupWindow;
import app.chat.ChatListAdapter;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.AppUtils;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceLiveFragment extends BaseViewPagerFragment<VoicePresenter> implements View.OnClickListener, VideoLiveCallback, GiftPopupWindow.GiftSendListener {
    public static final String TAG = VoiceLiveFragment.class.getSimpleName();
    public RecyclerView chatView;
    /**
     * Built only when initView shows the gift guide and stays null otherwise, which also stops
     * initGiftControl from scheduling its delayed refresh.
     */
    public Controller guide;
    public EditText inputEdit;
    public ImageView headImage;
    public LiveList2Bean liveListBean;
    public ChatListAdapter chatAdapter;
    public LottieAnimationView giftAnimView;
    public TextView nickText;
    public RelativeLayout roomContainer;
    /**
     * Recreated on every initGiftControl call and null before the first one, so giftMsg drops
     * gifts that arrive earlier.
     */
    public GiftControl giftControl;
    public LinearLayout giftParent;
    public MicSeatAdapter wheatAdapter;
    public RecyclerView videoListView;
    public RelativeLayout giftLayout;
    public ImageView giftImage;
    /**
     * Stays 0 until onVideoInfoLoaded sets it, and the head and gift clicks do nothing while it is
     * 0.
     */
    public int anchorUserId;
    public TextView peopleNumText;
    /**
     * Null until onVideoInfoLoaded, and the gift popup opens only once it is non-empty.
     */
    public String groupId;
    public TextView followText;
    /**
     * Latest room info from the presenter, null until onVideoInfoLoaded, so the follow click and
     * the 1015 handler check it first.
     */
    public VideoLiveInfoBean videoLiveInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_live;
    }

    @Override
    public void initView() {
        // The room entry comes from the arguments under "data" and is later handed to
        // getRoomDetail, enterLeave and sendGift.
        liveListBean = (LiveList2Bean) getArguments().getSerializable("data");
        // The adapters go onto views that initParams assigns, so initParams must have run before
        // this method.
        wheatAdapter = new MicSeatAdapter(false);
        videoListView.setAdapter(wheatAdapter);
        chatAdapter = new ChatListAdapter(context);
        chatView.setAdapter(chatAdapter);
        // The guide shows only while the stored flag is true, and the flag is written back as
        // false right after, so later pages skip it; with nothing stored the default false means
        // no guide.
        boolean isShow = (boolean) SpUtil.get("SAVE_IS_SHOW_GIFT", false);
        if (isShow) {
            Builder guideBuilder = new Builder(getActivity());
            guideBuilder.label = "guide1";
            guideBuilder.alwaysShow = true;
            GuidePage guidePage = new GuidePage();
            // Highlights the gift animation view, and because taps elsewhere are disabled, a tap
            // on iv_gift is the only way to dismiss it.
            guidePage.highLights.add(new HighlightView(giftAnimView, HighLight.Shape.RECTANGLE, 0, 0));
            guidePage.everywhereCancelable = false;
            int[] dismissIds = {R.id.iv_gift};
            guidePage.layoutResId = R.layout.view_guide_simple;
            guidePage.clickToDismissIds = dismissIds;
            guideBuilder.guidePages.add(guidePage);
            guide = guideBuilder.build();
            guide.show();
            //是否多次显示
            SpUtil.put("SAVE_IS_SHOW_GIFT", false);
        }
    }

    @Override
    public void initParams() {
        // Paired with the unregister in onDestroy so that onBackListener receives events for the
        // page's lifetime.
        EventBus.getDefault().register(this);
        giftLayout = rootView.findViewById(R.id.rl_gift);
        chatView = rootView.findViewById(R.id.rv_chat);
        nickText = rootView.findViewById(R.id.tv_nick);
        headImage = rootView.findViewById(R.id.iv_head);
        giftAnimView = rootView.findViewById(R.id.iv_gift);
        giftImage = rootView.findViewById(R.id.iv_giftImg);
        inputEdit = rootView.findViewById(R.id.et_input);
        followText = rootView.findViewById(R.id.tv_follow);
        videoListView = rootView.findViewById(R.id.rv_videoList);
        peopleNumText = rootView.findViewById(R.id.tv_people_num);
        roomContainer = rootView.findViewById(R.id.room_container);
        giftParent = rootView.findViewById(R.id.ll_gift_parent);

        // Chat is a vertical list, while the seat list is a grid of 4 columns.
        chatView.setLayoutManager(new LinearLayoutManager(context));
        videoListView.setLayoutManager(new GridLayoutManager(context, 4));
        // All six clicks go to onClick, which switches on the view id.
        rootView.findViewById(R.id.tv_follow).setOnClickListener(this);
        rootView.findViewById(R.id.iv_gift).setOnClickListener(this);
        rootView.findViewById(R.id.iv_send).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.iv_head).setOnClickListener(this);
        rootView.findViewById(R.id.rl_gift).setOnClickListener(this);
        // Plays the asset gift.json in an endless loop on the gift button.
        giftAnimView.setAnimation("gift.json");
        giftAnimView.loop(true);
        giftAnimView.playAnimation();
    }

    @Override
    public void onChatReceived(ImLvbItem chat) {
        // Messages that arrive before initView creates the adapter are dropped.
        if (chatAdapter != null && chatView != null) {
            if (chatAdapter.items != null) {
                // Appends at the end, refreshes the whole list, then scrolls to the last index so
                // the newest message is in view; with 5 items it scrolls to position 4.
                chatAdapter.items.add(chat);
                chatAdapter.notifyDataSetChanged();
            }
            chatView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void loadData() {
        initGiftControl();
    }

    @Override
    public void onVisible() {
        // Each time the page becomes visible it rebuilds the gift control and refetches room
        // details, exactly as loadData does.
        initGiftControl();
    }

    @Override
    public void giftMsg(ImLvbItem imLvbItem) {
        // Gifts are dropped until initGiftControl has created giftControl.
        if (giftControl != null) {
            GiftModel giftModel = new GiftModel();
            // Ids become strings by concatenation, so custom id 12 becomes "12"; the sender
            // picture is left empty and the send time is the moment of receipt.
            giftModel.setGiftId("" + imLvbItem.getGift_custom_id())
                    .setGiftName(imLvbItem.getGift_custom_name_en())
                    .setGiftCount(imLvbItem.getGift_custom_count())
                    .setGiftPic(imLvbItem.getGift_custom_image())
                    .setSendUserId("" + imLvbItem.getGroup_custom_userid())
                    .setSendUserName(imLvbItem.getGroup_custom_usernick())
                    .setSendUserPic("")
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(true);
            giftControl.loadGift(giftModel);
        }
    }

    /**
     * Called from both loadData and onVisible, so it can run many times; each run discards the old
     * GiftControl, makes a new one over giftParent and reloads room details, and nothing happens
     * while presenter is null.
     */
    public final void initGiftControl() {
        if (presenter != null) {
            // Called on the class rather than an instance, so the setting is shared, not per page.
            VerticalViewPager.setScroll(true);
            giftControl = new GiftControl(context);
            // Hide mode and the CustormAnim are set before any gift is loaded into giftParent.
            giftControl.setGiftLayout(giftParent, 3)
                    .setHideMode(false)
                    .setCustormAnim(new CustormAnim());
            presenter.getRoomDetail(liveListBean, context);
            // The VoiceRefreshRunnable is posted 5000 ms later, and only when initView built the
            // guide.
            if (guide != null) {
                giftAnimView.postDelayed(new VoiceRefreshRunnable(this), 5000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                // The anchor id is read from videoLiveInfo rather than anchorUserId, so following
                // needs the room info.
                if (presenter != null && videoLiveInfo != null) {
                    presenter.follow(2, videoLiveInfo.getAnchorJson().getUserId());
                }
                break;
            case R.id.iv_head:
                // Zero means the room info has not loaded, so the profile dialog stays closed.
                if (anchorUserId == 0) {
                    return;
                }
                LiveLabelDialog labelDialog = new LiveLabelDialog(context, anchorUserId, anchorUserId);
                labelDialog.followListener = new LiveLabelDialog.FollowStateListener() {
                    @Override
                    public void onFollowStateChanged(boolean isFollow) {
                    }
                };
                labelDialog.show();
                break;
            case R.id.iv_close:
                // Leaves the channel first, then tells the presenter that the user left this room.
                AgoraManager.getInstance().leaveChannel();
                presenter.enterLeave(liveListBean, videoLiveInfo, 2);
                break;
            case R.id.iv_gift:
                // Both values come from onVideoInfoLoaded, so the button does nothing before the
                // room info arrives.
                if (anchorUserId != 0 && !TextUtils.isEmpty(groupId)) {
                    // Tapping the gift button also takes down the guide if it is still shown.
                    if (guide != null) {
                        guide.remove();
                    }
                    GiftPopupWindow giftPopupWindow = new GiftPopupWindow(context, roomContainer, anchorUserId, groupId, 8);
                    // Sends come back through onGiftSent, which requests the gift data again.
                    giftPopupWindow.listener = this;
                    giftPopupWindow.showPopup();
                }
                break;
            case R.id.iv_send:
                // Empty input sends nothing and the field is cleared only after a send, but the
                // keyboard is hidden in either case.
                if (inputEdit != null && !TextUtils.isEmpty(inputEdit.getText().toString())) {
                    presenter.sendMessage(inputEdit.getText().toString(), 1);
                    inputEdit.setText("");
                }
                AppUtils.hideKeyboard(getActivity());
                break;
            case R.id.rl_gift:
                // Uses the user id from the argument room entry, not anchorUserId.
                presenter.sendGift(liveListBean.getUserId());
                break;
            default:
                break;
        }
    }

    @Override
    public void peopleNum(int num) {
        if (peopleNumText != null) peopleNumText.setText(String.valueOf(num));
    }

    @Override
    public void onViewerCountChanged(int userId) {
        LogUtil.log(TAG, "有人离开直播间消息");
        // The log line is written for every call, but 1011 is posted only when the id matches the
        // anchor's; for example, anchor 500 with userId 500 posts, while userId 501 only logs.
        if (videoLiveInfo != null && videoLiveInfo.getAnchorJson().getUserId() == userId) {
            EventBusBean eventBusBean = new EventBusBean("滑动直播间中收到直播间关播消息", 1011);
            EventBus.getDefault().post(eventBusBean);
        }
    }

    @Override
    public void onWheat(ImLvbItem imLvbItem) {
        // Seat updates pass mode 1 here and 2 in underWheat, and both need the adapter from
        // initView.
        if (wheatAdapter != null) wheatAdapter.updateSeat(imLvbItem, 1);
    }

    @Override
    public void onStatusChanged(int userId) {
        // The follow label is shown for every userId except 1.
        if (followText != null && userId != 1) {
            followText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoEnded() {
        if (followText != null) followText.setVisibility(View.GONE);
    }

    @Override
    public void onGiftSent(GiftBeanV2 giftBean) {
        if (presenter != null) {
            // After the popup sends a gift, the gift data is requested again.
            presenter.getGiftData();
        }
    }

    @Override
    public void onGiftReceived(GiftBeanV2 giftBean) {
        // A null gift hides both the banner and the image, while a non-null one shows both and
        // loads its giftImg.
        if (giftBean == null) {
            if (giftLayout != null && giftImage != null) {
                giftLayout.setVisibility(View.GONE);
                giftImage.setVisibility(View.GONE);
            }
        } else {
            if (giftLayout != null && giftImage != null) {
                giftLayout.setVisibility(View.VISIBLE);
                giftImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(context, giftImage, giftBean.giftImg);
            }
        }
    }

    @Override
    public void onVideoInfoLoaded(VideoLiveInfoBean videoLiveInfoBean) {
        // Views and wheatAdapter are used without checks, so this callback must come after
        // initParams and initView.
        videoLiveInfo = videoLiveInfoBean;
        groupId = videoLiveInfoBean.getAnchorJson().getGroupId();
        nickText.setText(videoLiveInfoBean.getAnchorJson().getNick());
        peopleNumText.setText(String.valueOf(videoLiveInfoBean.getAnchorJson().getPeopleNum()));
        ImageLoader.getInstance().loadAvatar(context, headImage, videoLiveInfoBean.getAnchorJson().getHeadImg());
        // Replaces the seat list with the room's list instead of merging the two.
        wheatAdapter.seats = videoLiveInfoBean.getMultiplayerList();
        wheatAdapter.notifyDataSetChanged();
        anchorUserId = videoLiveInfoBean.getAnchorJson().getUserId();
        // If the current user appears in the seat list, the client role is set to 1; more than one
        // match just repeats the same call.
        for (VideoLiveInfoBean.MultiplayerList userTable : videoLiveInfoBean.getMultiplayerList()) {
            if (userTable.getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                AgoraManager.getInstance().setClientRole(1);
            }
        }
        // The follow label is hidden when hasUserKey is true for the anchor id as a string, and
        // shown otherwise.
        if (AppUtils.hasUserKey(String.valueOf(anchorUserId))) {
            followText.setVisibility(View.GONE);
        } else {
            followText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void underWheat(ImLvbItem imLvbItem) {
        if (wheatAdapter != null) {
            wheatAdapter.updateSeat(imLvbItem, 2);
        }
    }

    /**
     * Runs on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackListener(EventBusBean bean) {
        // Only code 1015 is handled; it leaves the room through the presenter, without the
        // leaveChannel call the close button makes.
        if (bean.getCode() == 1015) {
            if (presenter != null && liveListBean != null && videoLiveInfo != null) {
                presenter.enterLeave(liveListBean, videoLiveInfo, 2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
