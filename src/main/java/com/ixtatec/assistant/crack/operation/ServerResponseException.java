/*
 * Exception carrying a server error message for the operations in this package, with an optional
 * numeric status code.
 */
package com.ixtatec.assistant.crack.operation;

public class ServerResponseException extends Exception {

    private static final long serialVersionUID = 4426425789532692562L;

    /**
     * Stays -1 unless the (message, statusCode) constructor is used. Only the single-message
     * constructor sets mErrorDetail.
     */
    private int mStatusCode = -1;
    private String mErrorDetail;

    public ServerResponseException() {
        super();
    }

    public ServerResponseException(String msg, int statusCode) {
        super(msg);
        mStatusCode = statusCode;
    }

    public ServerResponseException(String detailMessage) {
        super(detailMessage);
        mErrorDetail = detailMessage;
    }

    public String getErrorDetail() {
        return mErrorDetail;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
