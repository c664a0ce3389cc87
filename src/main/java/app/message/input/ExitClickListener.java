/*
 * On click, reads the chat activity from the layout's input handler, which must be an
 * InputLayoutHolder. When chatType is 1 it shows the leave_live_hint toast and stops. Otherwise it
 * requests camera permission with a ChatVideoCallback.
 */
package app.message.input;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

import app.message.ChatVideoCallback;
import app.message.InputLayoutHolder;
import app.util.ToastHelper;

public class ExitClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;

  public void onClick( View v ) {
    InputLayoutUI l = this.layout;
    ChatActivity activity = ((InputLayoutHolder)l.inputHandler).activity;
    if(activity.chatType==1){
      ToastHelper.showShortToast(activity.getString(R.string.leave_live_hint));
      return;
    }
    activity.requestCameraPermission( new ChatVideoCallback( (InputLayoutHolder)l.inputHandler ) );
  }
  
  public ExitClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
