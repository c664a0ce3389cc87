package com.gartevia.show.bean;

/**
 * One message of the AI companion chat, kept in the AICHAT_MESSAGE table (AIChatMessageDao): who
 * wrote it, the text and both head images, whether the reply is still loading, the gift it carries
 * (type 1 text, 2 gift), its time and, for a reply, the question it answers.
 */
public class AIChatMessage {
    private Long id;
    private boolean isSelf;
    private String message;
    private String userHeadImg;
    private String aiHeadImg;
    private boolean isLoadMessage;
    private String giftImageUrl;
    private int giftId;
    private boolean isSend;
    private int messageType;
    private long messageTime;
    private int giftType;
    private int giftNumber;
    private String question;

    public AIChatMessage() {
    }

    public AIChatMessage(boolean isSelf, String message, String userHeadImg, String aiHeadImg,
            boolean isLoadMessage, int messageType, long messageTime) {
        this.isSelf = isSelf;
        this.message = message;
        this.userHeadImg = userHeadImg;
        this.aiHeadImg = aiHeadImg;
        this.isLoadMessage = isLoadMessage;
        this.messageType = messageType;
        this.messageTime = messageTime;
    }

    public AIChatMessage(Long id, boolean isSelf, String message, String userHeadImg, String aiHeadImg,
            boolean isLoadMessage, String giftImageUrl, int giftId, boolean isSend, int messageType,
            long messageTime, int giftType, int giftNumber, String question) {
        this.id = id;
        this.isSelf = isSelf;
        this.message = message;
        this.userHeadImg = userHeadImg;
        this.aiHeadImg = aiHeadImg;
        this.isLoadMessage = isLoadMessage;
        this.giftImageUrl = giftImageUrl;
        this.giftId = giftId;
        this.isSend = isSend;
        this.messageType = messageType;
        this.messageTime = messageTime;
        this.giftType = giftType;
        this.giftNumber = giftNumber;
        this.question = question;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public AIChatMessage setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public AIChatMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public AIChatMessage setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
        return this;
    }

    public String getAiHeadImg() {
        return aiHeadImg;
    }

    public AIChatMessage setAiHeadImg(String aiHeadImg) {
        this.aiHeadImg = aiHeadImg;
        return this;
    }

    public boolean getIsLoadMessage() {
        return isLoadMessage;
    }

    public AIChatMessage setLoadMessage(boolean isLoadMessage) {
        this.isLoadMessage = isLoadMessage;
        return this;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public AIChatMessage setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
        return this;
    }

    public int getGiftId() {
        return giftId;
    }

    public AIChatMessage setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public boolean isSend() {
        return isSend;
    }

    public AIChatMessage setSend(boolean isSend) {
        this.isSend = isSend;
        return this;
    }

    public int getMessageType() {
        return messageType;
    }

    public AIChatMessage setMessageType(int messageType) {
        this.messageType = messageType;
        return this;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public AIChatMessage setMessageTime(long messageTime) {
        this.messageTime = messageTime;
        return this;
    }

    public int getGiftType() {
        return giftType;
    }

    public AIChatMessage setGiftType(int giftType) {
        this.giftType = giftType;
        return this;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public AIChatMessage setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
        return this;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
