/*
 * Result of an in-app purchase operation: code 0 is success, any other code a failure with a
 * message and an optional cause. Store and server results of every layer use this one type.
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApiError {
    public static final ApiError SUCCESS = new ApiError(0, "Success.");

    private final int code;
    private final String message;
    private final Throwable cause;

    public ApiError(int code, @NonNull String message) {
        this(code, message, null);
    }

    public ApiError(int code, @NonNull String message, @Nullable Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Nullable
    public Throwable getCause() {
        return cause;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailed() {
        return !isSuccess();
    }

    @NonNull
    @Override
    public String toString() {
        return "ApiError(" + code + ": " + message + ")";
    }
}
