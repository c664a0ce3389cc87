/*
 * Sets up the first featured item once the list has been laid out. It makes position 0 the
 * fragment's current view and room, and starts a looping call animation whose click handler starts
 * a call. It then refreshes the video views and starts the preview. When exactly two rooms are
 * loaded, it requests the next page.
 */
package app.home.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.FeaturedFragment;

public final class FeaturedSetupTask implements Runnable {
    public final FeaturedItemListener host;

    public FeaturedSetupTask(FeaturedItemListener host) {
        this.host = host;
    }

    public final void run() {
        // findViewByPosition gives null if position 0 is not laid out. roomList.get(0) throws on
        // an empty list.
        View firstItemView = host.fragment.layoutManager.findViewByPosition(0);
        FeaturedFragment fragment = host.fragment;
        fragment.currentItemView = firstItemView;
        fragment.currentRoom = fragment.roomList.get(0);
        View rootView = fragment.currentItemView;
        if (rootView != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.lottie_call);
            // A positive call time picks "send_call.json"; zero or negative picks
            // "send_call1.json".
            if (MyApplication.instance.getUserDataBean().getCallTime() > 0) {
                lottieAnimationView.setAnimation("send_call.json");
            } else {
                lottieAnimationView.setAnimation("send_call1.json");
            }
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            lottieAnimationView.setOnClickListener(new FeaturedCallClickListener(fragment));
        }
        // These run after the current view and room are set, and they run even when the view is
        // null.
        host.fragment.updateVideoViews();
        host.fragment.startPreview();
        // For example, with page 1 and two rooms, page becomes 2, that page is requested, and
        // loading is flagged.
        if (fragment.adapter != null && fragment.presenter != null && fragment.roomList.size() == 2) {
            int nextPage = fragment.page + 1;
            fragment.page = nextPage;
            fragment.presenter.loadListData(nextPage, 0, true, fragment.roomIds);
            host.fragment.loading = true;
        }
    }
}
