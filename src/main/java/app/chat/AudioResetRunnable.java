/*
 * Runnable that reaches the audio live page activity through the countdown task it wraps and calls
 * switchLiveRoom on it with 0.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;
import com.gartevia.show.ui.live.LiveAudioPageActivity.AudioCountdownTask;

public final class AudioResetRunnable implements Runnable {
   public final AudioCountdownTask timerTask;

   @Override
   public final void run() {
      LiveAudioPageActivity activity = this.timerTask.activity;
      activity.switchLiveRoom(0);
   }

   public AudioResetRunnable(AudioCountdownTask timerTask) {
      this.timerTask = timerTask;
   }
}
