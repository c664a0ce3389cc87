/*
 * Click handler that opens the photo choice dialog for AI creation. The fragment's context is cast
 * to Activity, and a PermissionCallback is attached as the listener before show().
 */
package app.ai.chat.ui;

import android.app.Activity;
import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

import app.dialog.ChoiceDialog;

public final class AiCreateDialogClickListener implements View.OnClickListener {
    public final AiCreateFragment createFragment;

    public AiCreateDialogClickListener(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        ChoiceDialog dialog = new ChoiceDialog((Activity) this.createFragment.context);
        dialog.listener = new PermissionCallback(this.createFragment);
        dialog.show();
    }
}
