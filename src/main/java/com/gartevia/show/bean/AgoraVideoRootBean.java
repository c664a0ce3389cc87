package com.gartevia.show.bean;

/** A video call that plays a recorded video of the caller: who calls, the video, and whether it was played. */
public class AgoraVideoRootBean {
    private int userId;
    private String nick;
    private String headImg;
    private String videoUrl;
    private boolean play;

    public int getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
