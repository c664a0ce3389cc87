/*
 * When owner.v is set, stops emqHelper if it exists, then calls onMuteToggled(false) and
 * onKicked() on v. With v null, nothing happens.
 */
package app.im2;

import com.gartevia.show.presenter.LiveV2Presenter;

public final class StopEmqTask implements Runnable {
  public final LiveV2Presenter owner;

  @Override
  public final void run() {
    if (this.owner.v != null) {
      if (this.owner.emqHelper != null) {
        this.owner.stopEmq();
      }
      this.owner.v.onMuteToggled(false);
      this.owner.v.onKicked();
    }
  }

  public StopEmqTask(LiveV2Presenter owner) {
    this.owner = owner;
  }
}
