package app.dialog;

/**
 * describe:   统一的确认/取消 回调
 */
public interface ConfirmCancelCallback {
    void onConfirm();

    void cancel();
}
