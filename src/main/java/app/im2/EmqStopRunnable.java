package app.im2;

import com.gartevia.show.presenter.VideoLivePresenter;
import com.gartevia.show.presenter.VideoLivePresenter$LiveCallback;

public final class EmqStopRunnable implements Runnable {
    public final VideoLivePresenter$LiveCallback presenterRef;

    @Override
    public final void run() {
        VideoLivePresenter$LiveCallback ref = presenterRef;
        VideoLivePresenter presenter = ref.this$0;
        if (presenter.view != null) {
            if (presenter.emqHelper != null) {
                presenter.stopEmq();
            }
            presenter.view.setActive(false);
            presenter.view.close();
        }
    }

    public EmqStopRunnable(VideoLivePresenter$LiveCallback presenterRef) {
        this.presenterRef = presenterRef;
    }
}
