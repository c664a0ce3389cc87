package app.dialog;

/**
 * ConfirmDialog 左右按钮回调
 */
public interface SimpleActionListener {
    void onConfirm();

    void onCancel();
}
