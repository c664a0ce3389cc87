/*
 * Editor action listener that ignores its layout argument and returns false, so every action falls
 * through to default handling.
 */
package app.message.input;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gartevia.show.im.view.InputLayoutUI;

public class NoOpEditorActionListener implements TextView.OnEditorActionListener {
  public NoOpEditorActionListener( InputLayoutUI layout ) {
  }

  public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
    return false;
  }

}
