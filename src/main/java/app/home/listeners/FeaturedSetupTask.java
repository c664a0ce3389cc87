package app.home.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.FeaturedFragment;

public final class FeaturedSetupTask implements Runnable {
    public final FeaturedItemListener host;

    public FeaturedSetupTask(FeaturedItemListener onPageChangeListener) {
        this.host = onPageChangeListener;
    }

    public final void run() {
        FeaturedItemListener host2 = this.host;
        View findViewByPosition = host2.fragment.layoutManager.findViewByPosition(0);
        FeaturedFragment featuredFragment = host2.fragment;
        featuredFragment.rootView2 = findViewByPosition;
        featuredFragment.currentRoom = featuredFragment.roomList.get(0);
        FeaturedFragment featuredFragment2 = host2.fragment;
        FeaturedFragment fragment = featuredFragment2;
        View findViewById = fragment.rootView2;
        if (findViewById != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById.findViewById(R.id.lottie_call);
            if (MyApplication.instance.getUserDataBean().getCallTime() > 0) {
                lottieAnimationView.setAnimation("send_call.json");
            } else {
                lottieAnimationView.setAnimation("send_call1.json");
            }
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            lottieAnimationView.setOnClickListener(new FeaturedCallClickListener(fragment));
        }
        host2.fragment.updateVideoViews();
        host2.fragment.startPreview();
        FeaturedFragment featuredFragment3 = host2.fragment;
        if (featuredFragment3.adapter != null && featuredFragment3.presenter != null && featuredFragment3.roomList.size() == 2) {
            FeaturedFragment featuredFragment4 = host2.fragment;
            int i2 = featuredFragment4.page + 1;
            featuredFragment4.page = i2;
            featuredFragment4.presenter.loadListData(i2, 0, true, featuredFragment4.roomIds);
            host2.fragment.loading = true;
        }
    }
}
