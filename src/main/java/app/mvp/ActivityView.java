package app.mvp;

import android.content.Context;

public interface ActivityView {
    Context getContext2();

    void hideLoading();

    void onFinish2();

    void showError(int code, String msg);

    void showLoading();

    void showToast(String text);
}
