/*
 * Reacts to the install-permission check made for an UpdateAppDialog. A grant starts the download
 * at once through UpdateAppDialog.startDownload. A denial shows an alert whose Setting button asks
 * for the permission a second time, and only a grant on that second request starts the download;
 * Cancel, or a second denial, ends the flow silently.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.util.result.InstallUtils;

public class InstallPermissionCallback implements InstallUtils.PermissionCallback {

    public final UpdateAppDialog installDialog;

    public InstallPermissionCallback(UpdateAppDialog installDialog) {

        this.installDialog = installDialog;
    }

    @Override
    public void onGranted() {

        UpdateAppDialog.startDownload(installDialog);
    }

    @Override
    public void onDenied() {

        new AlertDialog.Builder(installDialog.context)
                .setTitle("Tips")
                .setMessage("We must have your authorization before installing the APK")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The update dialog's context is cast to Activity here, so that dialog has
                        // to be built on an Activity context.
                        InstallUtils.requestPermission(((Activity) installDialog.context), new InstallUtils.PermissionCallback() {

                            @Override
                            public void onGranted() {

                                UpdateAppDialog.startDownload(installDialog);
                            }

                            @Override
                            public void onDenied() {

                            }

                        });
                    }

                })
                .create()
                .show();
    }

}
