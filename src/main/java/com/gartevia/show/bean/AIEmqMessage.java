package com.gartevia.show.bean;

/** An AI chat frame from the websocket: type 302 carries the tokens left, 304 a piece of the reply (or an error by its code). */
public class AIEmqMessage {
    private int type;
    private int code;
    private String error;
    private String replyContent;
    private long replyTime;
    private int aiTokens;

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getAiTokens() {
        return aiTokens;
    }
}
