/*
 * Stores the audio live page and a raw user list for the audio background adapter's listener. It
 * declares no methods of its own.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import java.util.List;

import app.adapter.AudioBackgroundAdapter;

public final class UserListCallback implements AudioBackgroundAdapter.AudioBackgroundListener {
    public final LiveAudioPageActivity activity;
    public final List users;

    public UserListCallback(LiveAudioPageActivity liveAudioPageActivity, List list) {
        this.activity = liveAudioPageActivity;
        this.users = list;
    }
}
