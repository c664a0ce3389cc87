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

/**
 * Installing a downloaded APK: the FileProvider address of a file, the installer intent, and the
 * "install unknown apps" permission, asked in the system settings with the result relayed by an
 * ActivityResultFragment.
 */
public class InstallUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Told when the installer returns. */
    public interface PayCallback {
    }

    /** The manifest's FileProvider authority: the package name and ".fileprovider". */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Intent getInstallIntent(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), new File(filePath));
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void requestInstallPermission(final Activity activity, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls()) {
            callback.onGranted();
            return;
        }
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
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        };
        int requestCode = listener.hashCode() & 0xffff;
        resultFragment.pendingCallbacks.put(requestCode, listener);
        resultFragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public static void requestPermission(Activity activity, PermissionCallback callback) {
        requestInstallPermission(activity, callback);
    }
}
