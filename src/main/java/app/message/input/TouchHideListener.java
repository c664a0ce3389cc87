/*
 * On any touch, asks the layout to show the soft keyboard, then returns false so the view still
 * handles the touch.
 */
package app.message.input;

import android.view.MotionEvent;
import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

public class TouchHideListener implements View.OnTouchListener {
  public final InputLayoutUI layout;
  public boolean onTouch( View v, MotionEvent event ) {
    InputLayoutUI.showSoftInput( layout );
    return false;
  }

  public TouchHideListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
