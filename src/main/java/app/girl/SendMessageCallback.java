/*
 * Forwards text entered in a message dialog to the live activity's presenter as a group custom
 * message.
 */
package app.girl;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;

import app.dialog.MessageDialog;
import app.mvp.MvpPresenter;

public class SendMessageCallback implements MessageDialog.MessageListener {
    public final LiveIngVideoActivity activity;

    public SendMessageCallback(LiveIngVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestID, final String message) {
        // The presenter is read through the BaseActivity type and cast to LiveIngPresenter. If no
        // presenter is set, the message is dropped.
        BaseActivity baseActivity = activity;
        MvpPresenter presenter = baseActivity.presenter;
        if (presenter == null) {
            return;
        }
        ((LiveIngPresenter) presenter).sendGroupCustomMessage(message, 0, null);
    }
}
