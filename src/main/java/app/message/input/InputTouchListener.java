/*
 * Tracks a press on the control and reports states to the layout's state listener, which must be
 * an InputLayoutListener. Cancelling is measured from the Y position stored on press: a finger
 * more than 100 px above it counts as cancel.
 */
package app.message.input;

import android.view.MotionEvent;
import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

import app.message.InputLayoutListener;

public class InputTouchListener implements View.OnTouchListener {
  public final InputLayoutUI layout;
  // 状态：按下或移回时为1，抬起或取消时为2，上滑超过100像素时为3
  public boolean onTouch( View v, MotionEvent event ) {
    switch(event.getAction()) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        InputLayoutUI l = layout;
        // For example, pressed at y 500 and released at 380 gives -120, so cancelRecording is
        // true. Released at 450 gives -50, so it is false.
        l.cancelRecording = event.getY() - l.startY < -100.0f;

        InputLayoutUI.StateListener listener = l.stateListener;
        if(listener!=null) {
          ((InputLayoutListener)listener).onInputStateChanged(2);
        }

        break;
      }
      case MotionEvent.ACTION_DOWN: {
        InputLayoutUI l = layout;
        // Starts true, so the first in-range move reports state 1 once more and then clears the
        // flag.
        l.cancelRecording = true;
        l.startY = event.getY();

        InputLayoutUI.StateListener listener = l.stateListener;
        if(listener!=null) {
          ((InputLayoutListener)listener).onInputStateChanged(1);
        }

        break;
      }
      case MotionEvent.ACTION_MOVE:
        // State 3 is reported on every move past the limit. State 1 is reported only when coming
        // back from a cancelled state.
        if (event.getY() - layout.startY < -100.0F){
          layout.cancelRecording = true;
          InputLayoutUI.StateListener listener = layout.stateListener;
          if(listener!=null) {
            ((InputLayoutListener)listener).onInputStateChanged(3);
          }
        }else {
          if( layout.cancelRecording ){
            InputLayoutUI.StateListener listener = layout.stateListener;
            if(listener!=null) {
              ((InputLayoutListener)listener).onInputStateChanged(1);
            }
          }

          layout.cancelRecording = false;
        }
    }

    // Returns false so the view still handles the event itself.
    return false;
  }

  public InputTouchListener( InputLayoutUI layout ) {
    this.layout = layout;  
  }  
}
