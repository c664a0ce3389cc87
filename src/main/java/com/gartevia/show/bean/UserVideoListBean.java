/*
 * Describes one entry in a user's video list: cost, cover and video URLs, duration, preview time
 * and several int flags, each stored and returned as set with no checks.
 */
package com.gartevia.show.bean;

public class UserVideoListBean {

    /**
     * cost, duration and previewTime are raw ints. No unit or conversion is applied to them here.
     */
    private int cost;
    private String coverUrl;
    private int duration;
    private int isCharge;
    private String url;
    private int videoId;
    private int previewTime;
    /**
     * Both isBuy and status start at 0 before their setters run. That matches none of the codes
     * listed beside them, so reading 0 shows the value was never set or arrived as 0.
     */
    private int isBuy;//1：买过；2：没买过
    private int status;//1：允许；2：审核中；3：禁止
    private int isCollect;

    public int getCost() {
        return cost;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getPreviewTime() {
        return previewTime;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getStatus() {
        return status;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
