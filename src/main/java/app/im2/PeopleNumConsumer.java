package app.im2;

import com.gartevia.show.presenter.LiveIngPresenter;

public final class PeopleNumConsumer implements h.b.a.e.c {
  public final LiveIngPresenter.PollingCallback owner;

  @Override
  public final void accept(Object it) {
    this.owner.presenter.loadPeopleNum();
  }

  public PeopleNumConsumer(LiveIngPresenter.PollingCallback owner) {
    this.owner = owner;
  }
}
