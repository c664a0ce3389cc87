/*
 * Keeps the newest chat message in view whenever the watched view's bottom edge moves up, so the
 * layout has shrunk from below.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;

public class AIChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AIChatFragment fragment;

    public AIChatLayoutChangeListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        // 底部上移时滚动到最新消息
        if (bottom < oldBottom) {
            // The scroll is posted to the message layout so it runs after the layout pass; the
            // adapter is checked again at that moment, and an empty list is not scrolled.
            fragment.messageLayout.post(new Runnable() {
                @Override
                public void run() {
                    if(fragment.adapter == null){
                        return;
                    }
                    if (fragment.adapter.getItemCount() > 0) {
                        fragment.scrollToBottom();
                    }
                }
            });
        }
    }
}
