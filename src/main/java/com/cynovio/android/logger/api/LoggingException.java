/*
 * The collector refused an entry: code is the HTTP status, the message the collector's
 * resultMessage, and extras the fields of its answer (null when it sent none).
 */
package com.cynovio.android.logger.api;

import java.util.Map;

public class LoggingException extends Exception {

    private final int code;
    private final Map<String, Object> extras;

    public LoggingException(final int code, final String message, final Map<String, Object> extras) {
        super(message);
        this.code = code;
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
