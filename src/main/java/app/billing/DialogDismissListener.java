/*
 * Shared no-op click handler for the "No" button of PurchaseCallback's retry dialog; the dialog
 * closes and nothing else happens.
 */
package app.billing;

import android.content.DialogInterface;

/**
 * 支付重试对话框关闭事件
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
