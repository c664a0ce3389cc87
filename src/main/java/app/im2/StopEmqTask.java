package app.im2;

import com.gartevia.show.presenter.LiveV2Presenter;

public final class StopEmqTask implements Runnable {
  public final LiveV2Presenter.EmqCallback owner;

  @Override
  public final void run() {
    if (this.owner.presenter.v != null) {
      if (this.owner.presenter.emqHelper != null) {
        this.owner.presenter.stopEmq();
      }
      this.owner.presenter.v.onMuteToggled(false);
      this.owner.presenter.v.onKicked();
    }
  }

  public StopEmqTask(LiveV2Presenter.EmqCallback owner) {
    this.owner = owner;
  }
}
