/*
 * Click handler that opens the audio live page in anchor mode, using the context held by the audio
 * list fragment it was built with.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.AudioListFragment;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class AudioListClickListener implements View.OnClickListener {
   public final AudioListFragment fragment;

   @Override
   public final void onClick(View view) {
	  LiveAudioPageActivity.startAsAnchor(fragment.context);
   }

   public AudioListClickListener(AudioListFragment fragment) {
	  this.fragment = fragment;
   }
}
