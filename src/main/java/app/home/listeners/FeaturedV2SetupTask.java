package app.home.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.FeaturedV2Fragment;

public final class FeaturedV2SetupTask implements Runnable {
    public final FeaturedV2ItemListener host;

    public FeaturedV2SetupTask(FeaturedV2ItemListener onPageChangeListener) {
        this.host = onPageChangeListener;
    }

    public final void run() {
        FeaturedV2ItemListener host2 = this.host;
        View findViewByPosition = host2.fragment.layoutManager.findViewByPosition(0);
        FeaturedV2Fragment featuredV2Fragment = host2.fragment;
        featuredV2Fragment.listBean = featuredV2Fragment.items.get(0);
        FeaturedV2Fragment featuredV2Fragment2 = host2.fragment;
        FeaturedV2Fragment fragment = featuredV2Fragment2;
        View findViewById = findViewByPosition;
        if (findViewById != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById.findViewById(R.id.lottie_call);
            if (MyApplication.instance.getUserDataBean().getCallTime() > 0) {
                lottieAnimationView.setAnimation("send_call.json");
            } else {
                lottieAnimationView.setAnimation("send_call1.json");
            }
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            lottieAnimationView.setOnClickListener(new FeaturedV2CallClickListener(fragment));
        }
        FeaturedV2Fragment fragment2 = host2.fragment;
        if (fragment2.previewAdapter != null && fragment2.presenter != null && fragment2.items.size() == 2 && !fragment2.loading) {
            FeaturedV2Fragment featuredV2Fragment3 = host2.fragment;
            int i = featuredV2Fragment3.page + 1;
            featuredV2Fragment3.page = i;
            featuredV2Fragment3.presenter.loadListData(i, 0, true, featuredV2Fragment3.userIds);
            host2.fragment.loading = true;
        }
    }
}
