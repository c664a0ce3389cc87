/*
 * Carries a custom call or push message. The outer bean holds the sender's and receiver's
 * nickname, image and auth values plus an integer type. Its Param holds the details: channel ids,
 * call type and cost, payer flag, record id, error code, sender id, message id and a login name
 * and password pair. Both classes implement Serializable, and because Param is static nested it
 * can be created and passed on its own. Each accessor name copies its field name exactly, as in
 * getIm_custom_type for im_custom_type.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

/*
im_custom_type im_custom_authfrom im_custom_nickfrom
im_custom_imagefrom im_custom_authto im_custom_nickto
im_custom_imageto */
public class TRtcBean implements Serializable {

    /**
     * The auth values here are ints, while Param holds authfrom and authto as Strings; converting
     * between the two types is left to the caller.
     */
    private int im_custom_authfrom;
    private int im_custom_authto;

    private String im_custom_imagefrom;
    private String im_custom_imageto;
    private String im_custom_nickfrom;
    private String im_custom_nickto;
    /**
     * Defaults to 0 when never set; no setter checks the integer code it receives.
     */
    private int im_custom_type;
    /**
     * Stays null until setParam runs, so code reading getParam() fields must check for null first.
     */
    private Param param;

    public int getIm_custom_authfrom() {
        return im_custom_authfrom;
    }

    public int getIm_custom_authto() {
        return im_custom_authto;
    }

    public String getIm_custom_imagefrom() {
        return im_custom_imagefrom;
    }

    public String getIm_custom_imageto() {
        return im_custom_imageto;
    }

    public String getIm_custom_nickfrom() {
        return im_custom_nickfrom;
    }

    public String getIm_custom_nickto() {
        return im_custom_nickto;
    }

    public int getIm_custom_type() {
        return im_custom_type;
    }

    public Param getParam() {
        return param;
    }

    public void setIm_custom_authfrom(int im_custom_authfrom) {
        this.im_custom_authfrom = im_custom_authfrom;
    }

    public void setIm_custom_authto(int im_custom_authto) {
        this.im_custom_authto = im_custom_authto;
    }

    public void setIm_custom_imagefrom(String im_custom_imagefrom) {
        this.im_custom_imagefrom = im_custom_imagefrom;
    }

    public void setIm_custom_imageto(String im_custom_imageto) {
        this.im_custom_imageto = im_custom_imageto;
    }

    public void setIm_custom_nickfrom(String im_custom_nickfrom) {
        this.im_custom_nickfrom = im_custom_nickfrom;
    }

    public void setIm_custom_nickto(String im_custom_nickto) {
        this.im_custom_nickto = im_custom_nickto;
    }

    public void setIm_custom_type(int im_custom_type) {
        this.im_custom_type = im_custom_type;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Holds the per-message details. Every int field defaults to 0 and every String to null until
     * its setter runs, and no setter checks its input. Each getter and setter only reads or writes
     * its own field.
     */
    public static class Param implements Serializable {
        private String authfrom;
        private String authto;
        private String call_custom_text;
        private int call_custom_type;
        private int call_from_source;
        private String channelId;//房间号
        private String headurl_from;
        private String nick_from;
        private int peng_type;
        private String type;
        private String channelIdToPush;//房间号
        private int _st;
        private int system_info_type;
        /**
         * The login name and password are stored and returned exactly as set, like every other
         * field in Param.
         */
        private String emqUserName;
        private String emqPassword;

        /**
         * These explicit 0 initialisers equal Java's default for int, so trtc_action and
         * trtc_ispayer read 0 until set, the same as trtc_callType and trtc_cost.
         */
        private int trtc_action=0;

        private int trtc_ispayer=0;

        private int trtc_callType;
        private int trtc_cost;

        /**
         * recordId, useVersion, useCard, errorCode and userid_from are plain ints, so 0 is what
         * reads back for a value never set.
         */
        private int recordId;

        private int useVersion;
        private int useCard;

        private int errorCode;

        private int userid_from;

        /**
         * A String, so the message id is stored as given without any numeric parsing.
         */
        private String msgId;


        public int getTrtc_action() {
            return trtc_action;
        }

        public int getTrtc_callType() {
            return trtc_callType;
        }

        public int getTrtc_cost() {
            return trtc_cost;
        }

        public int getTrtc_ispayer() {
            return trtc_ispayer;
        }


        public void setTrtc_action(int trtc_action) {
            this.trtc_action = trtc_action;
        }

        public void setTrtc_callType(int trtc_callType) {
            this.trtc_callType = trtc_callType;
        }

        public void setTrtc_cost(int trtc_cost) {
            this.trtc_cost = trtc_cost;
        }

        public void setTrtc_ispayer(int trtc_ispayer) {
            this.trtc_ispayer = trtc_ispayer;
        }

        public int getUserid_from() {
            return userid_from;
        }

        public void setUserid_from(int userid_from) {
            this.userid_from = userid_from;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getEmqUserName() {
            return emqUserName;
        }

        public String getEmqPassword() {
            return emqPassword;
        }

        public void setEmqUserName(String emqUserName) {
            this.emqUserName = emqUserName;
        }

        public void setEmqPassword(String emqPassword) {
            this.emqPassword = emqPassword;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getUseCard() {
            return useCard;
        }

        public int getUseVersion() {
            return useVersion;
        }

        public void setUseCard(int useCard) {
            this.useCard = useCard;
        }

        public void setUseVersion(int useVersion) {
            this.useVersion = useVersion;
        }

        public int getSystem_info_type() {
            return system_info_type;
        }

        public void setSystem_info_type(int system_info_type) {
            this.system_info_type = system_info_type;
        }

        /**
         * The accessor names keep the underscore of _st, giving get_st and set_st.
         */
        public int get_st() {
            return _st;
        }

        public void set_st(int _st) {
            this._st = _st;
        }

        public String getAuthfrom() {
            return authfrom;
        }

        public String getAuthto() {
            return authto;
        }

        public String getCall_custom_text() {
            return call_custom_text;
        }

        public int getCall_custom_type() {
            return call_custom_type;
        }

        public int getCall_from_source() {
            return call_from_source;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getHeadurl_from() {
            return headurl_from;
        }

        public String getNick_from() {
            return nick_from;
        }

        public int getPeng_type() {
            return peng_type;
        }

        public String getType() {
            return type;
        }

        public String getChannelIdToPush() {
            return channelIdToPush;
        }

        public void setAuthfrom(String authfrom) {
            this.authfrom = authfrom;
        }

        public void setAuthto(String authto) {
            this.authto = authto;
        }

        public void setCall_custom_text(String call_custom_text) {
            this.call_custom_text = call_custom_text;
        }

        public void setCall_custom_type(int call_custom_type) {
            this.call_custom_type = call_custom_type;
        }

        public void setCall_from_source(int call_from_source) {
            this.call_from_source = call_from_source;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setHeadurl_from(String headurl_from) {
            this.headurl_from = headurl_from;
        }

        public void setNick_from(String nick_from) {
            this.nick_from = nick_from;
        }

        public void setPeng_type(int peng_type) {
            this.peng_type = peng_type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setChannelIdToPush(String channelIdToPush) {
            this.channelIdToPush = channelIdToPush;
        }
    }
}
