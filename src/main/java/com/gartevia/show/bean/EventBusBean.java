package com.gartevia.show.bean;

/**
 * What the screens post to each other on EventBus: a text, a code that says what happened and up
 * to two objects that go with it.
 */
public class EventBusBean {
    private String message;
    private Object obj;
    private Object obj1;
    private int code;

    public EventBusBean(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public EventBusBean(String message, Object obj, int code) {
        this.message = message;
        this.obj = obj;
        this.code = code;
    }

    public EventBusBean(String message, Object obj, Object obj1, int code) {
        this.message = message;
        this.obj = obj;
        this.obj1 = obj1;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObj1() {
        return obj1;
    }

    public int getCode() {
        return code;
    }
}
