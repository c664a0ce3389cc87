/*
 * Bottom popup hosting a GiftsLayout for sending gifts in a live room. Its three constructors
 * differ only in the fields they fill: room id alone; room id with type and seat count; or a seat
 * list for multiplayer rooms. Each one inflates pop_gift_live and registers this window as the
 * layout's success callback. showPopup picks the single-room or multiplayer setup from whether
 * seats was given, then shows the window.
 */
package app.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.gift.GiftsLayout;

import java.util.List;

import app.zoomview.panel.GiftSuccessListener;

public class GiftPopupWindow extends PopupWindow implements View.OnClickListener, GiftSuccessListener {
    public GiftsLayout giftLayout;
    public View contentView;
    public Context context;
    public int roomId;
    public View anchor;
    public String groupId;
    /**
     * Stays 0 when the first constructor is used, as does maxSeats.
     */
    public int type = 0;
    public int mode;
    public int maxSeats;
    public GiftSendListener listener;
    /**
     * Non-null only when the seat-list constructor was used, and that switches showPopup to
     * setupMultiplayer.
     */
    public List<VideoLiveInfoBean.MultiplayerList> seats;

    /**
     * Receives each gift passed to sendSuccess; assign listener after construction to get these
     * calls.
     */
    public interface GiftSendListener {
        void onGiftSent(GiftBeanV2 gift);
    }

    /**
     * Plain room variant: type and maxSeats stay 0 and seats stays null.
     */
    public GiftPopupWindow(Context context, View anchor, int roomId, String groupId, int mode) {
        this.roomId = roomId;
        this.context = context;
        this.anchor = anchor;
        this.groupId = groupId;
        this.mode = mode;
        // Inflated with a null parent, so the popup's size comes from the setWidth and setHeight
        // calls below, not from the layout root's params.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_gift_live, null);
        giftLayout = contentView.findViewById(R.id.giftLayout);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        giftLayout.setSendGiftSuccessV2View(this);
    }

    /**
     * Room variant with an explicit type and seat count; seats stays null, so the single-room
     * setup is used.
     */
    public GiftPopupWindow(Context context, View anchor, int roomId, String groupId, int mode, int type, int maxSeats) {
        this.roomId = roomId;
        this.context = context;
        this.anchor = anchor;
        this.groupId = groupId;
        this.mode = mode;
        this.type = type;
        this.maxSeats = maxSeats;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_gift_live, null);
        giftLayout = contentView.findViewById(R.id.giftLayout);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        giftLayout.setSendGiftSuccessV2View(this);
    }

    /**
     * Multiplayer variant: no room id is passed, so roomId keeps 0 and the seat list drives
     * setupMultiplayer.
     */
    public GiftPopupWindow(Context context
            , View anchor
            , String groupId
            , int mode
            , int type
            , int maxSeats
            , List<VideoLiveInfoBean.MultiplayerList> seats) {

        this.context = context;
        this.anchor = anchor;
        this.groupId = groupId;
        this.mode = mode;
        this.type = type;
        this.maxSeats = maxSeats;
        this.seats = seats;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_gift_live, null);
        giftLayout = contentView.findViewById(R.id.giftLayout);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        giftLayout.setSendGiftSuccessV2View(this);
    }

    @Override
    public void onClick(View view) {}

    /**
     * Forwards a sent gift to listener; nothing happens when no listener is set.
     */
    public void sendSuccess(GiftBeanV2 gift) {
        if (listener != null) {
            listener.onGiftSent(gift);
        }
    }


    /**
     * Setup runs on every show, so field changes made between shows take effect on the next call.
     */
    public void showPopup() {
        if(seats == null) {
            giftLayout.setup(context, anchor, mode, roomId, type, maxSeats);
        } else {
            giftLayout.setupMultiplayer(context, anchor, mode, type, maxSeats, seats);
        }

        // Only a non-empty groupId is handed to the layout.
        if (!"".equals(groupId)) {
            giftLayout.setGroupId(groupId);
        }
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window that
        // holds anchor.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
