// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    COMMUNICATION(1),
    GENERAL(2),
    COMMUNICATION2(3),
    COMMUNICATION3(4);

    private final int value;

    ZegoAudioDeviceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
