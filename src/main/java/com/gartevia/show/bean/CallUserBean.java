package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * Describes the other side of a call (the target user's ID, head URL and nickname) plus int codes
 * for type, source and origin, a chat ID, a match flag and a check TTL. It is Serializable, so the
 * whole object can pass through a Java object stream.
 */
public class CallUserBean implements Serializable {
    private int toUserId;
    private String toUserHeadUrl;
    private String toUserNick;
    private int type;
    private int source;
    private int fromType;
    /**
     * No constructor takes chatId; it is set only through setChatId and stays 0 otherwise.
     */
    private int chatId;
    /**
     * Exposed through isMatch and setMatch; it starts false and no constructor changes it.
     */
    private boolean isMatch = false;
    /**
     * Settable through setCheckTtl or the seven-argument constructor, but it has no getter, so it
     * cannot be read back through this class's public methods.
     */
    private int checkTtl = 0;

    /**
     * Leaves every field at its default so it can be filled in through setters.
     */
    public CallUserBean() {

    }

    public int getChatId() {
        return chatId;
    }

    public int getFromType() {
        return fromType;
    }

    public int getSource() {
        return source;
    }

    public String getToUserHeadUrl() {
        return toUserHeadUrl;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserNick() {
        return toUserNick;
    }

    public int getType() {
        return type;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setCheckTtl(int checkTtl) {
        this.checkTtl = checkTtl;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToUserHeadUrl(String toUserHeadUrl) {
        this.toUserHeadUrl = toUserHeadUrl;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNick(String toUserNick) {
        this.toUserNick = toUserNick;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CallUserBean(int toUserId, String toUserHeadUrl, String toUserNick, int type, int source, int fromType, int checkTtl) {
        this.toUserId = toUserId;
        this.toUserHeadUrl = toUserHeadUrl;
        this.toUserNick = toUserNick;
        this.type = type;
        this.source = source;
        this.fromType = fromType;
        this.checkTtl = checkTtl;
    }

    /**
     * Same as the seven-argument form except that checkTtl keeps its default of 0.
     */
    public CallUserBean(int toUserId, String toUserHeadUrl, String toUserNick, int type, int source, int fromType) {
        this.toUserId = toUserId;
        this.toUserHeadUrl = toUserHeadUrl;
        this.toUserNick = toUserNick;
        this.type = type;
        this.source = source;
        this.fromType = fromType;
    }
}
