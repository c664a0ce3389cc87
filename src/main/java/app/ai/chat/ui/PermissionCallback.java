package app.ai.chat.ui;

import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.ui.ai.AiCreateFragment;

import app.dialog.ConfirmDialog;
import app.util.PermissionHelper;

public class PermissionCallback implements ConfirmDialog.ConfirmCallback {
    public final AiCreateFragment fragment;

    public PermissionCallback(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        PermissionHelper helper = PermissionHelper.getInstance();
        BaseFragment f = this.fragment;
        helper.requestCamera(f.context, f);
    }

    @Override
    public void onPermissionDenied() {
        PermissionHelper helper = PermissionHelper.getInstance();
        BaseFragment f = this.fragment;
        helper.requestGallery(f.context, f);
    }
}
