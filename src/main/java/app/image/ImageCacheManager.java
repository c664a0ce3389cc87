/*
 * The image cache's files: the size of a cache folder, that size as text for the settings screen,
 * and deleting a folder's contents when the cache is cleared.
 */
package app.image;

import java.io.File;
import java.util.Locale;

public class ImageCacheManager {
    public static ImageCacheManager instance;

    /** The bytes held by the files under file (0 when it doesn't exist). */
    public long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A size in bytes as megabytes, e.g. 1572864 gives "1.50MB" and 0 gives "0MB". */
    public static String formatSize(double size) {
        if (size <= 0) {
            return "0MB";
        }
        return String.format(Locale.US, "%.2fMB", size / (1024 * 1024));
    }

    /** Deletes what is in the folder at path, and the folder itself when deleteThisPath. */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }
}
