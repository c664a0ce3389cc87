/*
 * Maps input state codes from the chat input layout to visibility changes of the activity's voice
 * recording view. Each change is posted to the input layout's message queue, so it runs on the UI
 * thread after the current event.
 */
package app.message;

import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

public class InputLayoutListener implements InputLayoutUI.OnInputStateListener {
    public final ChatActivity activity;

    public InputLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStateChanged(int state) {
        // Codes outside 1 to 5 are ignored.
        if (state == 1) {
            // Show input panel
            activity.inputLayout.post(new ShowInputRunnable(this));
        } else if (state == 2) {
            // Hide input panel (delayed)
            activity.inputLayout.postDelayed(new HideInputDelayedRunnable(this), 500);
        } else if (state == 3) {
            activity.inputLayout.post(new NoopRunnableC(this));
        } else if (state == 4 || state == 5) {
            // Hide input panel after a second
            activity.inputLayout.post(new NoopRunnableB(this));
            activity.inputLayout.postDelayed(new HideInputRunnable(this), 1000);
        }
    }
}
