/*
 * Carries a floating popup push: its image, title, text and button label, a handle type with an
 * id, a parameter URL and a URL, an anchor id, a close time, an arena push list and an anchor
 * video object. It adds these to BasePushMessage. It overrides getType and setType to read and
 * write the inherited type field directly.
 */
package com.gartevia.show.bean;

import java.util.List;

/**
 * 浮窗信息
 */
public class FloatingPush extends BasePushMessage {

    private int paramId;
    private String paramUrl;
    private String popupImg;
    private String arenaTitle;
    private String arenaText;
    private String buttonText;
    private int handleType;
    private String url;
    private int anchorId;

    /**
     * Plain int with no unit applied here; it stays 0 when the message carries no value.
     */
    private int closeTime;

    /**
     * Null until set, since nothing here creates an empty list; check it before iterating.
     */
    private List<ArenaPushBean> arenaPushList;
    private AnchorVideoLvb anchorVideoLvb;


    public int getAnchorId() {
        return anchorId;
    }

    public AnchorVideoLvb getAnchorVideoLvb() {
        return anchorVideoLvb;
    }

    public List<ArenaPushBean> getArenaPushList() {
        return arenaPushList;
    }

    public String getArenaText() {
        return arenaText;
    }

    public String getArenaTitle() {
        return arenaTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public int getHandleType() {
        return handleType;
    }

    public int getParamId() {
        return paramId;
    }

    public String getParamUrl() {
        return paramUrl;
    }

    public String getPopupImg() {
        return popupImg;
    }

    /**
     * Returns the inherited type field itself, and setType below writes that same field, so the
     * pair always stays on one value.
     */
    @Override
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorVideoLvb(AnchorVideoLvb anchorVideoLvb) {
        this.anchorVideoLvb = anchorVideoLvb;
    }

    public void setArenaPushList(List<ArenaPushBean> arenaPushList) {
        this.arenaPushList = arenaPushList;
    }

    public void setArenaText(String arenaText) {
        this.arenaText = arenaText;
    }

    public void setArenaTitle(String arenaTitle) {
        this.arenaTitle = arenaTitle;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setParamId(int paramId) {
        this.paramId = paramId;
    }

    public void setParamUrl(String paramUrl) {
        this.paramUrl = paramUrl;
    }

    public void setPopupImg(String popupImg) {
        this.popupImg = popupImg;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
