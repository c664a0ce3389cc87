package app.chat;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class HideGiftViewRunnable implements Runnable {
   public final VideoLiveZegoFragment fragment;

   @Override
   public final void run() {
      fragment.likeCompleteLayout.setVisibility(8);
   }

   public HideGiftViewRunnable(VideoLiveZegoFragment fragment) {
      this.fragment = fragment;
   }
}
