package com.gartevia.show.bean;

/** One line of the level page: a name and its value. */
public class LevelInfoBean {
    private String key;
    private String value;

    public LevelInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
