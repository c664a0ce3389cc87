package app.message;

import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

public class InputLayoutListener implements InputLayoutUI.OnInputStateListener {
    public final ChatActivity activity;

    public InputLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStateChanged(int s) {
        if (s == 1) {
            // Show input panel
            activity.inputLayout.post(new ShowInputRunnable(this));
        } else if (s == 2) {
            // Hide input panel (delayed)
            activity.inputLayout.postDelayed(new HideInputDelayedRunnable(this), 500);
        } else if (s == 3) {
            activity.inputLayout.post(new NoopRunnableC(this));
        } else if (s == 4 || s == 5) {
            // Hide input panel after a second
            activity.inputLayout.post(new NoopRunnableB(this));
            activity.inputLayout.postDelayed(new HideInputRunnable(this), 1000);
        }
    }
}
