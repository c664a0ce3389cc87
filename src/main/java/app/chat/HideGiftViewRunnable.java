/*
 * Runnable that sets the fragment's like-complete layout to GONE, which hides it and also removes
 * it from layout.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class HideGiftViewRunnable implements Runnable {
   public final VideoLiveZegoFragment fragment;

   @Override
   public final void run() {
      fragment.likeCompleteLayout.setVisibility(View.GONE);
   }

   public HideGiftViewRunnable(VideoLiveZegoFragment fragment) {
      this.fragment = fragment;
   }
}
