/*
 * Holds one error message in two languages, which fastjson maps from the JSON keys "1" for English
 * and "2" for Chinese; toString prints both values.
 */
package com.gartevia.show.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ResultMsg {
    /**
     * 错误码 1-英文 2-中文
     */
    @JSONField(name = "1")
    private String en;

    @JSONField(name = "2")
    private String zh;

    public String getEn() {
        return en;
    }

    /**
     * Returns the same English text as getEn; the Chinese text is reachable only through getZh.
     */
    public String getErrorMsg(){
        return en;
    }

    public String getZh() {
        return zh;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    @Override
    public String toString() {
        return "ResultMsg{" +
                "en='" + en + '\'' +
                ", zh='" + zh + '\'' +
                '}';
    }
}
