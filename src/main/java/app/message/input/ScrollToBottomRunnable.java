/*
 * Reads the layout's state listener as an InputLayoutListener and posts a ScrollMessagesRunnable
 * for it onto the activity's input layout, so that work runs on a later pass of the UI loop.
 */
package app.message.input;

import com.gartevia.show.im.view.InputLayoutUI;

import app.message.InputLayoutListener;
import app.live.core.ui.message.ScrollMessagesRunnable;

public class ScrollToBottomRunnable implements Runnable {
  public final InputLayoutUI layout;

  public void run() {
    InputLayoutListener h = (InputLayoutListener)this.layout.stateListener;
    h.activity.inputLayout.post( new ScrollMessagesRunnable( h ) );
  }
  
  public ScrollToBottomRunnable( InputLayoutUI layout ) {
    this.layout = layout;
  }  
}
