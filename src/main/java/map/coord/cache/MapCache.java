/*
 * Picks a storage location for map data on first use and publishes its root, cache path, file
 * suffix and cache size limits as static fields. init creates a shared StorageManager singleton,
 * then chooses and prepares its current StorageLayout once per process. After that it copies paths
 * out of the chosen layout, so every other static field here holds a value only after init has
 * run. A failure in one preparation stage is printed and swallowed, so later stages still run with
 * whatever current layout exists.
 */
package map.coord.cache;

import android.content.Context;

import app.core.StorageLayout;
import sdk.map.platform.internal.util.StorageManager;

import java.io.File;
import java.util.Iterator;

public class MapCache {
    public static String rootPath;
    public static String cachePath;
    public static String suffix;
    public static int cacheSize;
    public static int maxCacheSize;
    public static int minCacheSize;
    public static StorageManager storageManager;

    /**
     * Call this before reading any other field. A repeat call skips storage selection because
     * storageManager is already set, but it still recomputes the paths and sizes.
     */
    public static void init(Context context) {
        if (storageManager == null) {
            // Double-checked locking on the StorageManager class creates the shared instance
            // lazily.
            if (StorageManager.instance == null) {
                synchronized (StorageManager.class) {
                    if (StorageManager.instance == null) {
                        StorageManager.instance = new StorageManager();
                    }
                }
            }
            StorageManager manager = StorageManager.instance;
            storageManager = manager;
            // The flag is set before the work starts, so a failed preparation is never retried by
            // later calls.
            if (!manager.initialized) {
                manager.initialized = true;
                try {
                    // Start from a single default layout built from the context, replacing any
                    // storages listed before.
                    manager.current = new StorageLayout(context);
                    manager.storages.clear();
                    manager.storages.add(manager.current);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Count the layouts whose data directory already exists on disk, remembering
                    // the last one found.
                    if (manager.storages.size() > 0) {
                        StorageLayout existing = null;
                        Iterator<StorageLayout> iterator = manager.storages.iterator();
                        int existingCount = 0;
                        while (iterator.hasNext()) {
                            StorageLayout layout = iterator.next();
                            if (new File(layout.getDataDir()).exists()) {
                                existingCount++;
                                existing = layout;
                            }
                        }
                        // With no existing data directory, ask findStorage; if it returns null,
                        // take the first layout that isUsable accepts.
                        if (existingCount == 0) {
                            manager.current = manager.findStorage(context);
                            if (manager.current == null) {
                                // fall back to the first storage that can be used
                                for (StorageLayout layout : manager.storages) {
                                    if (manager.isUsable(context, layout)) {
                                        manager.current = layout;
                                        break;
                                    }
                                }
                            }
                        } else if (existingCount != 1) {
                            manager.current = manager.findStorage(context);
                        } else if (manager.isUsable(context, existing)) {
                            manager.current = existing;
                        }
                        // Last resort: the first listed layout, so current is non-null whenever
                        // the list is non-empty.
                        if (manager.current == null) {
                            manager.current = manager.storages.get(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    StorageLayout current = manager.current;
                    // A writable root gets its data dir, cache dir and a .nomedia marker created.
                    // Otherwise storage falls back to a fresh default layout and no directories
                    // are created.
                    if (current != null && manager.isWritable(current.rootDir)) {
                        File dataDir = new File(manager.current.getDataDir());
                        if (!dataDir.exists()) {
                            dataDir.mkdirs();
                        }
                        File cacheDir = new File(manager.current.cacheDir);
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        // The empty .nomedia file tells Android media scanners to skip the cache
                        // directory's contents.
                        File noMedia = new File(cacheDir, ".nomedia");
                        if (!noMedia.exists()) {
                            noMedia.createNewFile();
                        }
                    } else {
                        manager.current = new StorageLayout(context);
                        manager.storages.clear();
                        manager.storages.add(manager.current);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A rootPath assigned before init wins. For example, rootPath "/sdcard/app" with a "/"
        // separator gives cachePath "/sdcard/app/BaiduMapSDKNew/cache". Without one, both paths
        // come from the current layout.
        String str = rootPath;
        if (str == null || str.length() <= 0) {
            StorageLayout current = storageManager.current;
            rootPath = current.rootDir;
            cachePath = current.cacheDir;
        } else {
            cachePath = rootPath + File.separator + "BaiduMapSDKNew" + File.separator + "cache";
        }
        suffix = storageManager.current.suffix;
        // The limits are reset on every call: 20971520 is 20 × 1024 × 1024, the maximum is 50 ×
        // 1024 × 1024 and the minimum is 5 × 1024 × 1024.
        cacheSize = 20971520;
        maxCacheSize = 52428800;
        minCacheSize = 5242880;
    }
}
