/*
 * Stand-in for the maker's crash reporter's JS exception: the message with the JS stack, and the
 * extra data as JSON text.
 */
package com.facebook.errorreporting.lacrima.common.exception;

public class LacrimaJavascriptException extends RuntimeException {
    public String mExtraDataAsJson;

    public LacrimaJavascriptException(String message) {
        super(message);
    }
}
