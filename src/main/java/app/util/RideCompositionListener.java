package app.util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

public class RideCompositionListener implements LottieListener {
    public final LottieTask compositionTask;
    public final RideEffectPlayer owner;

    public RideCompositionListener(RideEffectPlayer owner, LottieTask compositionTask) {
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
