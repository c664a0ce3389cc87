/*
 * Gift-send listener for the audio live page. It stores the chosen gift on the activity, animates
 * the send-gift label, and starts a per-second countdown whose values, text updates and completion
 * go through RemainingTimeMapper, CountdownTextConsumer and ClearGiftViewRunnable. When the gift's
 * rate is nonzero, it also sends a type 9904 custom message with the gift image and reward gold
 * through the presenter, then zeroes both fields.
 */
package app.chat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class GiftSelectedListener implements GiftPopupWindow.GiftSendListener {
   public final LiveAudioListener audioGiftHost;

   @Override
   public final void onGiftSent(GiftBeanV2 gift) {
      LiveAudioPageActivity activity = audioGiftHost.activity;
      activity.giftBean = gift;
      Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.scale_gift_anim);
      TextView sendGiftView = (TextView) activity.findCurrentPageViewById(R.id.tv_sendGift);
      sendGiftView.setVisibility(View.VISIBLE);
      sendGiftView.startAnimation(animation);
      // Any earlier countdown is disposed first, so two timers never drive the same label.
      Disposable countdown = activity.pendingCallback;
      if (countdown != null) {
         countdown.dispose();
      }

      // intervalRange emits 0 up to liveStatusCode minus 1, one second apart with no initial
      // delay; a liveStatusCode of 5 gives ticks 0 to 4 and then completion. Values are observed
      // on the main thread because the consumers update views.
      activity.pendingCallback = Observable.intervalRange(0L, (long) activity.liveStatusCode, 0L, 1L, TimeUnit.SECONDS)
            .map(new RemainingTimeMapper(activity)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CountdownTextConsumer(activity), Throwable::printStackTrace, new ClearGiftViewRunnable(activity));
      if (activity.giftBean.getRate() != 0) {
         ImLvbItem item = new ImLvbItem();
         item.setGroup_custom_type(9904);
         item.setGift_custom_image(activity.giftBean.getGiftImg());
         item.setGroup_luck_gold(activity.giftBean.getRewardGold());
         String json = (new Gson()).toJson(item);
         activity.presenter.sendMessage("", 9904, json);
         // Zeroing rate and reward gold on the stored bean means a later send of the same bean
         // skips the 9904 message.
         activity.giftBean.setRate(0);
         activity.giftBean.setRewardGold(0);
      }

   }

   public GiftSelectedListener(LiveAudioListener audioGiftHost) {
      this.audioGiftHost = audioGiftHost;
   }
}
