/*
 * Receives the composition parsed for a gift effect and detaches itself from the parsing task. It
 * then plays the composition from the start on the GiftEffectPlayer's view, whose animator
 * callbacks move the queue on.
 */
package app.util;

import android.view.View;

public class GiftCompositionListener implements com.airbnb.lottie.LottieListener {
    public final com.airbnb.lottie.LottieTask compositionTask;
    public final GiftEffectPlayer owner;

    public GiftCompositionListener(GiftEffectPlayer owner, com.airbnb.lottie.LottieTask compositionTask) {
        this.owner = owner;
        this.compositionTask = compositionTask;
    }

    @Override
    public void onResult(Object result) {
        com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result;
        // Removing itself keeps the task from holding or calling this listener again.
        this.compositionTask.removeListener(this);
        this.owner.view.setProgress(0.0f);
        this.owner.view.setComposition(composition);
        this.owner.view.playAnimation();
        this.owner.view.setVisibility(View.VISIBLE);
    }
}
