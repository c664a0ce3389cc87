/*
 * Forwards the stored item to the presenter's group custom message handler, always passing 2 as
 * the type instead of the item's own type field.
 */
package app.im2;

import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.VideoLivePresenter;

public final class GroupCustomMessageRunnable implements Runnable {
    public final ImLvbItem item;
    public final VideoLivePresenter presenter;

    @Override
    public final void run() {
        presenter.onGroupCustomMessage(2, item);
    }

    public GroupCustomMessageRunnable(VideoLivePresenter presenter, ImLvbItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
