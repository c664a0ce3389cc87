/*
 * Stand-in for EasyFloat's window callbacks (com.lzf.easyfloat, not served): told the floating
 * window's view once the window is up.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnFloatCallbacks {

    void onCreated(View view);
}
