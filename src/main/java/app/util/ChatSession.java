package app.util;

/** The chat screen that is open: a chat or the feedback chat starts a new one when it opens. */
public class ChatSession {
    public static ChatSession instance;
}
