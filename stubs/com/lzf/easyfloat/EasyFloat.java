/*
 * Stand-in for EasyFloat (com.lzf.easyfloat, not served): builds and shows floating windows by tag.
 */
package com.lzf.easyfloat;

import android.content.Context;

import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.FloatingWindowManager;
import com.lzf.easyfloat.data.FloatConfig;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        FloatingWindowHelper helper = FloatingWindowManager.INSTANCE.getHelper(tag);
        return helper != null && helper.frameLayout != null && helper.frameLayout.getVisibility() == android.view.View.VISIBLE;
    }

    public static void dismiss(String tag) {
        FloatingWindowManager.INSTANCE.dismiss(tag);
    }

    public static final class Builder {
        public final Context context;
        public final FloatConfig config = new FloatConfig();

        Builder(Context context) {
            this.context = context;
        }

        public void show() {
            FloatingWindowManager.INSTANCE.create(context, config);
        }
    }
}
