/*
 * Lazily creates one ExoPlayer SimpleCache in the app cache folder "exoCache". Once the cache
 * passes 524288000 bytes (500 MiB), the least recently used data is evicted.
 */
package app.util;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.gartevia.show.base.MyApplication;

import java.io.File;

public class SimpleCacheHolder {
    public static volatile SimpleCache cache;

    public static SimpleCache getCache() {
        // Double-checked locking on a volatile field, so concurrent first calls still create a
        // single cache for the folder.
        if (cache == null) {
            synchronized (CachingDataSourceFactory.class) {
                if (cache == null) {
                    cache = new SimpleCache(new File(MyApplication.instance.getCacheDir(), "exoCache"), new LeastRecentlyUsedCacheEvictor(524288000L));
                }
            }
        }
        return cache;
    }
}
