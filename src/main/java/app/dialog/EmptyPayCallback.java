/*
 * InstallUtils.PayCallback for the update dialog that declares nothing of its own.
 */
package app.dialog;

import app.util.result.InstallUtils;

public class EmptyPayCallback implements InstallUtils.PayCallback {

    public EmptyPayCallback(UpdateAppDialog updateAppDialog) {

    }
}
