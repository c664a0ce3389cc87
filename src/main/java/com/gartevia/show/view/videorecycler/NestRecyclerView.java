/*
 * A `RecyclerView` that declines to intercept a drag once it is more horizontal than vertical. Its
 * children can then handle sideways gestures, while vertical drags still go through the normal
 * `RecyclerView` interception.
 */
package com.gartevia.show.view.videorecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView
{
    /**
     * Child-relative position of the last `ACTION_DOWN`, used as the origin for the direction test
     * on later moves.
     */
    public float downX;
    
    public float downY;
    
    public NestRecyclerView(Context context)
    {
        super(context);
    }
    
    public NestRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // A move of (30, 10) from the down point returns false here. A move of (10, 30),
                // or an exact tie, falls through to the default interception logic.
                if (Math.abs(x - downX) > Math.abs(y - downY))
                {
                    return false;
                }
                break;
            
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
