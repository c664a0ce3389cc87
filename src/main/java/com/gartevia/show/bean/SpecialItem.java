/*
 * Describes a special item with a title, description and key, plus two image strings that are
 * rewritten when read. getImg puts a fixed text in place of "@", and getShowImg puts the caller's
 * id in place of "#".
 */
package com.gartevia.show.bean;

public class SpecialItem {
    private String desc;
    private String img;
    private String key;
    private String showImg;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img.replace("@", "19");
    }

    public String getKey() {
        return key;
    }

    /**
     * Replaces every "#", so "s_#.png" with id "42" gives "s_42.png"; a string without "#" comes
     * back unchanged.
     */
    public String getShowImg(String id) {
        if (showImg.contains("#")) {
            return showImg.replace("#", id);
        } else {
            return showImg;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
