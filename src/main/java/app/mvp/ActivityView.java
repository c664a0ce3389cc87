/*
 * Declares what a presenter may ask of its screen: context, closing, loading, errors and toasts.
 */
package app.mvp;

import android.content.Context;

public interface ActivityView {
    Context getViewContext();

    void closeView();

    void showLoading();

    void showError(int code, String msg);

    void dismissLoading();

    void showToast(String text);
}
