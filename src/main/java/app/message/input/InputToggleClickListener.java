/*
 * Switches the input between the voice button and the text field. States 2 and 3 hide the more
 * panel and go to 1, state 0 goes to 1, and any other state, such as 1 or -1, goes to 0. State 1
 * shows the voice button and hides the keyboard; every other result shows the text field and the
 * keyboard.
 */
package app.message.input;

import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

public class InputToggleClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;

  public void onClick( View v ) {
    InputLayoutUI l = this.layout;
    if( l.currentState == 2 || l.currentState == 3 ) {
      l.currentState = 1;
      l.morePanel.setVisibility( View.GONE );
    } else
    if( l.currentState == 0 ) {
      l.currentState = 1;
    } else {
      l.currentState = 0;
    }

    l = this.layout;
    if( l.currentState == 1 ) {
      l.voiceButton.setVisibility( View.VISIBLE );
      l.textInput.setVisibility( View.GONE );
      l.hideSoftInput();
    } else {
      l.voiceButton.setVisibility( View.GONE );
      l.textInput.setVisibility( View.VISIBLE );
      InputLayoutUI.showSoftInput( l );
    }
  }

  public InputToggleClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
