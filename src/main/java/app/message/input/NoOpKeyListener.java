/*
 * Key listener that ignores its layout and returns false, leaving every key to normal handling.
 */
package app.message.input;

import android.view.KeyEvent;
import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

public class NoOpKeyListener implements View.OnKeyListener {
  public NoOpKeyListener( InputLayoutUI layout ) {
  }

  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    return false;
  }

}
