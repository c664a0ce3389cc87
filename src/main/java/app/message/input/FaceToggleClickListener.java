/*
 * Toggles the face panel through the layout's currentState. State 1 is first reset to -1, with the
 * text input shown in place of the voice button, so from state 1 the panel opens. If the state is
 * 2, the panel closes and the state becomes -1. Any other state becomes 2, and the face fragment
 * is loaded into the more_groups container.
 */
package app.message.input;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.gartevia.show.R;
import com.gartevia.show.im.face.FaceFragment;
import com.gartevia.show.im.view.InputLayoutUI;

public class FaceToggleClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;

  public void onClick( View v ) {
    InputLayoutUI l = this.layout;
    if( l.currentState == 1 ) {
      l.currentState = -1;
      l.voiceButton.setVisibility( View.GONE );
      l.textInput.setVisibility( View.VISIBLE );
    }

    l = this.layout;
    if( l.currentState == 2 ) {
      l.currentState = -1;
      l.morePanel.setVisibility( View.GONE );
      l.textInput.setVisibility( View.VISIBLE );
    } else {
      l.currentState = 2;
      // The fragment manager and face fragment are created once and reused on later clicks.
      if( l.fragmentManager == null ) {
        l.fragmentManager = l.activity.getSupportFragmentManager();  
      }

      if( l.faceFragment == null ) {
        l.faceFragment = new FaceFragment();
      }

      l.faceFragment.setListener( new FaceSelectionListener( l ));
      FragmentManager fragmentManager = l.fragmentManager;
      androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace( R.id.more_groups, l.faceFragment );
      transaction.commit();

      // The panel is shown 50 ms later, after the keyboard is hidden.
      l.textInput.postDelayed( new DelayedShowPanelRunnable( l ) , 50 );
    }
  }

  public FaceToggleClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
