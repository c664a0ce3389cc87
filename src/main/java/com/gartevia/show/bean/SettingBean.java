/*
 * Describes one settings-menu entry with a name, an int icon value, an id, a message count and a
 * flag for showing a small red dot. The constructor sets only the name, icon and id. messageNum
 * starts at 0 and showHint at false until their setters run.
 */
package com.gartevia.show.bean;

public class SettingBean {
    /**
     * 名称
     */
    private String iconName;

    /**
     * icon
     */
    private int icon;

    /**
     * id
     */
    private int id;

    /**
     * 消息数量
     */
    private int messageNum = 0;

    /**
     * 是否显示小红点
     */
    private boolean showHint;

    public SettingBean(String iconName, int icon, int id) {
        this.iconName = iconName;
        this.icon = icon;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the count exactly as given, with no lower bound; it does not change showHint, so the
     * two values are kept separately.
     */
    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
}
