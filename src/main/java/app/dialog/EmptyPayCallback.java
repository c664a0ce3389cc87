package app.dialog;

import app.util.install.InstallUtils;

public class EmptyPayCallback implements InstallUtils.PayCallback {

    public EmptyPayCallback(UpdateAppDialog updateAppDialog) {

    }
}
