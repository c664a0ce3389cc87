/*
 * Deferred call that hands an item to LiveIngPresenter.onGroupCustomMessage with the fixed type 2,
 * whatever type the item itself carries, when the runnable is executed.
 */
package app.im2;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.LiveIngPresenter;

public final class LiveIngGroupMessageTask implements Runnable {
    public final LiveIngPresenter presenter;
    public final ImLvbItem item;

    @Override
    public final void run() {
        this.presenter.onGroupCustomMessage(2, this.item);
    }

    public LiveIngGroupMessageTask(LiveIngPresenter presenter, ImLvbItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
