/*
 * One log entry of the logger client: its type (NORMAL for a log call, HANDLED for a reported
 * exception, CRASH for an uncaught one), level, message, creation time, user fields and, for an
 * exception, its stack trace. The filters read it, the listener hears about it, and toString is the
 * JSON that is posted to the collector.
 */
package com.cynovio.android.logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import logging.LogLevel;

public class LogData {

    public static final String TYPE_NORMAL = "NORMAL";
    public static final String TYPE_HANDLED = "HANDLED";
    public static final String TYPE_CRASH = "CRASH";

    private final String logType;
    private final LogLevel logLevel;
    private final String message;
    private final long createTime;
    private final Map<String, Object> userFields = new HashMap<>();
    private final String stackTrace;

    LogData(final String logType, final LogLevel logLevel, final String message,
            final Map<String, ?> userFields, final String stackTrace) {
        this.logType = logType;
        this.logLevel = logLevel;
        this.message = message;
        this.createTime = System.currentTimeMillis();
        if (userFields != null) {
            this.userFields.putAll(userFields);
        }
        this.stackTrace = stackTrace;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLogType() {
        return logType;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String getMessage() {
        return message;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Adds the logger's shared user fields; a field the entry sets itself keeps its own value.
     */
    void addSharedFields(final Map<String, Object> sharedFields) {
        for (Map.Entry<String, Object> field : sharedFields.entrySet()) {
            if (!userFields.containsKey(field.getKey())) {
                userFields.put(field.getKey(), field.getValue());
            }
        }
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject()
                    .put("logType", logType)
                    .put("logLevel", logLevel)
                    .put("body", message)
                    .put("createTime", createTime)
                    .put("userFields", new JSONObject(userFields))
                    .put("stackTrace", stackTrace);
            return json.toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    public static class Builder {
        private LogLevel logLevel = LogLevel.DEFAULT;
        private String message;
        private Map<String, ?> userFields;

        public Builder setLogLevel(final LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public Builder setUserFields(final Map<String, ?> userFields) {
            this.userFields = userFields;
            return this;
        }

        public LogData build() {
            return new LogData(TYPE_NORMAL, logLevel, message, userFields, null);
        }
    }
}
