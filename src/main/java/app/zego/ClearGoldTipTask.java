/*
 * Runnable that clears the goldTipShown flag on the given AnchorEmqHelper when it runs.
 */
package app.zego;

public final class ClearGoldTipTask implements Runnable {
    public final AnchorEmqHelper helper;

    public ClearGoldTipTask(AnchorEmqHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.goldTipShown = false;
    }
}
