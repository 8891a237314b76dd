/*
 * The SDK's error: a domain (the class or module that raised it), a numeric code, a message, an
 * optional cause and a map of extras. Every callback of the public API reports failures with it.
 * toJsonString and from turn it into JSON and back, as the engine bridge and web logins hand it on.
 */
package com.pridalio.android.gamebase.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class GamebaseException extends Exception {
    private final String domain;
    private final int code;
    private final String exceptionId = UUID.randomUUID().toString();
    private final Map<String, Object> extras = new HashMap<>();

    public GamebaseException(@Nullable String domain, int code, @Nullable String message) {
        this(domain, code, message, null);
    }

    public GamebaseException(@Nullable String domain, int code, @Nullable Throwable cause) {
        this(domain, code, cause != null ? cause.getMessage() : null, cause);
    }

    public GamebaseException(@Nullable String domain, int code, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getExceptionId() {
        return exceptionId;
    }

    /** The code of the cause when it is a GamebaseException, else 0. */
    public int getDetailCode() {
        Throwable cause = getCause();
        return cause instanceof GamebaseException ? ((GamebaseException) cause).getCode() : 0;
    }

    @Nullable
    public String getDetailMessage() {
        Throwable cause = getCause();
        return cause != null ? cause.getMessage() : null;
    }

    public void putExtra(@NonNull String key, @Nullable Object value) {
        extras.put(key, value);
    }

    @Nullable
    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Nullable
    public String getExtraString(@NonNull String key) {
        Object value = extras.get(key);
        return value != null ? value.toString() : null;
    }

    @NonNull
    public String toJsonString() {
        return toJSONObject().toString();
    }

    @NonNull
    private JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("domain", domain);
            json.put("code", code);
            json.put("message", getMessage());
            if (!extras.isEmpty()) {
                JSONObject extra = new JSONObject();
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    extra.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : JSONObject.NULL);
                }
                json.put("extras", extra);
            }
            if (getCause() instanceof GamebaseException) {
                json.put("error", ((GamebaseException) getCause()).toJSONObject());
            }
        } catch (JSONException ignored) {
            // Only strings, numbers and JSON objects are put, which never throws.
        }
        return json;
    }

    /** Reads what toJsonString wrote; null for null, empty or malformed text. */
    @Nullable
    public static GamebaseException from(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return from(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    private static GamebaseException from(@NonNull JSONObject json) {
        JSONObject error = json.optJSONObject("error");
        GamebaseException exception = new GamebaseException(
                json.isNull("domain") ? null : json.optString("domain"),
                json.optInt("code", -1),
                json.isNull("message") ? null : json.optString("message"),
                error != null ? from(error) : null);
        JSONObject extras = json.optJSONObject("extras");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                exception.putExtra(key, extras.isNull(key) ? null : extras.optString(key));
            }
        }
        return exception;
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonString();
    }
}
