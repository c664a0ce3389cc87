/*
 * Handles a click on a match-screen dialog by requesting the floating-window permission through
 * the EasyFloat library. The result goes to MatchFloatCallback. The clicked button is ignored.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.gartevia.show.ui.home.MatchActivity;

import java.util.Objects;

public class MatchDialogClickListener implements DialogInterface.OnClickListener {
    public final MatchActivity activity;

    public MatchDialogClickListener(MatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        // The activity is both the context for the request and the target of MatchFloatCallback.
        com.lzf.easyfloat.permission.PermissionUtils.requestPermission(activity, new MatchFloatCallback(activity));
    }
}
