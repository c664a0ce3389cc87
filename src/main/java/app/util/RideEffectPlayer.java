/*
 * Queues ride entrance effects and plays them one after another as Lottie animations on one view.
 * The queue's head is the entry being loaded or shown. enqueue starts playback only when the queue
 * was empty, and playFirst loads the head's saved animation file. onAnimationEnd hides the view,
 * drops the finished head and continues with the next entry.
 */
package app.util;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.bean.ImLvbItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RideEffectPlayer implements Animator.AnimatorListener {
    public ArrayList<ImLvbItem> queue;
    public LottieAnimationView view;

    public RideEffectPlayer(Context context, LottieAnimationView view) {
        this.view = view;
        // Register as a listener of the view's animator
        view.addAnimatorListener(this);
    }

    public void enqueue(ImLvbItem item) {
        if (this.queue == null) {
            this.queue = new ArrayList<>();
        }
        this.queue.add(item);
        // Only a queue of size 1 starts playback. For entries A then B, A plays first and B waits
        // for onAnimationEnd.
        if (this.queue.size() < 2) {
            playFirst();
        }
    }

    public final void playFirst() {
        ImLvbItem item = this.queue.get(0);
        // Looks up the saved animation path under the ride id. An empty string means nothing is
        // stored, and that entry is skipped.
        String filePath = (String) SpUtil.get("SAVE_GIFT_RIDE_ID" + item.getCustom_rideId(), "");
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            try {
                // The JSON is parsed asynchronously, and RideCompositionListener starts the
                // animation once parsing succeeds.
                com.airbnb.lottie.LottieTask<com.airbnb.lottie.LottieComposition> task = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStream(new FileInputStream(file), null);
                task.addListener(new RideCompositionListener(this, task));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A file that cannot be opened drops the entry and moves on to the next one, so
                // the queue keeps flowing.
                this.queue.remove(0);
                if (this.queue.size() > 0) {
                    playFirst();
                }
            }
        } else {
            this.queue.remove(0);
            if (this.queue.size() > 0) {
                playFirst();
            }
        }
    }

    public void release() {
        // Unregistering before cancelling keeps cancel callbacks from reaching this player's queue
        // handling.
        this.view.removeAnimatorListener(this);
        this.view.cancelAnimation();
        if (this.queue != null) {
            this.queue.clear();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        // The removed head is the entry whose animation just ended.
        this.queue.remove(0);
        if (this.queue.size() > 0) {
            playFirst();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * A cancel does not advance the queue; only onAnimationEnd does.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
