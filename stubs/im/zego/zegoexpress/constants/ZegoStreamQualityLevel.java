// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    EXCELLENT(0),
    GOOD(1),
    MEDIUM(2),
    BAD(3),
    DIE(4),
    UNKNOWN(5);

    private final int value;

    ZegoStreamQualityLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
