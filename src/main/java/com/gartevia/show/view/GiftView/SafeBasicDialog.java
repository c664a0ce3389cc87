/*
 * Serves as a DialogFragment base whose dismiss always goes through dismissAllowingStateLoss, so
 * closing after the host has saved its state does not throw.
 */
package com.gartevia.show.view.GiftView;

import androidx.fragment.app.DialogFragment;

public class SafeBasicDialog extends DialogFragment {
    public SafeBasicDialog() {
        super();
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
