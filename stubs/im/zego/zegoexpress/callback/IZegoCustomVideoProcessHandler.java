// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress.callback;

/** Receives the camera frames to process before publishing (the stand-in captures none). */
public abstract class IZegoCustomVideoProcessHandler {
}
