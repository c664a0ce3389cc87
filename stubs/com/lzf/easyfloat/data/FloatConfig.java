/*
 * Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat, not served): what a floating window shows
 * and where (offsets and locations are Kotlin pairs, as in the library).
 */
package com.lzf.easyfloat.data;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import kotlin.Pair;

public class FloatConfig {
    private String floatTag;
    private View layoutView;
    private View invokeView;
    private int gravity = Gravity.TOP | Gravity.START;
    private int layoutChangedGravity = Gravity.TOP | Gravity.START;
    private Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    private Pair<Integer, Integer> locationPair;
    private boolean dragEnable = true;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private SidePattern sidePattern = SidePattern.DEFAULT;
    private Animator floatAnimator;
    private OnFloatCallbacks callbacks;

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public View getInvokeView() {
        return invokeView;
    }

    public void setInvokeView(View invokeView) {
        this.invokeView = invokeView;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getLayoutChangedGravity() {
        return layoutChangedGravity;
    }

    public void setLayoutChangedGravity(int layoutChangedGravity) {
        this.layoutChangedGravity = layoutChangedGravity;
    }

    public Pair<Integer, Integer> getOffsetPair() {
        return offsetPair;
    }

    public void setOffsetPair(Pair<Integer, Integer> offsetPair) {
        this.offsetPair = offsetPair;
    }

    public Pair<Integer, Integer> getLocationPair() {
        return locationPair;
    }

    public void setLocationPair(Pair<Integer, Integer> locationPair) {
        this.locationPair = locationPair;
    }

    public boolean getDragEnable() {
        return dragEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public void setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }

    public Animator getFloatAnimator() {
        return floatAnimator;
    }

    public void setFloatAnimator(Animator floatAnimator) {
        this.floatAnimator = floatAnimator;
    }

    public OnFloatCallbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
