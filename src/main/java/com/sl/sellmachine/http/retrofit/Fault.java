package com.sl.sellmachine.http.retrofit;

/**
 * A server answer whose code is not success, with the server's code and message.
 */
public class Fault extends RuntimeException {
    private int errorCode;

    /**
     * errorCode is the server's own code, kept apart from the message.
     */
    public Fault(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
