/*
 * Carries the fields of a custom chat message: an integer type plus an auth value, nickname and
 * image for each side. The sender side uses the from names and the receiver side the to names. It
 * has plain getters and setters only; ints default to 0 and strings to null until set.
 */
package com.gartevia.show.bean;

/**
 * 自定义消息内容bean
 */
public class CustomBean {

    /**
     * Field names keep their snake_case form with the im_custom_ prefix, and the accessors mirror
     * them exactly. Renaming a field therefore also renames the property that bean tools see.
     */
    private int im_custom_authfrom;
    private int im_custom_type;
    private String im_custom_nickfrom;
    private String im_custom_imagefrom;
    private int im_custom_authto;
    private String im_custom_nickto;
    private String im_custom_imageto;

    public int getIm_custom_authfrom() {
        return im_custom_authfrom;
    }

    public void setIm_custom_authfrom(int im_custom_authfrom) {
        this.im_custom_authfrom = im_custom_authfrom;
    }

    public int getIm_custom_type() {
        return im_custom_type;
    }

    public void setIm_custom_type(int im_custom_type) {
        this.im_custom_type = im_custom_type;
    }

    public String getIm_custom_nickfrom() {
        return im_custom_nickfrom;
    }

    public void setIm_custom_nickfrom(String im_custom_nickfrom) {
        this.im_custom_nickfrom = im_custom_nickfrom;
    }

    public String getIm_custom_imagefrom() {
        return im_custom_imagefrom;
    }

    public void setIm_custom_imagefrom(String im_custom_imagefrom) {
        this.im_custom_imagefrom = im_custom_imagefrom;
    }

    public int getIm_custom_authto() {
        return im_custom_authto;
    }

    public void setIm_custom_authto(int im_custom_authto) {
        this.im_custom_authto = im_custom_authto;
    }

    public String getIm_custom_nickto() {
        return im_custom_nickto;
    }

    public void setIm_custom_nickto(String im_custom_nickto) {
        this.im_custom_nickto = im_custom_nickto;
    }

    public String getIm_custom_imageto() {
        return im_custom_imageto;
    }

    public void setIm_custom_imageto(String im_custom_imageto) {
        this.im_custom_imageto = im_custom_imageto;
    }
}
