package com.ixtatec.assistant.crack.request.exception;

/**
 * A reply came back but holds no usable data.
 */
public class DataException extends Exception {

    public DataException() {
        super();
    }

    public DataException(String message) {
        super(message);
    }
}
