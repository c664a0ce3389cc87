// Stand-in for the Agora RTC 3.x SDK (not on Maven Central, native engine): joining a channel succeeds and fires the callbacks the app waits for; no media.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
