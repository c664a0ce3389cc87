/*
 * Holds a conversation id string, a boxed Long id and an int status as a plain mutable record.
 * Fill it all at once through the three-argument constructor, or piece by piece through the
 * setters.
 */
package com.gartevia.show.bean;

public class ConversationInfoDao{

    /**
     * Starts at 0, so an instance built with the no-argument constructor reports status 0 while
     * both ids stay null.
     */
    private int status = 0;

    private String conversationId;

    private Long id;

    public ConversationInfoDao(String conversationId, Long id, int status) {
        this.conversationId = conversationId;
        this.id = id;
        this.status = status;
    }

    public ConversationInfoDao() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
