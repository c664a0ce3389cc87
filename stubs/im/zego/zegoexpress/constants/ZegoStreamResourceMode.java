// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT(0),
    ONLY_CDN(1),
    ONLY_L3(2),
    ONLY_RTC(3);

    private final int value;

    ZegoStreamResourceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
