/*
 * Keeps price settings for message, video and voice chat, each as a current, minimum and maximum
 * int, together with a call image, a call message and a letter switch flag. All fields have plain
 * getters and setters, and nothing here relates one price to another.
 */
package com.gartevia.show.bean;

/**
 * 1v1视频语音文字消息花费bean
 */
public class ChatPriceBean {

    private String callImg;
    private String callMsg;
    /**
     * Each chat kind has max, min and current price fields, and nothing here keeps the current
     * price between its min and max.
     */
    private int msgChatMaxPrice;
    private int msgChatMinPrice;
    private int msgChatPrice;
    /**
     * Int flag whose values this class gives no meaning to.
     */
    private int userLetterSwitch;
    private int videoChatMaxPrice;
    private int videoChatMinPrice;
    private int videoChatPrice;
    private int voiceChatMaxPrice;
    private int voiceChatMinPrice;
    private int voiceChatPrice;

    /**
     * The only constructor takes all twelve fields in declared order; the nine int parameters
     * share one type, so swapping two of them still compiles, and callers must keep the order
     * exact.
     */
    public ChatPriceBean(String callImg, String callMsg, int msgChatMaxPrice, int msgChatMinPrice, int msgChatPrice, int userLetterSwitch, int videoChatMaxPrice, int videoChatMinPrice, int videoChatPrice, int voiceChatMaxPrice, int voiceChatMinPrice, int voiceChatPrice) {
        this.callImg = callImg;
        this.callMsg = callMsg;
        this.msgChatMaxPrice = msgChatMaxPrice;
        this.msgChatMinPrice = msgChatMinPrice;
        this.msgChatPrice = msgChatPrice;
        this.userLetterSwitch = userLetterSwitch;
        this.videoChatMaxPrice = videoChatMaxPrice;
        this.videoChatMinPrice = videoChatMinPrice;
        this.videoChatPrice = videoChatPrice;
        this.voiceChatMaxPrice = voiceChatMaxPrice;
        this.voiceChatMinPrice = voiceChatMinPrice;
        this.voiceChatPrice = voiceChatPrice;
    }

    public String getCallImg() {
        return callImg;
    }

    public String getCallMsg() {
        return callMsg;
    }

    public int getMsgChatMaxPrice() {
        return msgChatMaxPrice;
    }

    public int getMsgChatMinPrice() {
        return msgChatMinPrice;
    }

    public int getMsgChatPrice() {
        return msgChatPrice;
    }

    public int getUserLetterSwitch() {
        return userLetterSwitch;
    }

    public int getVideoChatMaxPrice() {
        return videoChatMaxPrice;
    }

    public int getVideoChatMinPrice() {
        return videoChatMinPrice;
    }

    public int getVideoChatPrice() {
        return videoChatPrice;
    }

    public int getVoiceChatMaxPrice() {
        return voiceChatMaxPrice;
    }

    public int getVoiceChatMinPrice() {
        return voiceChatMinPrice;
    }

    public int getVoiceChatPrice() {
        return voiceChatPrice;
    }

    public void setCallImg(String callImg) {
        this.callImg = callImg;
    }

    public void setCallMsg(String callMsg) {
        this.callMsg = callMsg;
    }

    public void setMsgChatMaxPrice(int msgChatMaxPrice) {
        this.msgChatMaxPrice = msgChatMaxPrice;
    }

    public void setMsgChatMinPrice(int msgChatMinPrice) {
        this.msgChatMinPrice = msgChatMinPrice;
    }

    /**
     * Sets the current price alone; for example, 50 with a min of 10 and a max of 30 is accepted
     * unchanged.
     */
    public void setMsgChatPrice(int msgChatPrice) {
        this.msgChatPrice = msgChatPrice;
    }

    public void setUserLetterSwitch(int userLetterSwitch) {
        this.userLetterSwitch = userLetterSwitch;
    }

    public void setVideoChatMaxPrice(int videoChatMaxPrice) {
        this.videoChatMaxPrice = videoChatMaxPrice;
    }

    public void setVideoChatMinPrice(int videoChatMinPrice) {
        this.videoChatMinPrice = videoChatMinPrice;
    }

    public void setVideoChatPrice(int videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public void setVoiceChatMaxPrice(int voiceChatMaxPrice) {
        this.voiceChatMaxPrice = voiceChatMaxPrice;
    }

    public void setVoiceChatMinPrice(int voiceChatMinPrice) {
        this.voiceChatMinPrice = voiceChatMinPrice;
    }

    public void setVoiceChatPrice(int voiceChatPrice) {
        this.voiceChatPrice = voiceChatPrice;
    }

}
