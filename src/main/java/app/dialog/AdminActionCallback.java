/*
 * Reports a finished admin request for an AdminOptionsDialog. On success it shows a short
 * "Success" toast and, if the dialog has a listener, passes it action code 2; errors are ignored.
 */
package app.dialog;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.ToastHelper;

public class AdminActionCallback implements ApiCallback {
    /**
     * 当前对话框
     */
    public final AdminOptionsDialog owner;

    /**
     * 构造函数
     *
     * @param field 用处属性
     */
    public AdminActionCallback(@NonNull final AdminOptionsDialog field) {
        super();
        owner = field;
    }

    /**
     * 成功回调
     *
     * @param jsonObject 数据
     */
    @Override
    public void onSuccess(@NonNull final JSONObject jsonObject) {
        ToastHelper.showShortToast("Success");
        // The dialog's listener is optional, so when it is null the notification is skipped.
        if (owner.listener == null)
            return;
        owner.listener.onAction(2);
    }

    /**
     * 失败回调
     *
     * @param code    状态码
     * @param message 失败原因
     */
    @Override
    public void onError(final int code, @NonNull final String message) {
    }
}
