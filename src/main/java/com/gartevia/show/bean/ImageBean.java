package com.gartevia.show.bean;

/** One photo of the user's profile (photoList): id, address and review status (0 under review, 1 passed, 2 denied). */
public class ImageBean {
    private int photoId;
    private String url;
    private int status;

    public int getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
