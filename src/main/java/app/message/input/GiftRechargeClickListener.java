/*
 * On click, logs the Click_Message_Recharge analytics event and shows the recharge dialog for the
 * handler's activity. It then hands the dialog to StringUtils.appendGoldAndSend with an empty
 * string and a new builder.
 */
package app.message.input;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

import app.common.helper.util.StringUtils;
import app.dialog.RechargeDialog;
import app.message.InputLayoutHolder;

public class GiftRechargeClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;
  public void onClick( View v ) {
    InputLayoutUI l = this.layout;

    InputLayoutHolder h = (InputLayoutHolder)l.inputHandler;
    BaseActivity activity = h.activity;
    int chatType = h.activity.chatType;
    FirebaseAnalytics.getInstance( activity.context ).logEvent( "Click_Message_Recharge", null );

    RechargeDialog dialog = RechargeDialog.getInstance(h.activity.context, true );
    dialog.show();
    // The dialog's activity field is assigned only after show() has been called.
    dialog.activity = h.activity;
    StringBuilder builder = new StringBuilder();
    StringUtils.appendGoldAndSend( MyApplication.instance, builder, "", dialog );
  }

  public GiftRechargeClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
