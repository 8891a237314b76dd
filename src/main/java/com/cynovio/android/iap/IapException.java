/*
 * Wraps an ApiError in a checked exception. The message joins the error's code and message with a
 * colon, the cause is the error's cause, and getResult returns the error itself.
 */
package com.cynovio.android.iap;

import androidx.annotation.NonNull;

import core.ApiError;

public class IapException extends Exception {
    private static final long serialVersionUID = -5986015274432632336L;

    private final ApiError mResult;

    public IapException(@NonNull ApiError result) {
        super(result.getCode() + ":" + result.getMessage(), result.getCause());
        mResult = result;
    }

    @NonNull
    public ApiError getResult() {
        return mResult;
    }
}
