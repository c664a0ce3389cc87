/*
 * The custom video-process handler ZegoManager hands to the Zego engine when video processing is
 * enabled: frames pass through it unchanged until stopAndDeAllocate() releases it.
 */
package com.gartevia.show.zego;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;

public class VideoFilterByProcess extends IZegoCustomVideoProcessHandler {

    public boolean released;

    public void stopAndDeAllocate() {
        released = true;
    }
}
