/*
 * Handles speech recognition events. Each result's text is logged, added to a shared message list,
 * and that list is handed to a SubtitleShifter that runs on the UI thread.
 */
package app.util;

import android.app.Activity;
import android.widget.TextView;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.List;

public final class RecognizingEventHandler implements EventHandler<SpeechRecognitionEventArgs> {
  public final List messages;
  public final Activity activity;
  public final TextView resultView;

  @Override
  public final void onEvent(final Object o, SpeechRecognitionEventArgs e) {
    final String text = e.getResult().getText();
    LogUtil.logMessage("VoicePlaybackUtils", "语音转文字:" + text);
    messages.add(text);
    // The TextView may only be changed on the main thread, so the update is posted through the
    // activity instead of being done inside the callback.
    activity.runOnUiThread(new SubtitleShifter(messages, resultView));
  }

  public RecognizingEventHandler(List messages, Activity activity, TextView resultView) {
    this.messages = messages;
    this.activity = activity;
    this.resultView = resultView;
  }
}
