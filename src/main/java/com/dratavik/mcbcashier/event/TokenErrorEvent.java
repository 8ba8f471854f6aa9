package com.dratavik.mcbcashier.event;

/**
 * EventBus event for an expired or rejected login; MainActivity shows msg and sends the user to
 * the login screen.
 */
public class TokenErrorEvent {

    /**
     * Set once. It is null if the event was built with null.
     */
    private final String msg;

    public TokenErrorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
