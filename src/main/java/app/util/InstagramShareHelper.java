/*
 * Shares an image file with the Instagram app through a content URI and send intent, using one
 * lazily created instance.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.result.InstallUtils;

public class InstagramShareHelper {

    public static InstagramShareHelper instance;

    public static InstagramShareHelper getInstance() {
        if (instance == null) {
            synchronized (LiveUiUtil.class) {
                // Second null check stops two threads that both passed the first one from creating
                // separate instances.
                if (instance == null) {
                    instance = new InstagramShareHelper();
                }
            }
        }
        return instance;
    }

    /** Hands the saved share picture to Instagram (the share dialog's Instagram target). */
    public void shareImageToInstagram(Activity activity, File file) {
        // getUriForFile throws if the file lies outside the paths this provider authority exposes.
        Uri uri = FileProvider.getUriForFile(activity, InstallUtils.getFileProviderAuthority(activity), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant Instagram could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");
        // Checking resolution first avoids ActivityNotFoundException when Instagram is not
        // installed.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastHelper.showShortToast("Instagram is not installed");
        }
    }
}
