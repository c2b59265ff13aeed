package com.ixtatec.assistant.crack.request.exception;

/**
 * No server host gave a usable reply.
 */
public class ConnectionException extends Exception {

    public ConnectionException() {
        super();
    }

    public ConnectionException(String message) {
        super(message);
    }
}
