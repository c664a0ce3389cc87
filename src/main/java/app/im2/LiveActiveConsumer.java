/*
 * RxJava consumer that ignores the emitted value and reports the current record as active.
 * liveIngBean and its lvbInfo must be set before it fires.
 */
package app.im2;

import com.gartevia.show.presenter.LiveIngPresenter;

public final class LiveActiveConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final LiveIngPresenter owner;

  @Override
  public final void accept(Object it) {
    owner.videoActive(owner.liveIngBean.getLvbInfo().getRecordId());
  }

  public LiveActiveConsumer(LiveIngPresenter owner) {
    this.owner = owner;
  }
}
