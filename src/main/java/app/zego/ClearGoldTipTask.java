package app.zego;

public final class ClearGoldTipTask implements Runnable {
    public final EmqHelper2 helper;

    public ClearGoldTipTask(EmqHelper2 helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.goldTipShown = false;
    }
}
