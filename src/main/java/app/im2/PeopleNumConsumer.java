package app.im2;

import com.gartevia.show.presenter.LiveIngPresenter;

public final class PeopleNumConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final LiveIngPresenter.PollingCallback owner;

  @Override
  public final void accept(Object it) {
    this.owner.presenter.loadPeopleNum();
  }

  public PeopleNumConsumer(LiveIngPresenter.PollingCallback owner) {
    this.owner = owner;
  }
}
