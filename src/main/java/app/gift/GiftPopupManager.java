/*
 * Shows one short-lived popup announcing a gift in a live room and closes it after five seconds.
 * show() tears down any earlier popup and timer, then builds a new view from the message's "param"
 * object. It also wires a tap handler that may open the recipient's live room, then arms two
 * five-second closes that both end in dismiss(). The shared instance keeps the current window,
 * activity and sourceType between calls, so each show() replaces the previous popup.
 */
package app.gift;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GiftPopupManager {
    /**
     * Created lazily by getInstance(), so every caller shares the same popup, timer and activity.
     */
    public static GiftPopupManager instance;

    public PopupWindow popupWindow;
    public View popupView;
    public Timer timer;
    public Activity activity;
    public int sourceType;
    public TimerTask dismissTask;

    /**
     * Uses the looper of the thread that constructs the manager; message 1001 is the five-second
     * close signal armed in show().
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    GiftPopupManager.this.dismiss();
                    break;
            }
        }
    };


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static GiftPopupManager getInstance() {
        if (instance == null) {
            synchronized (GiftPopupManager.class) {
                if (instance == null) {
                    instance = new GiftPopupManager();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Expects jsonObject to hold a "param" object. If it is absent or giftName is not valid JSON,
     * the exception is caught and printed before the window is shown.
     */
    public void show(final Activity activity, final JSONObject jsonObject, int sourceType) {
        try {
            // Cancelling the previous task and timer first keeps a stale five-second close from
            // hitting the popup built below.
            if (dismissTask != null) {
                dismissTask.cancel();
                dismissTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // Closes the current popup while it is still referenced, since popupWindow is
            // overwritten just below.
            dismiss();
            GiftPopupManager.this.sourceType = sourceType;
            GiftPopupManager.this.activity = activity;
            popupView = LayoutInflater.from(activity).inflate(R.layout.live_gift_popwindow, null);
            popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            
            TextView tv_nick = (TextView) popupView.findViewById(R.id.tv_nick);
            ImageView iv_giftImg = (ImageView) popupView.findViewById(R.id.iv_giftImg);
            TextView tv_content = (TextView) popupView.findViewById(R.id.tv_content);
            JSONObject param = jsonObject.optJSONObject("param");
            // optInt gives 0 for a missing key, and a userIdTo of 0 makes the tap do nothing.
            final int giftSourceType = param.optInt("sourceType");
            final int userIdTo = param.optInt("userIdTo");

            tv_nick.setText(param.optString("nickFrom"));
            ImageLoader.getInstance().loadImage(activity, iv_giftImg, param.optString("giftImage"));

            String jsonStr = param.optString("giftName");
            JSONObject json = new JSONObject(jsonStr);
            // giftName is itself a JSON string; its key "1" supplies the gift label shown in
            // tv_content.
            String language = json.optString("1");

            String sendGiftTo = param.optString("nickTo");
            // Nicknames longer than 8 characters are cut, e.g. "ABCDEFGHIJ" shows as
            // "ABCDEFGH...".
            if (sendGiftTo.length() > 8) {
                sendGiftTo = sendGiftTo.substring(0, 8) + "...";
            }
            tv_content.setText("To " + sendGiftTo + " " + "Send " + language);

            popupView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored when there is no recipient, while LiveIngVideoActivity is
                    // open with a non-zero liveType, or when LiveVideoPageActivity already shows
                    // this recipient.
                    if (userIdTo == 0) {
                        return;
                    }
                    if (ActivityStack.getInstance().isActivityExist(LiveIngVideoActivity.class)
                            && LiveIngPresenter.liveType != 0) {
                        return;
                    }
                    if (ActivityStack.getInstance().isActivityExist(LiveVideoPageActivity.class)
                            && userIdTo == LiveVideoPageActivity.currentUserId) {
                        return;
                    }
                    if (GiftPopupManager.this.popupWindow != null) {
                        GiftPopupManager.this.popupWindow.dismiss();
                    }
                    // Any accepted tap closes the popup, but only giftSourceType 1 goes on to the
                    // recipient's room.
                    if (giftSourceType == 1) {
                        GiftPopupManager.this.goToFollowLive(activity, userIdTo, param.optString("nickTo"),
                                param.optString("nickToHead"));
                    }
                }
            });
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            // A quarter of the screen height used as a negative y offset, e.g. -500 on a screen
            // 2000 pixels high.
            int height = AppUtils.getScreenHeight(activity) / 4;
            popupWindow.setAnimationStyle(R.style.live_gift_popwindow_amin_style);
            popupWindow.showAtLocation(popupView, Gravity.START, 0, -height);

            // Two closes are armed: the Timer task through DismissTimerTask and message 1001
            // through handler. Whichever runs first closes the popup, and the later one dismisses
            // a window that is already closed.
            timer = new Timer();
            if (GiftPopupManager.this.dismissTask == null) {
                try {
                    GiftPopupManager.this.dismissTask = new DismissTimerTask(GiftPopupManager.this);
                    timer.schedule(GiftPopupManager.this.dismissTask, 5000);
                } catch (Exception ignored) {
                }
            }

            // Dropping a pending 1001 restarts the countdown, so an earlier popup's message cannot
            // close this one early.
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes a one-item list describing the recipient (type 1, id, head image, nick) with Gson
     * and launches LiveVideoPageActivity from the given activity.
     */
    private void goToFollowLive(Activity activity, int userId, String nick, String headImg) {
        // The EventBus event with code 1008 is posted only for source type 1 with a live page
        // already open, and before that page is finished and relaunched.
        if (sourceType == 1
                && ActivityStack.getInstance().isActivityExist(LiveVideoPageActivity.class)) {
            EventBusBean bean = new EventBusBean(
                    "\u89c2\u770b\u89c6\u9891\u76f4\u64ad\u6536\u5230\u5927\u793c\u7269\u6d88\u606f",
                    1008);
            org.greenrobot.eventbus.EventBus.getDefault().post(bean);
        }
        LiveList2Bean liveList2Bean = new LiveList2Bean();
        liveList2Bean.setType(1);
        liveList2Bean.setUserId(userId);
        liveList2Bean.setImgUrl(headImg);
        LiveList2Bean.UserInfoBean userInfo = new LiveList2Bean.UserInfoBean();
        userInfo.setNick(nick);
        liveList2Bean.setUserInfo(userInfo);
        List<LiveList2Bean> list = new ArrayList<>();
        list.add(liveList2Bean);
        String json = new Gson().toJson(list);

        if (ActivityStack.getInstance().isActivityExist(LiveVideoPageActivity.class)) {
            // 先关闭掉
            ActivityStack.getInstance().finishActivity(LiveVideoPageActivity.class);
        }
        LiveVideoPageActivity.launch(activity, json,
                0, 1, false);

    }
}
