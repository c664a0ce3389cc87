package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lzf.easyfloat.EasyFloat;

/**
 * The kick-out dialog shown when the account was signed in elsewhere (code 1) or its session
 * expired (code 2): its only button signs out and goes back to the start screen
 * (LogoutClickListener). Also closes the floating windows shown for a while by tag.
 */
public class ViewUtils {

    public static AlertDialog dialog;

    public static void showKickOutDialog(int code, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            // the next screen that resumes shows it (BaseActivity.onResume)
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        String message = code == 2 ? "Your login has expired, please log in again."
                : "Your account has been logged in on another device.";
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new LogoutClickListener(activity))
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    public static void dismissByTag(String tag) {
        EasyFloat.dismiss(tag);
    }

    public static void handleTimeout(String tag) {
        dismissByTag(tag);
    }
}
