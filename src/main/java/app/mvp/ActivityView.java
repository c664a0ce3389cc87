package app.mvp;

import android.content.Context;

public interface ActivityView {
    Context getContext2();

    void hideLoading();

    void onFinish2();

    void showError(int i, String str);

    void showLoading();

    void showToast(String str);
}
