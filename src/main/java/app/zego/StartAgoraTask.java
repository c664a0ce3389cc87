/*
 * Runnable that opens AgoraTopActivity for the call user held by a SendCallNoGoldActivity. It
 * passes that user in the "bean" extra, then finishes the sending activity.
 */
package app.zego;

import android.content.Context;
import android.content.Intent;

import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.ui.agora.AgoraTopActivity;
import com.gartevia.show.ui.agora.SendCallNoGoldActivity;

public final class StartAgoraTask implements Runnable {
    public final SendCallNoGoldActivity activity;

    public StartAgoraTask(SendCallNoGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallUserBean callUser = this.activity.callUser;
        Context context = this.activity.context;
        Intent intent = new Intent(context, AgoraTopActivity.class);
        intent.putExtra("bean", callUser);
        // The intent is started from the activity's context field before finish, so the new screen
        // is launched while the sender still exists.
        context.startActivity(intent);
        this.activity.finish();
    }
}
