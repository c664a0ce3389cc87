/*
 * Runnable that builds a LoadingDialog from the manager's context, stores it in
 * manager.loadingDialog and shows it. Any exception during creation or display is ignored.
 */
package app.billing;

import android.content.Context;

import app.widget.LoadingDialog;

/**
 * 初始化计费客户端任务
 */
public class BillingInitTask implements Runnable {
    public final BillingManager manager;

    public BillingInitTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Context context = manager.context;

        try {
            manager.loadingDialog = new LoadingDialog(context);
            manager.loadingDialog.showLoading();
        } catch (Exception ignored) {

        }
    }
}
