/*
 * A `FrameLayout` that hosts a paged `RecyclerView` and adds an elastic overscroll. When the list
 * can scroll no further in the direction of a vertical drag, this layout intercepts the drag. It
 * then shifts the list by a damped amount and slides a header label in from the top or bottom
 * edge. When any event other than a move arrives, the list and the label animate back to their
 * resting places. Raw screen coordinates, with -1 meaning no gesture in progress, are shared
 * between `onInterceptTouchEvent` and `onTouchEvent`.
 */
package com.gartevia.show.view.videorecycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadMoreBaseAdapter;

public class VideoPlayRecyclerView extends FrameLayout
{
    public RecyclerView recyclerView;

    public TextView headerView;

    /**
     * It is created once in `initViews`, and `setAdapter` registers the adapter with it as the
     * page-change listener.
     */
    public PagerLayoutManager pagerLayoutManager;
    
    /**
     * True once a move has displaced the list. The next non-move event uses it to decide whether
     * the snap-back animation must run.
     */
    public boolean pulled;
    
    /**
     * -1 marks that no gesture is being tracked. `onTouchEvent` refills these values from the
     * first event it sees when they hold that sentinel.
     */
    public float downRawX = -1f;
    
    public float downRawY = -1f;
    
    public float lastRawY = -1f;
    
    public VideoPlayRecyclerView(Context context)
    {
        super(context);
        initViews();
    }
    
    public VideoPlayRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }
    
    public VideoPlayRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    /**
     * Called from every constructor. The header (-1 = `MATCH_PARENT` width, -2 = `WRAP_CONTENT`
     * height) is added first, and the list fills the whole layout and is drawn over it. The header
     * is therefore visible only while the list is moved aside.
     */
    public final void initViews()
    {
        setBackgroundColor(Color.WHITE);

        headerView = new TextView(getContext());
        headerView.setTextSize(12);
        headerView.setTextColor(0xff999999);
        headerView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(headerView, -1, -2);

        recyclerView = new NestRecyclerView(getContext());
        addView(recyclerView, -1, -1);

        pagerLayoutManager = new PagerLayoutManager(getContext());
        recyclerView.setLayoutManager(pagerLayoutManager);
    }
    
    public RecyclerView getRecyclerView()
    {
        return recyclerView;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are measured from the down point, not from the previous move, so a
                // drag is judged by its total direction so far.
                float deltaX = ev.getRawX() - downRawX;
                float deltaY = ev.getRawY() - downRawY;
                if (Math.abs(deltaY) > Math.abs(deltaX))
                {
                    // At the top (the list cannot scroll up) a downward drag is taken over. At the
                    // bottom (the list cannot scroll down) an upward drag is taken over. All other
                    // drags stay with the list.
                    if (deltaY > 0 && !recyclerView.canScrollVertically(-1))
                    {
                        return true;
                    }
                    else if (deltaY < 0 && !recyclerView.canScrollVertically(1))
                    {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (downRawY == -1f)
        {
            downRawY = ev.getRawY();
        }
        if (lastRawY == -1f)
        {
            lastRawY = ev.getRawY();
        }
        // Any action other than a move, such as up or cancel, ends the gesture: the sentinels are
        // restored and a displaced list is animated back.
        if (ev.getAction() != MotionEvent.ACTION_MOVE)
        {
            downRawY = -1f;
            lastRawY = -1f;
            if (pulled)
            {
                final float originY = headerView.getY();
                TranslateAnimation outAni;
                // A positive Y means the list was pulled down, so the header slides off the top.
                // Otherwise the header slides off past the bottom edge.
                if (recyclerView.getY() > 0)
                {
                    outAni = new TranslateAnimation(0, 0, originY, -150 - headerView.getHeight());
                }
                else
                {
                    outAni = new TranslateAnimation(0, 0, originY, 150 + getHeight());
                }
                
                outAni.setDuration(300);
                outAni.setAnimationListener(new Animation.AnimationListener()
                {

                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        headerView.setY(-150 - headerView.getHeight());
                    }
                });
                // The header's Y is set to 0 and the animation supplies the offset from there. The
                // listener then parks the header at -150 - its height once the animation ends.
                headerView.setY(0);
                headerView.startAnimation(outAni);

                final float originY2 = recyclerView.getY();
                // The list is placed at Y 0 at once. The animation starts at its old offset and
                // moves to zero, so it appears to glide back from where the finger left it.
                TranslateAnimation recyclerOutAni = new TranslateAnimation(0, 0, originY2, 0);
                recyclerOutAni.setDuration(300);
                recyclerOutAni.setAnimationListener(new Animation.AnimationListener()
                {
                    
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        recyclerView.setY(0);
                    }
                });
                recyclerView.setY(0);
                recyclerView.startAnimation(recyclerOutAni);
                
                pulled = false;
            }
        }
        else
        {
            float deltaY = ev.getRawY() - downRawY;
            if (deltaY > 0 && !recyclerView.canScrollVertically(-1))
            {
                // The drag is damped by 2.5 and the header trails 150 px above the list. A 250 px
                // downward drag puts the list at Y 100 and the header at Y -50.
                headerView.setY((deltaY / 2.5f) - 150);
                recyclerView.setY((deltaY / 2.5f));
                pulled = true;
            }
            else if (deltaY < 0 && !recyclerView.canScrollVertically(1))
            {
                // Pulling up places the header below the list's shifted bottom. A -250 px drag
                // puts the list at Y -100 and the header at the layout height plus 50.
                headerView.setY(getHeight() + (deltaY / 2.5f) + 150);
                recyclerView.setY((deltaY / 2.5f));
                pulled = true;
            }

            lastRawY = ev.getRawY();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The same adapter object serves as the list's data source and as the pager's page-change
     * listener, so callers set both through this one call.
     */
    public void setAdapter(LoadMoreBaseAdapter adapter) {
        recyclerView.setAdapter(adapter);
        pagerLayoutManager.setOnPageChangeListener(adapter);
    }
}
