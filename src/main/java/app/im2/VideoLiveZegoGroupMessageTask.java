/*
 * Deferred call that hands an item to VideoLiveZegoPresenter.onGroupCustomMessage with the fixed
 * type 2, whatever type the item carries, once the runnable is executed.
 */
package app.im2;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;

public final class VideoLiveZegoGroupMessageTask implements Runnable {
    public final VideoLiveZegoPresenter presenter;
    public final ImLvbItem item;

    @Override
    public final void run() {
        this.presenter.onGroupCustomMessage(2, this.item);
    }

    public VideoLiveZegoGroupMessageTask(VideoLiveZegoPresenter presenter, ImLvbItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
