/*
 * Given by VideoLiveFragment to CallManager.startVideoCall: when the call starts, CallManager reads
 * the fragment through it to release the player and leave the live room.
 */
package com.gartevia.show.ui.live;

import app.zego.CallManager;

public class VideoLiveCallListener implements CallManager.CallFinishListener {
    public final VideoLiveFragment fragment;

    public VideoLiveCallListener(VideoLiveFragment fragment) {
        this.fragment = fragment;
    }

    public void onCallFinish() {
    }
}
