/*
 * Runnable that clears Glide's disk cache; Glide requires that call off the main thread, so run it
 * on a background thread.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ClearCacheTask implements Runnable {
    public final Context context;

    public ClearCacheTask(ImageCacheManager cacheManager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
