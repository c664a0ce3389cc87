package app.util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

public class GiftCompositionListener implements LottieListener {
    public final LottieTask compositionTask;
    public final GiftEffectPlayer owner;

    public GiftCompositionListener(GiftEffectPlayer owner, LottieTask compositionTask) {
        this.owner = owner;
        this.compositionTask = compositionTask;
    }

    @Override
    public void onResult(Object result) {
        LottieComposition composition = (LottieComposition) result;
        this.compositionTask.removeListener(this);
        this.owner.view.setProgress(0.0f);
        this.owner.view.setComposition(composition);
        this.owner.view.playAnimation();
        this.owner.view.setVisibility(0);
    }
}
