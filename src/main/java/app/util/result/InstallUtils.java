/*
 * Installs a downloaded APK: the FileProvider authority the manifest declares, the installer
 * intent for a file, and the "install unknown apps" permission, asked for through
 * ActivityResultFragment so the answer comes back to the caller's PermissionCallback.
 */
package app.util.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** The installer's result; the update dialog only waits for it. */
    public interface PayCallback {
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Intent getInstallIntent(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static boolean canInstall(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
    }

    /** Granted when installs are allowed already; otherwise the callback explains and may ask. */
    public static void requestInstallPermission(Activity activity, PermissionCallback callback) {
        if (canInstall(activity)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Opens the system page for this app's "install unknown apps" and reports the choice made there. */
    public static void requestPermission(final Activity activity, final PermissionCallback callback) {
        if (canInstall(activity)) {
            callback.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        FragmentManager fragmentManager = activity.getFragmentManager();
        ActivityResultFragment resultFragment = (ActivityResultFragment) fragmentManager.findFragmentByTag("on_act_result_event_dispatcher");
        if (resultFragment == null) {
            resultFragment = new ActivityResultFragment();
            fragmentManager.beginTransaction().add(resultFragment, "on_act_result_event_dispatcher").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        ActivityResultListener listener = new ActivityResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent result) {
                if (canInstall(activity)) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        };
        resultFragment.pendingCallbacks.put(listener.hashCode(), listener);
        resultFragment.startActivityForResult(intent, listener.hashCode());
    }
}
