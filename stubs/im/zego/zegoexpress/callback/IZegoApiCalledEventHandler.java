// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress.callback;

public abstract class IZegoApiCalledEventHandler {
    public void onApiCalledResult(int errorCode, String funcName, String info) {
    }
}
