/*
 * Hides the soft keyboard first and then shows the more panel. FaceToggleClickListener posts it 50
 * ms after swapping in the face fragment.
 */
package app.message.input;

import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

public class DelayedShowPanelRunnable implements Runnable {
  public final InputLayoutUI layout;
  public void run() {
    this.layout.hideSoftInput();
    this.layout.morePanel.setVisibility(View.VISIBLE);
  }

  public DelayedShowPanelRunnable( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
