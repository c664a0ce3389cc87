/*
 * Handles the result of a Zego room login. It first clears the manager's loggingIn flag, then logs
 * and stops on a nonzero error code. On success it passes the activity's intent to the presenter
 * and clears the preview listener on the singleton and on this manager. It also disposes and
 * clears the presenter's pending disposable.
 */
package app.zego;

import android.content.Intent;

import com.gartevia.show.presenter.MainPresenter;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

import app.util.LogUtil;

    public final class ZegoEnterRoomCallback implements IZegoRoomLoginCallback {
        public final ZegoManager manager;

        public ZegoEnterRoomCallback(ZegoManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onRoomLoginResult(int errorCode, JSONObject extendedData) {
            // Cleared before the error check, so the flag resets on failure as well as on success.
            manager.loggingIn = false;
            if (errorCode != 0) {
                LogUtil.log("ZeGoManager", "登录房间失败====错误码" + errorCode);
                return;
            }
            ZegoManager.ZegoPreviewListener zegoPreviewListener = manager.listener;
            if (zegoPreviewListener != null) {
                // The cast assumes any listener set here is a MainPresenter.ZegoLoginListener; any
                // other type throws ClassCastException.
                MainPresenter.ZegoLoginListener loginListener = (MainPresenter.ZegoLoginListener) zegoPreviewListener;
                Intent intent = loginListener.activity.getIntent();
                if (intent != null) {
                    loginListener.presenter.notificationToActivity(intent);
                }
                ZegoManager.getInstance().listener = null;
                if (loginListener.presenter.disposable != null) {
                    loginListener.presenter.disposable.dispose();
                    loginListener.presenter.disposable = null;
                }
                manager.listener = null;
            }
            LogUtil.log("ZeGoManager", "登录房间成功");
        }
    }
