package app.zego;

public final class FinishTask implements Runnable {
    private final PriceConfirmListener host;

    public FinishTask(PriceConfirmListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        int i = host.activity.callType;
        if (i != 2 && i != 3) {
            CallMessageManager.getInstance().sendTimeout(String.valueOf(host.activity.tRtcBean.getParam().getUserid_from()), host.activity.tRtcBean.getIm_custom_nickfrom(), host.activity.tRtcBean.getIm_custom_imagefrom(), host.activity.callInfo, null);
        }
        host.activity.finish();
    }
}
