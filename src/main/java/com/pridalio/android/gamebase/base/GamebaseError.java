/*
 * Makes the SDK's errors. The code alone picks the message; newErrorWithAppendMessage adds the
 * caller's detail to it. Code 0 is success, and isSuccess treats a null error the same way.
 */
package com.pridalio.android.gamebase.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GamebaseError {
    public static final int SUCCESS = 0;

    private GamebaseError() {
    }

    @NonNull
    public static GamebaseException newError(@Nullable String domain, int code) {
        return new GamebaseException(domain, code, messageOf(code), null);
    }

    @NonNull
    public static GamebaseException newError(@Nullable String domain, int code, @Nullable Throwable cause) {
        return new GamebaseException(domain, code, messageOf(code), cause);
    }

    /** Keeps the Intent that came back with the error (an adapter's cancelled login) as extra "intent". */
    @NonNull
    public static GamebaseException newError(@Nullable String domain, int code, @Nullable Intent data) {
        GamebaseException exception = newError(domain, code);
        exception.putExtra("intent", data);
        return exception;
    }

    @NonNull
    public static GamebaseException newErrorWithAppendMessage(@Nullable String domain, int code, @Nullable String message) {
        return newErrorWithAppendMessage(domain, code, message, null);
    }

    @NonNull
    public static GamebaseException newErrorWithAppendMessage(@Nullable String domain, int code, @Nullable String message, @Nullable Throwable cause) {
        String text = message == null || message.isEmpty() ? messageOf(code) : messageOf(code) + " " + message;
        return new GamebaseException(domain, code, text, cause);
    }

    public static boolean isSuccess(@Nullable GamebaseException e) {
        return e == null || e.getCode() == SUCCESS;
    }

    @NonNull
    private static String messageOf(int code) {
        return "Gamebase error (code " + code + ").";
    }
}
