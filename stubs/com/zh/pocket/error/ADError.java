package com.zh.pocket.error;

/**
 * Stand-in for the ad SDK's ADError (com.zh.pocket.error.ADError): the code and message of a
 * failed ad load.
 */
public class ADError {
    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", message='" + message + "'}";
    }
}
