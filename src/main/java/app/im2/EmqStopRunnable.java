/*
 * Stops the live room's EMQ connection and tells the view that the user was kicked. It does this
 * only while the presenter still has a view attached.
 */
package app.im2;

import com.gartevia.show.presenter.VideoLivePresenter;


public final class EmqStopRunnable implements Runnable {
    public final VideoLivePresenter presenterRef;

    @Override
    public final void run() {
        VideoLivePresenter presenter = presenterRef;
        if (presenter.view != null) {
            // stopEmq runs only when a helper exists, but the two view callbacks below run either
            // way.
            if (presenter.emqHelper != null) {
                presenter.stopEmq();
            }
            // Reports mute as off to the view before the kicked callback fires.
            presenter.view.onMuteToggled(false);
            presenter.view.onKicked();
        }
    }

    public EmqStopRunnable(VideoLivePresenter presenterRef) {
        this.presenterRef = presenterRef;
    }
}
