/*
 * Represents one entry of a blocked-user list: head image, nickname, string user ID and a report
 * flag.
 */
package com.gartevia.show.bean;

public class BlackListBean {

    /**
     * Defaults to false, so the three-argument constructor leaves an entry unreported.
     */
    private boolean report = false;
    private String headImg;
    private String nick;
    private String userId;

    public BlackListBean(String headImg, String nick, String userId) {
        this.headImg = headImg;
        this.nick = nick;
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNick() {
        return nick;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isReport() {
        return report;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Four-argument form sets the report flag directly; both constructors assign the same three
     * strings, and there is no no-argument constructor.
     */
    public BlackListBean(String headImg, String nick, String userId, boolean report) {
        this.headImg = headImg;
        this.nick = nick;
        this.userId = userId;
        this.report = report;
    }
}
