/*
 * Runnable that sets the video live page's lucky layout to GONE, which hides it and also removes
 * it from layout.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class HideLiveViewRunnable implements Runnable {
   public final LiveVideoPageActivity activity;

   @Override
   public final void run() {
      this.activity.luckyLayout.setVisibility(View.GONE);
   }

   public HideLiveViewRunnable(LiveVideoPageActivity activity) {
      this.activity = activity;
   }
}
