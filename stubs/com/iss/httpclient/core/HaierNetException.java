/*
 * Stand-in for the iss base framework's server error: the server's error code and message.
 */
package com.iss.httpclient.core;

public class HaierNetException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String code;

    public HaierNetException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
