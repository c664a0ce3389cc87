/*
 * Carries two URL strings, a message and an int type through plain setters and getters, with no
 * checks or defaults; unlike several other holders here, it is not Serializable.
 */
package com.gartevia.show.bean;

public class VipFunctionBean {

    private String floatUrl;
    private String msg;
    private String url;
    private int vipType;

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public int getVipType() {
        return vipType;
    }
}
