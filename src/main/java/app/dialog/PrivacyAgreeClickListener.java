/*
 * Handles the agree button of AgreementHolder. It stores an IS_GREEN flag and initialises the app
 * SDKs. When a listener is set, it also starts networking through the start activity's presenter,
 * then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.presenter.StartPresenter;

import app.login.StartActivityCallback;
import app.util.PrefsHelper;

public class PrivacyAgreeClickListener implements View.OnClickListener {
    public final AgreementHolder dialog;

    public PrivacyAgreeClickListener(AgreementHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean isGreen = true;
        String keyValue = "IS_GREEN";
        Context context = dialog.activity;
        // Opens the tmt_value preferences from the dialog's context only if PrefsHelper has not
        // opened them yet.
        if (PrefsHelper.prefs == null) {
            PrefsHelper.prefs = context.getSharedPreferences("tmt_value", 0);
        }
        // commit writes synchronously, so the flag is stored before SDK initialisation starts.
        PrefsHelper.prefs.edit().putBoolean(keyValue, isGreen).commit();
        MyApplication.instance.initSdks();

        if (dialog.listener != null) {
            // The listener must be a StartActivityCallback whose activity holds a StartPresenter;
            // any other type fails these casts.
            BaseActivity activity = ((StartActivityCallback) dialog.listener).activity;
            ((StartPresenter) activity.presenter).initNetWork(activity);
            ((StartPresenter) activity.presenter).registerSM();

        }
        dialog.dismiss();
    }
}
