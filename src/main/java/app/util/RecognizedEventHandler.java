/*
 * Handles speech recognition events by adding each result's text to a shared list and posting a
 * SubtitleSetter with that list to the UI thread; unlike RecognizingEventHandler, it does not log.
 */
package app.util;

import android.app.Activity;
import android.widget.TextView;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.List;

public final class RecognizedEventHandler implements EventHandler<SpeechRecognitionEventArgs> {
  public final List messages;
  public final Activity activity;
  public final TextView resultView;

  @Override
  public final void onEvent(final Object o, SpeechRecognitionEventArgs e) {
    final String text = e.getResult().getText();
    messages.add(text);
    // Posted through runOnUiThread because the TextView must be updated on the main thread.
    activity.runOnUiThread(new SubtitleSetter(messages, resultView));
  }

  public RecognizedEventHandler(List messages, Activity activity, TextView resultView) {
    this.messages = messages;
    this.activity = activity;
    this.resultView = resultView;
  }
}
