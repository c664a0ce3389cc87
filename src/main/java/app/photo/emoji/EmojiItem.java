/*
 * Describes one emoji in the picker: its decoded icon, the code inserted into the text, a
 * description and a display size.
 */
package app.photo.emoji;

import android.graphics.Bitmap;

import app.util.AppUtils;

import java.io.Serializable;

public class EmojiItem implements Serializable {
    /**
     * The default width and height, 20dp in pixels, which apply until the setters change them.
     */
    public static final int iconSize = AppUtils.dpToPx(20.0f);
    private Bitmap icon;
    private String filter;
    private String desc;
    private int width = iconSize;
    private int height = iconSize;

    public EmojiItem() {
    }

    public String getDesc() {
        return desc;
    }

    public String getFilter() {
        return filter;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
