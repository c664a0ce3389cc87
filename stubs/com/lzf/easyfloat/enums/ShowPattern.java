/*
 * Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat, not served): where a floating window
 * shows, over the current activity only, or as a system overlay.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
