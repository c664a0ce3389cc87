/*
 * Close handler for an EvaluateDialog. It dismisses the dialog, then asks the shared ActivityStack
 * to finish the Agora video, Agora voice and ZeGo video activities.
 */
package app.dialog;

import android.view.View;

import app.util.ActivityStack;

import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

public class LiveActivityCloseListener implements View.OnClickListener {
    public final EvaluateDialog dialog;

    public LiveActivityCloseListener(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, while the hosting activity is still alive, before any of the listed
        // activities is finished.
        dialog.dismiss();
        ActivityStack.getInstance().finishActivity(AgoraVideoActivity.class);
        ActivityStack.getInstance().finishActivity(AgoraVoiceActivity.class);
        ActivityStack.getInstance().finishActivity(ZeGoVideoActivity.class);
    }
}
