package com.gartevia.show.bean;

/**
 * One conversation of the message list: the peer's id, the conversation's id, the title and icon
 * shown, the last message, its type (0 a user), unread count, status and whether it is selected
 * for deletion.
 */
public class ConversationInfo {
    private String id;
    private String conversationId;
    private String title;
    private String iconUrl;
    private MessageInfo lastMessage;
    private int messageType;
    private int unRead;
    private int status;
    private boolean selectType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getUnRead() {
        return unRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }
}
