/*
 * Implements AudioRoomListener for the audio room adapter and keeps a reference to the audio room
 * page.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.adapter.AudioRoomAdapter;

/**
 * 音频直播 - 房间适配器监听器
 */
public class LiveAudioListener implements AudioRoomAdapter.AudioRoomListener {

    public final LiveAudioPageActivity activity;

    public LiveAudioListener(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

}
