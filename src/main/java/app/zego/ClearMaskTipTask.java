package app.zego;

public final class ClearMaskTipTask implements Runnable {
    public final EmqHelper2 helper;

    public ClearMaskTipTask(EmqHelper2 helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.maskTipShown = false;
    }
}
