/*
 * ProgressTarget bound to an UpdateAppDialog; it only keeps that dialog reference.
 */
package app.dialog;

import app.net.ProgressTarget;

public class InstallStateCallback implements ProgressTarget {

    public final UpdateAppDialog installDialog;

    public InstallStateCallback(UpdateAppDialog installDialog) {

        this.installDialog = installDialog;
    }
}
