/*
 * Face fragment selection listener holding the input layout. FaceToggleClickListener sets a new
 * one each time it opens the panel.
 */
package app.message.input;

import com.gartevia.show.im.face.FaceFragment;
import com.gartevia.show.im.view.InputLayoutUI;

public class FaceSelectionListener implements FaceFragment.SelectListener {
  public final InputLayoutUI layout;
  
  public FaceSelectionListener( InputLayoutUI layout ) {
    this.layout = layout;  
  }  
}
