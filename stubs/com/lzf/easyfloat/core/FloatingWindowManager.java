/*
 * Stand-in for EasyFloat's window registry (com.lzf.easyfloat, not served): the floating windows
 * shown, by tag.
 */
package com.lzf.easyfloat.core;

import android.content.Context;
import android.view.View;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.concurrent.ConcurrentHashMap;

public final class FloatingWindowManager {
    public static final FloatingWindowManager INSTANCE = new FloatingWindowManager();
    public static final ConcurrentHashMap<String, FloatingWindowHelper> windowMap = new ConcurrentHashMap<>();
    static final String DEFAULT_TAG = "default";

    private FloatingWindowManager() {
    }

    static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    /** Shows a new window for the config, unless one with its tag is up already. */
    public boolean create(Context context, FloatConfig config) {
        String tag = tagOf(config.getFloatTag());
        config.setFloatTag(tag);
        if (windowMap.containsKey(tag)) {
            return false;
        }
        FloatingWindowHelper helper = new FloatingWindowHelper(context, config);
        if (!helper.createWindow()) {
            return false;
        }
        windowMap.put(tag, helper);
        return true;
    }

    public FloatingWindowHelper getHelper(String tag) {
        return windowMap.get(tagOf(tag));
    }

    /** Shows or hides the window; needShow false while hiding leaves it hidden for good. */
    public void visible(boolean isShow, String tag, boolean needShow) {
        FloatingWindowHelper helper = getHelper(tag);
        if (helper != null) {
            helper.setVisible(isShow && needShow ? View.VISIBLE : View.GONE);
        }
    }

    public void dismiss(String tag) {
        FloatingWindowHelper helper = windowMap.remove(tagOf(tag));
        if (helper != null) {
            helper.remove();
        }
    }
}
