package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's ANError: why a download failed (an HTTP code other than
 * 2xx, or the I/O error).
 */
public class ANError extends Exception {

    /**
     * Unlike the library's ANError, this one has no getErrorCode(), getErrorBody() or
     * getErrorDetail().
     */
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
