/*
 * Removes the voice live fragment's guide when run. The guide field must be set first, or a
 * NullPointerException follows.
 */
package app.chat;

import com.gartevia.show.ui.live.VoiceLiveFragment;

public final class VoiceRefreshRunnable implements Runnable {
    public final VoiceLiveFragment fragment;

    public VoiceRefreshRunnable(VoiceLiveFragment voiceLiveFragment) {
        this.fragment = voiceLiveFragment;
    }

    @Override
    public final void run() {
        this.fragment.guide.remove();
    }
}
