/*
 * Runnable that clears the maskTipShown flag on the given AnchorEmqHelper when it runs.
 */
package app.zego;

public final class ClearMaskTipTask implements Runnable {
    public final AnchorEmqHelper helper;

    public ClearMaskTipTask(AnchorEmqHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.maskTipShown = false;
    }
}
