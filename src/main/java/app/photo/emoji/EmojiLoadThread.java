/*
 * Loads every emoji image named in EmojiHelper.filterKeys from the assets folder on a background
 * thread, filling EmojiHelper.bitmapCache and the emojis list. An image that fails to load is
 * logged and skipped, so the list follows the order of filterKeys but can be shorter.
 */
package app.photo.emoji;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public class EmojiLoadThread extends Thread {
    @Override
    public void run() {
        // 从assets加载表情图片并缓存
        for (int i = 0; i < EmojiHelper.filterKeys.length; i++) {
            String key = EmojiHelper.filterKeys[i];
            // Each key maps to the asset "emoji/<key>@2x.webp", using the key exactly as it is
            // written in the array.
            String path = "emoji/" + EmojiHelper.filterKeys[i] + "@2x.webp";
            InputStream inputStream = null;
            try {
                EmojiItem item = new EmojiItem();
                Resources resources = EmojiHelper.context.getResources();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The assets count as 480 dpi and are scaled to the device's density; on a 320 dpi
                // screen, a 96×96 image decodes at 64×64.
                options.inDensity = 480;
                options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
                options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
                EmojiHelper.context.getAssets().list("");
                inputStream = EmojiHelper.context.getAssets().open(path);
                Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, EmojiHelper.emojiSize, EmojiHelper.emojiSize), options);
                // A null decode leaves the key out of both the cache and the list.
                if (scaledBitmap != null) {
                    EmojiHelper.bitmapCache.put(key, scaledBitmap);
                    item.setIcon(scaledBitmap);
                    item.setFilter(key);
                    EmojiHelper.emojis.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether the decode worked or threw.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
