/*
 * Waits for a pending speech synthesis to end, then resets the shared VoicePlayback and runs the
 * next step, whether the synthesis succeeded or threw.
 */
package app.util;

import java.util.concurrent.Future;

public final class SynthesisCleanupTask implements Runnable {
  public final VoicePlayback synthesizer;
  public final Future pendingFuture;
  public final VoicePlayback.StopCallback nextStep;

  @Override
  public final void run() {
    try {
      // Blocks the thread running this task until the synthesis future completes.
      pendingFuture.get();
    } catch (Exception e) {
      // 合成失败也要释放合成器并继续下一步
    } finally {
      // speaking is cleared before nextStep runs, so a SpeakStep passed as nextStep gets past
      // its not-speaking check.
      synthesizer.speaking = false;
      synthesizer.synthesizer.close();
      synthesizer.synthesizer = null;
      if (nextStep != null) {
        nextStep.next();
      }
    }
  }

  public SynthesisCleanupTask(VoicePlayback synthesizer, Future pendingFuture, VoicePlayback.StopCallback nextStep) {
    this.synthesizer = synthesizer;
    this.pendingFuture = pendingFuture;
    this.nextStep = nextStep;
  }
}
