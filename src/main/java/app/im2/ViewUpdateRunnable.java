/*
 * Dismisses the loading indicator on the given MessagePresenter's view each time it runs, so that
 * view must be attached.
 */
package app.im2;

import com.gartevia.show.presenter.MessagePresenter;

public final class ViewUpdateRunnable implements Runnable {
    public final MessagePresenter owner;

    @Override
    public final void run() {
        owner.view.dismissLoading();
    }

    public ViewUpdateRunnable(MessagePresenter owner) {
        this.owner = owner;
    }
}
