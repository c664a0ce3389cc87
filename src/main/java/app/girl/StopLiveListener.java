/*
 * Runs once a one-to-one call has been answered. It logs the event, then stops the Zego preview
 * and stream publishing when the engine exists. It clears the activity's stop-on-destroy flag,
 * asks the presenter to close the live with code 1 when one is present, and finishes the activity.
 */
package app.girl;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;

import app.dialog.ActionCallback;
import app.mvp.MvpPresenter;
import app.util.LiveLogger;
import app.util.LogUtil;
import app.zego.ZegoManager;

public final class StopLiveListener implements ActionCallback {
    public final LiveIngVideoActivity activity;

    public StopLiveListener(LiveIngVideoActivity act) {
        activity = act;
    }

    @Override
    public final void onAction() {
        LiveLogger.log(activity.recordId, MyApplication.instance.getUserDataBean().getUserId(), "接听1v1通话成功开始停止推流");
        ZegoManager zegoManager = ZegoManager.getInstance();
        // With no engine the stop calls are skipped, but the flag is still cleared and the
        // activity still finishes.
        if (zegoManager.zegoEngine != null) {
            LogUtil.log("ZeGoManager", "停止推流");
            zegoManager.zegoEngine.stopPreview();
            zegoManager.zegoEngine.stopPublishingStream();
        }
        activity.stopStreamOnDestroy = false;
        MvpPresenter presenter = activity.presenter;
        // finish runs on both branches; only a non-null presenter is cast to LiveIngPresenter and
        // asked to close the live first.
        if (presenter == null) {
            activity.finish();
        } else {
            ((LiveIngPresenter) presenter).closeLive(1, "");
            activity.finish();
        }
    }

}
