/*
 * Clears cached images when the dialog's cancel action fires. It lazily creates the shared
 * ImageCacheManager and, from the main thread, hands the disk clear to a ClearCacheTask on a new
 * thread; off the main thread it calls Glide's clearDiskCache directly. It then clears Glide's
 * memory cache, deletes the image_manager_disk_cache folder and shows "0MB". onConfirm does
 * nothing.
 */
package app.ui.setting.set;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.gartevia.show.ui.setting.set.SettingActivity;

import app.dialog.SimpleActionListener;
import app.image.ClearCacheTask;
import app.image.ImageCacheManager;

public class ClearCacheListener implements SimpleActionListener {
    public final SettingActivity activity;

    public ClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        if (ImageCacheManager.instance == null) {
            ImageCacheManager.instance = new ImageCacheManager();
        }
        ImageCacheManager cacheManager = ImageCacheManager.instance;
        Context context = this.activity.context;
        try {
            // Disk cache must not be cleared on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new ClearCacheTask(cacheManager, context)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Glide's clearMemory must run on the main thread, so when called from another thread
            // the memory cache is left as is.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This delete runs on the calling thread straight away, and may overlap with the
        // background disk clear started above.
        cacheManager.deleteFolderFile(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
        // The label is reset without measuring the remaining cache or waiting for the background
        // task.
        this.activity.cacheSizeText.setText("0MB");
    }

    public void onConfirm() {
    }
}
