/*
 * Stand-in for the iss base framework's HTTP failure: a request that got no usable answer.
 */
package com.iss.httpclient.core;

public class HttpRequestException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
