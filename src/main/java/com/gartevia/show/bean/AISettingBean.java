package com.gartevia.show.bean;

/** One row of the AI companion's settings list: title, current value and icon. */
public class AISettingBean {
    private String title;
    private String content;
    private int icon;

    public AISettingBean(String title, String content, int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
