package app.im2;

import com.gartevia.show.presenter.MessagePresenter$MessageListener$Callback;

public final class ViewUpdateRunnable implements Runnable {
    public final MessagePresenter$MessageListener$Callback owner;

    @Override
    public final void run() {
        owner.this$1.this$0.view.refreshView();
    }

    public ViewUpdateRunnable(MessagePresenter$MessageListener$Callback owner) {
        this.owner = owner;
    }
}
