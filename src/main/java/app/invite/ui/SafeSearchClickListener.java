/*
 * Asks for confirmation before turning off safe search, but only for the settings item whose id is
 * 17; other items are ignored. Confirming hands control to SafeSearchDialogListener, while Cancel
 * just closes the dialog.
 */
package app.invite.ui;

import android.app.AlertDialog;
import android.view.View;

import com.gartevia.show.bean.SettingBean;

public final class SafeSearchClickListener implements View.OnClickListener {
    public final SettingMenuAdapter owner;
    public final SettingBean setting;

    public SafeSearchClickListener(SettingMenuAdapter owner, SettingBean setting) {
        this.owner = owner;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        if (setting.getId() == 17) {
            new AlertDialog.Builder(owner.context).setTitle("Safe Search").setMessage("Confirm disabling Safe Search")
                    .setNeutralButton("Cancel", null).setPositiveButton("Confirm", new SafeSearchDialogListener(owner)).show();
        }
    }
}
