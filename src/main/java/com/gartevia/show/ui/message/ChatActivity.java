/*
 * Runs a one-to-one chat screen. It reads the peer's id, name and avatar URL from the launching
 * intent, connects the message list and input bar to helper listeners, and passes user actions
 * (report, block, resending a gift, toggling translation) to its ChatPresenter. The views bound in
 * initParams are used by initView, and the adapter created in initView is used by initListener, so
 * the base activity must call them in that order. Message data comes back through the
 * ChatMessageCallback methods, which feed messageAdapter. While the chat is open, the
 * IMMessageManager singleton is pointed at this peer, and onDestroy undoes part of that.
 */
package com.gartevia.show.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBean;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.im.view.MessageLayout;
import com.gartevia.show.presenter.ChatPresenter;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.message.gift.GiftListFragment;

import app.dialog.ReportTypeDialog;
import app.im.IMMessageManager;
import app.im.adapter.MessageAdapter;
import app.message.ChatLayoutChangeListener;
import app.message.ChatTouchListener;
import app.message.InputLayoutHolder;
import app.message.InputLayoutListener;
import app.message.MessageLayoutListener;
import app.message.MessageLoadMoreListener;
import app.message.SendTextClickListener;
import app.util.ChatSession;
import app.util.SpUtil;
import app.util.ToastHelper;
import app.view.ChatMessageCallback;
import app.ui.ZoomPopup;
import app.ui.PopupItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity<ChatPresenter> 
    implements ChatMessageCallback, View.OnClickListener {

    /**
     * Static, so every instance shares it; only onMessageRangeUpdated writes it, with its range
     * argument.
     */
    public static int peerLevel;

    public TextView nameView;
    public ImageView translateButton;
    /**
     * Per-peer translation flag stored in SpUtil under the peer id. It is restored in initView and
     * flipped and saved in onClick.
     */
    public boolean translateEnabled;
    /**
     * Made visible in initView whenever SpUtil holds any value under toId, which is the same key
     * that stores the translation flag.
     */
    public ImageView guardIcon;
    public InputLayoutUI inputLayout;
    public View voiceRecordingView;
    public MessageLayout messageLayout;
    public MessageAdapter messageAdapter;
    /**
     * Taken from the "type" extra (default 0) and only forwarded to UserInfoActivity when the
     * avatar is tapped.
     */
    public int chatType = 0;
    /**
     * Labels for the long-press popup. The popup reports the tapped index, so the order here must
     * match onGestureMove.
     */
    public List<String> menuItems = new ArrayList<>();
    public String toId;
    public String toName;
    public String toHeadUrl;
    public GiftListFragment giftFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // Index 0 is report and index 1 is block; onGestureMove maps positions 0 and 1 to exactly
        // these actions.
        menuItems.add(getString(R.string.report));
        menuItems.add(getString(R.string.block));
        
        chatType = getIntent().getIntExtra("type", 0);
        
        // Logged each time the chat screen is set up, whichever screen launched it.
        FirebaseAnalytics.getInstance(context).logEvent("msg_viewTimes", null);
        
        toId = getIntent().getStringExtra("toId");
        toName = getIntent().getStringExtra("toName");
        toHeadUrl = getIntent().getStringExtra("toHeadUrl");
        
        // A missing extra gives null, which TextView shows as empty text.
        nameView.setText(toName);
        
        messageAdapter = new MessageAdapter();
        messageLayout.setAdapter(messageAdapter);
        
        inputLayout.setMessageLayout(messageLayout);
        
        // SpUtil.get returns the stored value or the Boolean.FALSE default, and the cast expects a
        // Boolean to be stored under toId.
        translateEnabled = (Boolean) SpUtil.get(toId, Boolean.FALSE);
        // When the flag is on the screen shows the translate drawable, and when off it shows
        // translated. onClick uses the same mapping.
        if (translateEnabled) {
            translateButton.setImageResource(R.drawable.translate);
        } else {
            translateButton.setImageResource(R.drawable.translated);
        }
        
        if (SpUtil.contains(toId)) {
            guardIcon.setVisibility(View.VISIBLE);
        }
        
        // Tells the shared IM manager that this peer's conversation is open. onDestroy resets
        // markAsRead but leaves chatUserId as it is.
        IMMessageManager.getInstance().markAsRead = true;
        IMMessageManager.getInstance().chatUserId = toId;
        
        // Replaces any ChatSession left in the static field by an earlier chat.
        ChatSession.instance = new ChatSession();
    }

    @Override
    public void initData() {
        // Each helper listener gets this activity and works through its public fields
        // (messageLayout, inputLayout, adapter and the peer fields), so these must already be set
        // by initParams and initView.
        messageLayout.setOnTouchListener(new ChatTouchListener(this));
        
        inputLayout.setmChatInputHandler(new InputLayoutListener(this));
        
        inputLayout.setMoreInputClick(new InputLayoutHolder(this));
        
        inputLayout.getSendTextButton().setOnClickListener(new SendTextClickListener(this));
        
        messageLayout.setLoadMoreMessageHandler(new MessageLoadMoreListener(this));
        
        messageLayout.setEmptySpaceClickListener(new MessageLayoutListener(this));
        
        messageLayout.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));
    }

    @Override
    public void initParams() {
        nameView = findViewById(R.id.tv_name);
        guardIcon = findViewById(R.id.iv_guard);
        inputLayout = findViewById(R.id.chat_input_layout);
        // These two recording views are only looked up locally and not kept.
        ImageView recordingIcon = findViewById(R.id.recording_icon);
        voiceRecordingView = findViewById(R.id.voice_recording_view);
        TextView recordingTips = findViewById(R.id.recording_tips);
        messageLayout = findViewById(R.id.message_list);
        translateButton = findViewById(R.id.iv_translate);
        
        translateButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);
        findViewById(R.id.iv_block).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // The activity and peer data are handed over first because the presenter's later calls,
        // such as chatPrice and block, act on this peer.
        presenter.setActivity(this, context);
        presenter.setToUserInfo(toId, toName, toHeadUrl);
        
        // The chat price is only requested when the current user's sex field equals 1.
        if (MyApplication.instance.getUserDataBean().getSex() == 1) {
            presenter.chatPrice(toId);
        }
        
        messageAdapter.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Opens the peer's profile with the same extras this chat got, plus chatType.
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("id", toId);
                intent.putExtra("toName", toName);
                intent.putExtra("toHeadUrl", toHeadUrl);
                intent.putExtra("type", chatType);
                context.startActivity(intent);
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // Builds and shows the report/block popup above the pressed message directly from
                // ZoomPopup's fields.
                ZoomPopup popupMenu = new ZoomPopup(context);
                ZoomPopup.ZoomTouchListener actionListener = new ZoomPopup.ZoomTouchListener() {
                    @Override
                    public void onGestureMove(View view, int viewId, int position) {
                        if (position == 0) {
                            new ReportTypeDialog(ChatActivity.this, toId, toName, toHeadUrl).show();
                        } else if (position == 1) {
                            presenter.block(toId, context, toName, toHeadUrl);
                        }
                    }

                    @Override
                    public boolean onGestureStart(View v, View selectedView, int position) {
                        return true;
                    }
                };
                // Setting popupWindow to null forces the content-building branch below to run for
                // this new popup.
                popupMenu.anchorView = view;
                popupMenu.subMenus = menuItems;
                popupMenu.mListener = actionListener;
                popupMenu.popupWindow = null;
                // Horizontal centre and top edge of the message view, in its parent's coordinates.
                // getWidth() / 2 is integer division, so a width of 301 gives 150.
                popupMenu.mTouchX = view.getX() + view.getWidth() / 2;
                popupMenu.mTouchY = view.getY();
                ZoomPopup.ZoomTouchListener listener = popupMenu.mListener;
                // The listener was just set and onGestureStart always returns true, so this branch
                // always runs.
                if (listener == null || listener.onGestureStart(view, view, 0)) {
                    popupMenu.contentView = view;
                    float touchX = popupMenu.mTouchX;
                    float touchY = popupMenu.mTouchY;
                    Context popupContext = popupMenu.mContext;
                    // Nothing is shown if the popup's context is an Activity that is already
                    // finishing.
                    if (!(popupContext instanceof Activity) || !((Activity) popupContext).isFinishing()) {
                        // Build the popup content when missing or when item labels come from the listener
                        if (popupMenu.popupWindow == null || popupMenu.mListener instanceof ZoomPopup.ZoomLabelListener) {
                            // The vertical root holds the row of items first and the arrow view
                            // beneath it.
                            LinearLayout rootLayout = new LinearLayout(popupMenu.mContext);
                            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            rootLayout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout itemLayout = new LinearLayout(popupMenu.mContext);
                            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                            itemLayout.setBackgroundDrawable(popupMenu.mArrowBgDrawable);
                            rootLayout.addView(itemLayout);
                            // The arrow view is centred, then removed from any earlier parent,
                            // because a view can belong to only one parent and addView would
                            // otherwise fail.
                            View indicatorView = popupMenu.mArrowImageView;
                            if (indicatorView != null) {
                                LinearLayout.LayoutParams params;
                                if (indicatorView.getLayoutParams() == null) {
                                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                } else {
                                    params = (LinearLayout.LayoutParams) popupMenu.mArrowImageView.getLayoutParams();
                                }
                                params.gravity = Gravity.CENTER;
                                popupMenu.mArrowImageView.setLayoutParams(params);
                                ViewParent parent = popupMenu.mArrowImageView.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(popupMenu.mArrowImageView);
                                }
                                rootLayout.addView(popupMenu.mArrowImageView);
                            }
                            // Creates one TextView per label; the PopupItemClickListener records
                            // the item's index for the click callback.
                            for (int index = 0; index < popupMenu.subMenus.size(); index++) {
                                TextView itemView = new TextView(popupMenu.mContext);
                                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, popupMenu.mItemHeight);
                                itemParams.gravity = Gravity.CENTER;
                                itemView.setLayoutParams(itemParams);
                                itemView.setTextColor(popupMenu.mTextColorStateList);
                                itemView.setGravity(Gravity.CENTER_VERTICAL);
                                itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, popupMenu.mTextSize);
                                itemView.setPadding(popupMenu.mPaddingItemX, popupMenu.mPaddingItemY,
                                        popupMenu.mPaddingItemX, popupMenu.mPaddingItemY);
                                itemView.setClickable(true);
                                itemView.setOnClickListener(new PopupItemClickListener(popupMenu, index));
                                ZoomPopup.ZoomTouchListener itemListener = popupMenu.mListener;
                                if (itemListener instanceof ZoomPopup.ZoomLabelListener) {
                                    itemView.setText(((ZoomPopup.ZoomLabelListener) itemListener)
                                            .getLabel(null, popupMenu.contentView, 0, index, popupMenu.subMenus.get(index)));
                                } else {
                                    itemView.setText(popupMenu.subMenus.get(index));
                                }
                                // Background choice: the first of several items gets the top
                                // drawable, the last of several the bottom one, and a single item
                                // the full one. Only middle items get the pressed/transparent
                                // state list. With the two-item report/block menu, index 0 is top
                                // and index 1 is bottom.
                                if (popupMenu.subMenus.size() > 1 && index == 0) {
                                    itemView.setBackgroundDrawable(popupMenu.mTopBgDrawable);
                                } else if (popupMenu.subMenus.size() > 1 && index == popupMenu.subMenus.size() - 1) {
                                    itemView.setBackgroundDrawable(popupMenu.mBottomBgDrawable);
                                } else if (popupMenu.subMenus.size() == 1) {
                                    itemView.setBackgroundDrawable(popupMenu.mFullBgDrawable);
                                } else {
                                    StateListDrawable stateDrawable = new StateListDrawable();
                                    GradientDrawable pressedDrawable = new GradientDrawable();
                                    pressedDrawable.setColor(popupMenu.mPressedColor);
                                    GradientDrawable normalDrawable = new GradientDrawable();
                                    normalDrawable.setColor(Color.TRANSPARENT);
                                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                                    // The empty state set matches every state, so it has to be
                                    // added after the pressed state; otherwise it would always
                                    // win.
                                    stateDrawable.addState(new int[0], normalDrawable);
                                    itemView.setBackgroundDrawable(stateDrawable);
                                }
                                itemLayout.addView(itemView);
                                // Divider between items
                                if (popupMenu.subMenus.size() > 1 && index != popupMenu.subMenus.size() - 1) {
                                    // A divider of width mBorderWidth and item height goes after
                                    // every item but the last; two items get one divider.
                                    View dividerView = new View(popupMenu.mContext);
                                    LinearLayout.LayoutParams dividerParams =
                                            new LinearLayout.LayoutParams(popupMenu.mBorderWidth, popupMenu.mItemHeight);
                                    dividerParams.gravity = Gravity.CENTER;
                                    dividerView.setLayoutParams(dividerParams);
                                    dividerView.setBackgroundColor(popupMenu.mBorderColor);
                                    itemLayout.addView(dividerView);
                                }
                            }
                            // Measuring with UNSPECIFIED gives the row's natural width. It is
                            // computed only while mViewWidth is still 0, so a preset or earlier
                            // value is kept.
                            if (popupMenu.mViewWidth == 0) {
                                itemLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                popupMenu.mViewWidth = itemLayout.getMeasuredWidth();
                            }
                            // The arrow size comes from its layout params when positive, otherwise
                            // from measuring. The layout params are non-null here because they
                            // were set above.
                            if (popupMenu.mArrowImageView != null && popupMenu.mArrowWidth == 0) {
                                if (popupMenu.mArrowImageView.getLayoutParams().width > 0) {
                                    popupMenu.mArrowWidth = popupMenu.mArrowImageView.getLayoutParams().width;
                                } else {
                                    View measuredView = popupMenu.mArrowImageView;
                                    measuredView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    popupMenu.mArrowWidth = measuredView.getMeasuredWidth();
                                }
                            }
                            if (popupMenu.mArrowImageView != null && popupMenu.mArrowHeight == 0) {
                                if (popupMenu.mArrowImageView.getLayoutParams().height > 0) {
                                    popupMenu.mArrowHeight = popupMenu.mArrowImageView.getLayoutParams().height;
                                } else {
                                    View measuredView = popupMenu.mArrowImageView;
                                    measuredView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    popupMenu.mArrowHeight = measuredView.getMeasuredHeight();
                                }
                            }
                            if (popupMenu.mViewHeight == 0) {
                                itemLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                // The total height stacks the row and the arrow. For example, a
                                // 120 px row with a 20 px arrow gives 140.
                                popupMenu.mViewHeight = itemLayout.getMeasuredHeight() + popupMenu.mArrowHeight;
                            }
                            // The content is wrapped in a focusable, touchable window sized to the
                            // cached width and height.
                            popupMenu.popupWindow = new PopupWindow(rootLayout, popupMenu.mViewWidth, popupMenu.mViewHeight, true);
                            popupMenu.popupWindow.setTouchable(true);
                            popupMenu.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        }
                        int[] location = new int[2];
                        // The anchor's screen position; mTouchX and mTouchY are added to it to get
                        // the point the popup is placed relative to.
                        popupMenu.anchorView.getLocationOnScreen(location);
                        // Shift the indicator so it keeps pointing at the anchor near screen edges
                        if (popupMenu.mArrowImageView != null) {
                            float halfIndicator = popupMenu.mArrowWidth / 2.0F;
                            float cornerRadius = popupMenu.mCornerRadius;
                            float halfPopup = popupMenu.mViewWidth / 2.0F;
                            // The arrow may slide at most until it reaches the popup's rounded
                            // corner. With width 300, arrow 20 and radius 10, the range is -130 to
                            // 130.
                            float minTranslation = halfIndicator + cornerRadius - halfPopup;
                            float maxTranslation = halfPopup - halfIndicator - cornerRadius;
                            float screenWidth = popupMenu.mContext.getResources().getDisplayMetrics().widthPixels;
                            float centerX = location[0] + touchX;
                            float halfWidth = popupMenu.mViewWidth / 2.0F;
                            // Near the left edge the arrow moves by the overflow, clamped at the
                            // minimum. With centerX 100 and half-width 150 it moves to -50, which
                            // is within the -130 limit. Near the right edge the overflow past
                            // screenWidth is clamped at the maximum instead.
                            if (centerX < halfWidth) {
                                popupMenu.mArrowImageView.setTranslationX(
                                        Math.max(location[0] + touchX - halfWidth, minTranslation));
                            } else if (location[0] + touchX + halfWidth > screenWidth) {
                                popupMenu.mArrowImageView.setTranslationX(
                                        Math.min(location[0] + touchX + halfWidth - screenWidth, maxTranslation));
                            } else {
                                popupMenu.mArrowImageView.setTranslationX(0.0F);
                            }
                        }
                        // The popup is placed only if it is not already showing. It is centred on
                        // the touch x with its bottom at the touch y; the +0.5F rounds positive
                        // values. For example, 200 - 150 + 0.5 = 50.5, which becomes 50.
                        if (!popupMenu.popupWindow.isShowing()) {
                            int x = (int) (location[0] + touchX - popupMenu.mViewWidth / 2.0F + 0.5F);
                            int y = (int) (location[1] + touchY - popupMenu.mViewHeight + 0.5F);
                            popupMenu.popupWindow.showAtLocation(popupMenu.anchorView, Gravity.NO_GRAVITY, x, y);
                        }
                    }
                }
            }

            @Override
            public void onMessageClick(View view, int position, final MessageInfo messageInfo) {
                // Tapping a message re-sends its gift. getGift() must be non-null here, and the
                // gift count serves both as the first argument and as the bean's free count.
                MessageInfo.Gift gift = messageInfo.getGift();
                GiftBean giftBean = new GiftBean();
                giftBean.setFreeNum(gift.getGift_custom_count());
                giftBean.setGiftId(gift.getGift_custom_id());
                giftBean.setGiftPrice(gift.getGift_custom_price());
                presenter.sendGift(gift.getGift_custom_count(), giftBean, 2);
            }
        });
    }

    @Override
    public void onMessageStatusChanged(MessageInfo messageInfo, int action) {
        // Callbacks that arrive before initView creates the adapter are dropped. Action 1 appends
        // and every other action updates in place.
        if (messageAdapter == null) return;
        if (action == 1) {
            messageAdapter.addMessage(messageInfo);
        } else if (action == 2) {
            messageAdapter.updateMessage(messageInfo);
        } else {
            messageAdapter.updateMessage(messageInfo);
        }
    }

    @Override
    public void onHistoryLoaded(List<MessageInfo> messages, int direction) {
        if (messageAdapter == null) return;
        // Direction 2 prepends an older page. Any other direction replaces the whole list (null
        // clears it), and the adapter then holds the caller's list itself before the full range is
        // refreshed.
        if (direction == 2) {
            messageAdapter.prependMessages(messages);
        } else {
            if (messages == null) {
                messageAdapter.messages.clear();
            } else {
                messageAdapter.messages = messages;
            }
            messageAdapter.postNotify(0, messageAdapter.getItemCount());
        }
    }

    @Override
    public void onNewMessage(List<MessageInfo> messages) {
        if (messageAdapter == null) return;
        
        // An empty batch still posts code 1 so the adapter gets a notification.
        if (messages.size() == 0) {
            messageAdapter.postNotify(1, 0);
        } else {
            int count = messages.size();
            List<MessageInfo> newMessages = new ArrayList<>();
            
            // Known messages only refresh their status: the first entry with the same id and a
            // different status is updated and posted with code 4 at its index. A known message
            // with an unchanged status does nothing. Unknown messages are collected and appended
            // together with one notification, so a batch of three with one known message gives at
            // most one refresh and one append.
            for (int i = 0; i < count; i++) {
                MessageInfo info = messages.get(i);
                boolean duplicate = messageAdapter.isDuplicate(info);
                if (duplicate) {
                    for (int j = 0; j < messageAdapter.messages.size(); j++) {
                        // getId() must be non-null for each stored message.
                        if (messageAdapter.messages.get(j).getId().equals(info.getId())
                                && messageAdapter.messages.get(j).getStatus() != info.getStatus()) {
                            messageAdapter.messages.get(j).setStatus(info.getStatus());
                            messageAdapter.postNotify(4, j);
                            break;
                        }
                    }
                } else {
                    newMessages.add(info);
                }
            }
            
            if (newMessages.size() != 0) {
                messageAdapter.messages.addAll(newMessages);
                messageAdapter.postNotify(3, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter gets the result, so any of its own requests can be
        // handled there.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessageRangeUpdated(int action, int range) {
        // The level is stored before the full reload is requested with a null argument and mode 1.
        peerLevel = range;
        presenter.loadMessageData(null, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_translate:
                if (translateEnabled) {
                    translateEnabled = false;
                    translateButton.setImageResource(R.drawable.translated);
                    ToastHelper.showShortToast(context.getString(R.string.off_translation));
                } else {
                    translateEnabled = true;
                    translateButton.setImageResource(R.drawable.translate);
                    ToastHelper.showShortToast(context.getString(R.string.open_translation));
                }
                // The choice is saved under toId, so the next chat with this peer restores it in
                // initView.
                SpUtil.put(toId, translateEnabled);
                break;
                
            case R.id.iv_back:
                finish();
                break;
                
            case R.id.iv_report:
                new ReportTypeDialog(ChatActivity.this, toId, toName, toHeadUrl).show();
                break;
                
            case R.id.iv_block:
                // Block is skipped when no presenter is attached.
                if (presenter == null) return;
                presenter.block(toId, context, toName, toHeadUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMMessageManager messageManager = IMMessageManager.getInstance();
        // Cleanup runs only when the manager has a message listener. In that case the read flag is
        // reset, the listener is cleared, and the manager is unregistered from the IM SDK's
        // advanced-message callbacks.
        if (messageManager.messageListener != null) {
            messageManager.markAsRead = false;
            messageManager.messageListener = null;
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageManager);
        }
    }
}
