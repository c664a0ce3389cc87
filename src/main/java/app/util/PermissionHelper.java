/*
 * Starts either a camera capture (request code 0) or an image pick (request code 2) from a
 * fragment, or from the activity when no fragment is given, and turns the result into a callback
 * with source 1 or 2. The camera target Uri is kept in outputUri between takePhoto and
 * onActivityResult, so the same singleton must receive the forwarded result. From Android Q an
 * empty MediaStore row is created as the target. On earlier versions a file is made in the app's
 * external pictures directory, shared through FileProvider from N onward. The fragment's host (or
 * the activity) has to pass onActivityResult on here; nothing else calls it.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.gartevia.show.base.MyApplication;

import app.util.result.InstallUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PermissionHelper {

    public PhotoPickCallback listener;

    /**
     * Chosen once, when the object is built, from the running SDK level.
     */
    public boolean useScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public Uri outputUri;

    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    /**
     * The file name is built by F from a seconds-precision timestamp and ".jpg", so two captures
     * in the same second get the same name. Returns null when the storage holding the file is not
     * mounted.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File storage = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storage == null) {
            return null;
        }
        if (!storage.exists()) {
            // mkdir creates only the last directory level.
            storage.mkdir();
        }

        File imageFile = new File(storage, timeStamp + ".jpg");
        String externalStorageState = Environment.getExternalStorageState(imageFile);
        if (!Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            imageFile = null;
        }

        return imageFile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result, such as the user backing out of the camera, gives no
        // callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                // The camera writes into the Uri prepared by takePhoto, so without it there is
                // nothing to report.
                if (outputUri == null) {
                    return;
                }
                // A Uri with no readable file path gives no callback either.
                String photoPath = AppUtils.getFilePath(outputUri);
                if (listener != null && photoPath != null) {
                    listener.onImagePicked(photoPath, 1);
                }
                break;

            case 2:
                // The picker returns the chosen item's Uri in the result Intent.
                String pickedPath = AppUtils.getFilePath(data.getData());
                if (listener != null && pickedPath != null) {
                    listener.onImagePicked(pickedPath, 2);
                }
                break;
        }
    }

    public void takePhoto(Context activity, Fragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;

        // On scoped storage, external media is used when mounted and the internal MediaStore
        // volume otherwise.
        if (useScopedStorage) {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                uri = MyApplication.instance.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } else {
                uri = MyApplication.instance.getContentResolver()
                        .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
            }
        } else {
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so no capture is started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From N onward the raw file Uri cannot be shared with the camera app, so a
                    // content Uri from the app's FileProvider authority is used.
                    uri = FileProvider.getUriForFile(activity, InstallUtils.getFileProviderAuthority(activity), photoFile);
                } else {
                    uri = Uri.fromFile(photoFile);
                }
            }
        }

        // Set even when null, which clears any Uri from an earlier capture.
        outputUri = uri;
        if (uri != null) {
            // "output" is the extra key the camera reads to know where to write the image. The
            // write grant lets it write to a content Uri.
            takePictureIntent.putExtra("output", outputUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (fragment != null) {
                fragment.startActivityForResult(takePictureIntent, 0);
            } else {
                ((Activity) activity).startActivityForResult(takePictureIntent, 0);
            }
        }
    }

    public void pickImage(Context activity, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any type is allowed in setType, and EXTRA_MIME_TYPES then narrows the choice to images.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        if (fragment != null) {
            fragment.startActivityForResult(intent, 2);
        } else {
            ((Activity) activity).startActivityForResult(intent, 2);
        }
    }

    public interface PhotoPickCallback {
        /*
         * from
         * 1: 相机
         * 2: 相册
         * */
        void onImagePicked(String imagePath, int from);
    }

}
