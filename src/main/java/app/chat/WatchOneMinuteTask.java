/*
 * RxJava action that logs, under the activity's TAG, that one minute of viewing has passed and
 * sets the activity's pendingFlag to true.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.util.LogUtil;
import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

public final class WatchOneMinuteTask implements Action {
   public final LiveVideoPageActivity activity;

   @Override
   public final void run() {
      Objects.requireNonNull(activity);
      LogUtil.log(LiveVideoPageActivity.TAG, "观看直播间够1分钟");
      activity.pendingFlag = true;
   }

   public WatchOneMinuteTask(LiveVideoPageActivity activity) {
      this.activity = activity;
   }
}
