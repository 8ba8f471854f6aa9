package com.dratavik.base;

/**
 * EventBus payload. Receivers switch on the code (the CodeManager message names); data is an
 * optional extra and may be null.
 */
public class EventMessage {

    /**
     * Both fields are final, so a message cannot change after it is posted.
     */
    private final String code;

    private final Object data;

    public EventMessage(String code, Object data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
