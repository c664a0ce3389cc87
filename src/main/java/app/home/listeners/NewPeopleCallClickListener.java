/*
 * Handles the call button on a new-user list item. It logs two analytics events, then sends a call
 * to that user through the fragment's presenter. If AppUtils.checkPermission fails, it first asks
 * MainActivity for camera permission and sends the call only if granted.
 */
package app.home.listeners;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.home.NewPeopleFragment;

import app.util.AppUtils;

public class NewPeopleCallClickListener implements View.OnClickListener {
    public final ListDataBean bean;
    public final NewPeopleFragment.NewPeopleAdapter owner;

    public NewPeopleCallClickListener(NewPeopleFragment.NewPeopleAdapter adapter, ListDataBean listDataBean) {
        this.owner = adapter;
        this.bean = listDataBean;
    }

    public void onClick(View view) {
        // Both events are logged before any permission check, so they are recorded even when the
        // call is never sent.
        FirebaseAnalytics.getInstance(this.owner.context).logEvent("Click_Newbie_Call", null);
        FirebaseAnalytics.getInstance(this.owner.context).logEvent("msg_videoTimes_newbie", null);
        // When the check passes, the call goes out at once and the return skips the permission
        // request.
        if (AppUtils.checkPermission(3, this.owner.context)) {
            NewPeopleFragment.NewPeopleAdapter adapter = this.owner;
            adapter.fragment.presenter.sendCall(1, adapter.context, this.bean.getUserId(), this.bean.getHeadImg(), this.bean.getNick());
            return;
        }
        ((MainActivity) this.owner.fragment.getActivity()).requestCameraPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onResult(boolean hasPermission) {
                // If permission is denied, no call is sent and nothing is shown.
                if (hasPermission) {
                    NewPeopleCallClickListener listener = NewPeopleCallClickListener.this;
                    listener.owner.fragment.presenter.sendCall(1, listener.owner.context, NewPeopleCallClickListener.this.bean.getUserId(), NewPeopleCallClickListener.this.bean.getHeadImg(), NewPeopleCallClickListener.this.bean.getNick());
                }
            }
        });
    }
}
