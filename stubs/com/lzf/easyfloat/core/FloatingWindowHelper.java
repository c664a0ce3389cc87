/*
 * Stand-in for EasyFloat's window holder (com.lzf.easyfloat, not served): adds the config's layout
 * view to the WindowManager (over the activity, or as an application overlay for the system
 * patterns), at its gravity and offset or location, draggable if asked.
 */
package com.lzf.easyfloat.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.ShowPattern;

public class FloatingWindowHelper {
    public final Context context;
    public final FloatConfig config;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public FrameLayout frameLayout;

    public FloatingWindowHelper(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean createWindow() {
        View layout = config.getLayoutView();
        if (layout == null) {
            return false;
        }
        boolean overActivity = config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY && context instanceof Activity;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = overActivity ? WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (overActivity) {
            params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
        }
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = config.getGravity();
        if (config.getLocationPair() != null) {
            params.x = config.getLocationPair().getFirst();
            params.y = config.getLocationPair().getSecond();
        } else if (config.getOffsetPair() != null) {
            params.x = config.getOffsetPair().getFirst();
            params.y = config.getOffsetPair().getSecond();
        }
        frameLayout = new FrameLayout(context);
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        frameLayout.addView(layout);
        if (config.getDragEnable()) {
            frameLayout.setOnTouchListener(new View.OnTouchListener() {
                float lastX;
                float lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            params.x += (int) (event.getRawX() - lastX);
                            params.y += (int) (event.getRawY() - lastY);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            windowManager.updateViewLayout(frameLayout, params);
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
        windowManager.addView(frameLayout, params);
        if (config.getCallbacks() != null) {
            config.getCallbacks().onCreated(layout);
        }
        return true;
    }

    public void setVisible(int visibility) {
        if (frameLayout != null) {
            frameLayout.setVisibility(visibility);
        }
    }

    public void remove() {
        if (frameLayout != null && frameLayout.getParent() != null) {
            windowManager.removeView(frameLayout);
        }
    }
}
