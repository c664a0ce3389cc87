/*
 * RxJava consumer that discards the emitted value and asks LiveIngPresenter to reload the people
 * count once per emission.
 */
package app.im2;

import com.gartevia.show.presenter.LiveIngPresenter;

public final class PeopleNumConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final LiveIngPresenter owner;

  @Override
  public final void accept(Object it) {
    this.owner.loadPeopleNum();
  }

  public PeopleNumConsumer(LiveIngPresenter owner) {
    this.owner = owner;
  }
}
