/*
 * Chooses the app's storage root once at construction, based on the platform version, and keeps it
 * alongside the internal cache path. getSdkDir derives a subfolder of that root, and equality
 * depends on the root alone.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.common.helper.util.StringUtils;

public  final class StorageLayout {

    /**
     * 存储根路径.
     */
    public final String rootDir;

    /**
     * 缓存根路径.
     */
    public final String cacheDir;

    public final String suffix;

    public StorageLayout(Context context){
        String rootDir = "";
        // On API 29 and above, the app-specific external directory is used if it exists, otherwise
        // internal files; older versions use the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            File f = context.getExternalFilesDir(null);
            if (f != null && f.exists()) {
                rootDir = f.getPath();
            } else {
                rootDir = context.getFilesDir().getPath();
            }
        }
        else {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        this.rootDir = rootDir;
        String folder = File.separator;
        this.cacheDir = context.getCacheDir().getAbsolutePath();
        this.suffix = "";
    }

    public String getSdkDir(){
        // Joins rootDir, the file separator and a fixed folder name through StringUtils.
        return  StringUtils.appendTwoStrings(new StringBuilder().append(this.rootDir), File.separator, "BaiduMapSDKNew");
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !StorageLayout.class.isInstance(object)) {
            return false;
        }

        StorageLayout location = (StorageLayout)object;
        // cacheDir and suffix are ignored, so two layouts with the same root compare equal.
        return rootDir.equals(location.rootDir);
    }

    @Override
    public int hashCode() {
        return rootDir.hashCode();
    }
}
