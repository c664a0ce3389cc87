/*
 * On click, asks the chat activity for storage permission, passing a ChatPhotoCallback that wraps
 * the layout's input handler. That handler must be an InputLayoutHolder or the cast throws.
 */
package app.message.input;

import android.view.View;

import com.gartevia.show.im.view.InputLayoutUI;

import app.message.ChatPhotoCallback;
import app.message.InputLayoutHolder;

public class ChatActionClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;
  public void onClick( View v ) {
    InputLayoutUI l = this.layout;

    InputLayoutHolder h = (InputLayoutHolder)l.inputHandler;
    h.activity.requestStoragePermission( new ChatPhotoCallback( h ) );
  }

  public ChatActionClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
