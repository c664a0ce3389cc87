/*
 * Deferred call that hands an item to VideoLiveZegoV2Presenter.onGroupCustomMessage with the fixed
 * type 2, whatever type the item carries, once the runnable is executed.
 */
package app.im2;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;

public final class VideoLiveZegoV2GroupMessageTask implements Runnable {
    public final VideoLiveZegoV2Presenter presenter;
    public final ImLvbItem item;

    @Override
    public final void run() {
        this.presenter.onGroupCustomMessage(2, this.item);
    }

    public VideoLiveZegoV2GroupMessageTask(VideoLiveZegoV2Presenter presenter, ImLvbItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
