package app.home.listeners;

import android.content.DialogInterface;

import com.gartevia.show.ui.home.MatchActivity;

import java.util.Objects;

public class MatchDialogClickListener implements DialogInterface.OnClickListener {
    public final MatchActivity activity;

    public MatchDialogClickListener(MatchActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        MatchActivity matchActivity = this.activity;
        Objects.requireNonNull(matchActivity);
        com.lzf.easyfloat.permission.PermissionUtils.requestPermission(matchActivity, new MatchFloatCallback(matchActivity));
    }
}
