/*
 * Handles the call button on one recommended-list row. It records two analytics events and asks
 * the fragment's presenter to call the row's user, using the id, avatar and nickname from the
 * bound ListDataBean. The holder supplies both the context and the fragment.
 */
package app.home.listeners;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.home.RecommendFragment;

import app.util.AppUtils;

public class RecommendCallClickListener implements View.OnClickListener {
    public final RecommendFragment.RecommendItemHolder holder;
    public final ListDataBean data;

    public RecommendCallClickListener(RecommendFragment.RecommendItemHolder holder, ListDataBean data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Both events are logged on every tap, before the permission check, so they are counted
        // even when no call follows.
        FirebaseAnalytics.getInstance(holder.context).logEvent("Click_Hot_Call", null);
        FirebaseAnalytics.getInstance(holder.context).logEvent("msg_videoTimes_Hot", null);
        if (AppUtils.checkPermission(3, holder.context)) {
            holder.fragment.presenter.sendCall(1, holder.context, data.getUserId(), data.getHeadImg(), data.getNick());
        } else {
            ((MainActivity) holder.fragment.getActivity()).requestCameraPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        holder.fragment.presenter.sendCall(1, holder.context, data.getUserId(), data.getHeadImg(), data.getNick());
                    }
                }
            });
        }
    }
}
