package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * The answer to a call request: the call's record, the RTC channel and token to join (and the one
 * to publish to), how it is billed, the login of the billing socket and the call monitor's timings.
 */
public class AgoraBean implements Serializable {
    private int chatId;
    private int recordId;
    private String channelId;
    private String channelToken;
    private String channelIdToPush;
    private int useVersion;
    private int useCard;
    private int isPayer;
    private int price;
    private String emqUserName;
    private String emqPassword;
    private ChatMonitorParam chatMonitorParam;

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public String getChannelIdToPush() {
        return channelIdToPush;
    }

    public int getUseVersion() {
        return useVersion;
    }

    public int getUseCard() {
        return useCard;
    }

    public int getIsPayer() {
        return isPayer;
    }

    public int getPrice() {
        return price;
    }

    public String getEmqUserName() {
        return emqUserName;
    }

    public String getEmqPassword() {
        return emqPassword;
    }

    public ChatMonitorParam getChatMonitorParam() {
        return chatMonitorParam;
    }

    /** Seconds to wait for the peer to join, between bill checks and between income checks. */
    public static class ChatMonitorParam implements Serializable {
        private int joinCheckSec;
        private int requestBillCheckSec;
        private int incomeCheckSec;
        private int uploadLogSwitch;

        public int getJoinCheckSec() {
            return joinCheckSec;
        }

        public int getRequestBillCheckSec() {
            return requestBillCheckSec;
        }

        public int getIncomeCheckSec() {
            return incomeCheckSec;
        }

        public int getUploadLogSwitch() {
            return uploadLogSwitch;
        }
    }
}
