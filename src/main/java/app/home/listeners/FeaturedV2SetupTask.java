/*
 * Sets up the first item of the second featured list after layout. It takes item 0 as the
 * fragment's current entry and starts the looping call animation with its click handler. When
 * exactly two items are loaded and nothing is already loading, it requests the next page.
 */
package app.home.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.FeaturedV2Fragment;

public final class FeaturedV2SetupTask implements Runnable {
    public final FeaturedV2ItemListener host;

    public FeaturedV2SetupTask(FeaturedV2ItemListener host) {
        this.host = host;
    }

    public final void run() {
        View firstItemView = host.fragment.layoutManager.findViewByPosition(0);
        FeaturedV2Fragment fragment = host.fragment;
        // Throws if items is empty. Unlike the first featured list, no current view is stored
        // here.
        fragment.listBean = fragment.items.get(0);
        if (firstItemView != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) firstItemView.findViewById(R.id.lottie_call);
            // A positive call time selects "send_call.json"; otherwise "send_call1.json".
            if (MyApplication.instance.getUserDataBean().getCallTime() > 0) {
                lottieAnimationView.setAnimation("send_call.json");
            } else {
                lottieAnimationView.setAnimation("send_call1.json");
            }
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            lottieAnimationView.setOnClickListener(new FeaturedV2CallClickListener(fragment));
        }
        // The !loading test keeps a second request from starting while one is in flight. For
        // example, page 3 becomes 4 and loading stays true until reset elsewhere.
        if (fragment.previewAdapter != null && fragment.presenter != null && fragment.items.size() == 2 && !fragment.loading) {
            int nextPage = fragment.page + 1;
            fragment.page = nextPage;
            fragment.presenter.loadListData(nextPage, 0, true, fragment.userIds);
            host.fragment.loading = true;
        }
    }
}
