/*
 * Prepares an audio live room page on LiveAudioPageActivity when run. It shows the manager button
 * if the current page has one, fills the activity's multiplayerList with eight empty seats, then
 * initializes the seat and chat lists, joins the group through the presenter and shows the mute
 * button. Last it creates the gift controller and binds it to the ll_gift_parent layout.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;

import com.gartevia.show.R;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import java.util.ArrayList;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;

public final class AudioLiveInitTask implements Runnable {

    public final LiveAudioPageActivity activity;

    public AudioLiveInitTask(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // The manager button is optional on the current page; when present it is shown and its
        // clicks go to the activity.
        if(activity.findCurrentPageViewById(R.id.iv_manager)!=null) {
            activity.findCurrentPageViewById(R.id.iv_manager).setVisibility(View.VISIBLE);
            activity.findCurrentPageViewById(R.id.iv_manager).setOnClickListener(activity);
        }

        /*
         * set up eight seats, ranked 1 to 8
         */
        activity.multiplayerList = new ArrayList<>();
        // Each seat holds only its rank at this point, and the full list of eight exists before
        // initWheatList is called.
        for (int i = 0; i < 8; i++) {
            VideoLiveInfoBean.MultiplayerList multiplayerList = new VideoLiveInfoBean.MultiplayerList();
            multiplayerList.setRank(i + 1);
            activity.multiplayerList.add(multiplayerList);
        }

        activity.initWheatList();
        activity.initChatList();
        activity.presenter.joinGroup();
        activity.findCurrentPageViewById(R.id.iv_mute).setVisibility(View.VISIBLE);

        /*
         * set up gift layout
         */
        activity.giftControl = new GiftControl(activity.context);
        LinearLayout layout_gift = (LinearLayout) activity.findCurrentPageViewById(R.id.ll_gift_parent);
        // The controller is configured in one chained call on the activity's stored instance, so
        // giftControl is set before the layout is attached.
        activity.giftControl
                .setGiftLayout(layout_gift, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
    }
}
