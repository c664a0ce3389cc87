/*
 * Deferred call that hands an item to LiveV2Presenter.onGroupCustomMessage with the fixed type 2,
 * whatever type the item itself carries, when the runnable is executed.
 */
package app.im2;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.LiveV2Presenter;

public final class LiveV2GroupMessageTask implements Runnable {
    public final LiveV2Presenter presenter;
    public final ImLvbItem item;

    @Override
    public final void run() {
        this.presenter.onGroupCustomMessage(2, this.item);
    }

    public LiveV2GroupMessageTask(LiveV2Presenter presenter, ImLvbItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
