/*
 * Holds the start screen so an agreement dialog can report back to it through AgreementHolder's
 * callback interface.
 */
package app.login;

import com.gartevia.show.ui.login.StartActivity;

import app.dialog.AgreementHolder;

public class StartActivityCallback implements AgreementHolder.AgreementCallback {

    public final StartActivity activity;

    public StartActivityCallback(StartActivity activity) {
        this.activity = activity;
    }
}
