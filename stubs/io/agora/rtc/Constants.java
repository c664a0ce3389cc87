// Stand-in for the Agora RTC 3.x SDK (not on Maven Central, native engine): joining a channel succeeds and fires the callbacks the app waits for; no media.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;
}
