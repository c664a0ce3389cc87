/*
 * Redraws the chat fragment's VoiceWaveView to match one playback volume reading. It empties the
 * view's body, footer and header wave lists and stops it, then fills it with a fixed set of shapes
 * chosen by which band of ten the volume falls in, and starts the view again. When the fragment
 * has no wave view the runnable does nothing beyond logging.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AIChatFragment;

import java.util.Objects;

import app.util.LogUtil;
import app.common.helper.util.StringUtils;
import me.xfans.lib.voicewaveview.VoiceWaveView;

public final class VolumeWaveRunnable implements Runnable {
    public final AIChatFragment fragment;
    public final int volume;

    @Override
    public final void run() {
        int volume = this.volume;
        Objects.requireNonNull(fragment);
        LogUtil.log("-------", "设置播放音量:" + volume);

        VoiceWaveView voiceWaveView = fragment.voiceWaveView;
        if (voiceWaveView != null) {
            // Each run starts from empty lists, so the shape drawn comes only from the band chosen
            // below and not from earlier readings.
            voiceWaveView.getBodyWaveList().clear();
            voiceWaveView.getFooterWaveList().clear();
            voiceWaveView.getHeaderWaveList().clear();
            // Animation is cleared and the view stopped before its shape is rebuilt; the start
            // call at the end resumes it with the new shape.
            voiceWaveView.clearAnimation();
            voiceWaveView.stop();

            // rebuild the wave shape for the band the volume falls in
            if (volume >= 0 && volume < 10) {
                // Every band makes one setBaseWave call, two setWave calls and one setLevelWave
                // call with its own figures, then adds two footers of 2; only the figures differ
                // between bands.
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 3);
                StringUtils.setWave(voiceWaveView, 15, 9, 1, 3);
                StringUtils.setWave(voiceWaveView, 7, 3, 10, 5);
                StringUtils.setLevelWave(voiceWaveView, 7, 1, 3, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (10 <= volume && volume < 20) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 10);
                StringUtils.setWave(voiceWaveView, 30, 20, 5, 15);
                StringUtils.setWave(voiceWaveView, 7, 3, 25, 10);
                StringUtils.setLevelWave(voiceWaveView, 20, 10, 3, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (20 <= volume && volume < 30) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 13);
                StringUtils.setWave(voiceWaveView, 20, 15, 8, 29);
                StringUtils.setWave(voiceWaveView, 18, 10, 20, 29);
                StringUtils.setLevelWave(voiceWaveView, 17, 29, 8, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (30 <= volume && volume < 40) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 20);
                StringUtils.setWave(voiceWaveView, 10, 18, 39, 50);
                StringUtils.setWave(voiceWaveView, 25, 11, 36, 39);
                StringUtils.setLevelWave(voiceWaveView, 21, 18, 10, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (40 <= volume && volume < 50) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 10);
                StringUtils.setWave(voiceWaveView, 40, 30, 15, 30);
                StringUtils.setWave(voiceWaveView, 38, 60, 25, 10);
                StringUtils.setLevelWave(voiceWaveView, 45, 30, 20, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (50 <= volume && volume < 60) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 10);
                StringUtils.setWave(voiceWaveView, 60, 35, 45, 55);
                StringUtils.setWave(voiceWaveView, 25, 70, 50, 30);
                StringUtils.setLevelWave(voiceWaveView, 20, 45, 10, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (60 <= volume && volume < 70) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 15);
                StringUtils.setWave(voiceWaveView, 60, 45, 70, 66);
                StringUtils.setWave(voiceWaveView, 40, 75, 66, 20);
                StringUtils.setLevelWave(voiceWaveView, 40, 80, 35, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (70 <= volume && volume < 80) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 73);
                StringUtils.setWave(voiceWaveView, 50, 60, 30, 85);
                StringUtils.setWave(voiceWaveView, 20, 50, 70, 50);
                StringUtils.setLevelWave(voiceWaveView, 85, 55, 15, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (80 <= volume && volume < 90) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 20);
                StringUtils.setWave(voiceWaveView, 60, 80, 95, 75);
                StringUtils.setWave(voiceWaveView, 60, 80, 40, 60);
                StringUtils.setLevelWave(voiceWaveView, 30, 80, 60, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            } else if (90 <= volume && volume <= 100) {
                StringUtils.setBaseWave(voiceWaveView, 2, 2, 2, 50);
                StringUtils.setWave(voiceWaveView, 75, 100, 80, 95);
                StringUtils.setWave(voiceWaveView, 70, 40, 85, 60);
                StringUtils.setLevelWave(voiceWaveView, 95, 80, 35, 2);
                voiceWaveView.addFooter(2);
                voiceWaveView.addFooter(2);
            }


            // start runs even when no band matched, so an out-of-range volume restarts the view
            // with its lists left empty.
            voiceWaveView.start();
        }
    }

    /**
     * The volume is fixed at construction, so each posted runnable draws the reading it was
     * created with, even if later readings arrive before it runs.
     */
    public VolumeWaveRunnable(AIChatFragment fragment, int volume) {
        this.fragment = fragment;
        this.volume = volume;
    }
}
