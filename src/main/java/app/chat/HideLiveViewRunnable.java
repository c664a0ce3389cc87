package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class HideLiveViewRunnable implements Runnable {
   public final LiveVideoPageActivity activity;

   @Override
   public final void run() {
      this.activity.luckyLayout.setVisibility(8);
   }

   public HideLiveViewRunnable(LiveVideoPageActivity activity) {
      this.activity = activity;
   }
}
