/*
 * Holds one system notice: a title, its content and a notice time as a long. Each is set only
 * through its setter, so noticeTime reads 0 until set.
 */
package com.gartevia.show.bean;

public class SystemBean {
    private String content;
    private long  noticeTime;
    private String title;

    public String getContent() {
        return content;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
