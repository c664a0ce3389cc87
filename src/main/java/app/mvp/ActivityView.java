package app.mvp;

import android.content.Context;

public interface ActivityView {
    Context getViewContext();

    void hideLoading();

    void onFinish2();

    void showError(int code, String msg);

    void showLoading();

    void showToast(String text);
}
