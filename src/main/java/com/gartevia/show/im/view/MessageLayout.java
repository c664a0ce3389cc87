/*
 * The message list of a chat: a vertical RecyclerView that asks its OnLoadMoreListener for older
 * messages when scrolled to the top, reports a tap on the empty space below the messages, and hands
 * the holders' avatar/message clicks on through OnItemClickListener.
 */
package com.gartevia.show.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.bean.MessageInfo;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        default void onMessageClick(View view, int position, MessageInfo messageInfo) {
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMessageEventListener {
        default void onEmptySpaceClick() {
        }
    }

    public interface PanelCloseListener extends OnMessageEventListener {
        void onPanelClosed();

        @Override
        default void onEmptySpaceClick() {
            onPanelClosed();
        }
    }

    public OnLoadMoreListener loadMoreListener;
    public OnMessageEventListener emptySpaceClickListener;
    public float downX;
    public float downY;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(-1) && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreMessageHandler(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setEmptySpaceClickListener(OnMessageEventListener listener) {
        this.emptySpaceClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop
                    && findChildViewUnder(e.getX(), e.getY()) == null) {
                emptySpaceClickListener.onEmptySpaceClick();
            }
        }
        return super.onTouchEvent(e);
    }
}
