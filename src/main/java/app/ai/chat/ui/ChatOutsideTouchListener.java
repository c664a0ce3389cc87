/*
 * Hides the keyboard on any touch of the watched view and returns false, so the touch still
 * reaches the view's own handling, such as scrolling.
 */
package app.ai.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;

public class ChatOutsideTouchListener implements View.OnTouchListener{
    public final AIChatFragment fragment;

    public ChatOutsideTouchListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }
}
