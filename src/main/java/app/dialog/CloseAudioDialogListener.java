/*
 * Click handler that dismisses its CloseAudioLiveDialog, then finishes the hosting Activity only
 * when the dialog's listener is set; the listener is checked for null but never called.
 */
package app.dialog;

import android.view.View;

import android.app.Activity;

public final class CloseAudioDialogListener implements View.OnClickListener {
    public final CloseAudioLiveDialog host;

    public CloseAudioDialogListener(CloseAudioLiveDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.dismiss();
        CloseAudioLiveDialog.CloseAudioLiveListener listener = host.listener;
        // The cast requires host.context to be an Activity.
        if (listener != null) {
            ((Activity) host.context).finish();
        }
    }
}
