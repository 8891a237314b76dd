/*
 * Converts a BillingResult or BillingException into an ApiError. Its code and message come from
 * ErrorMapper applied to the result's response code and debug message, and the exception is kept as the cause.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;

import core.ApiError;

import billingsupport.ErrorMapper;

import com.android.billingclient.api.BillingResult;
import com.cynovio.android.iap.google.billing.BillingException;

abstract class BillingErrors {
    @NonNull
    static ApiError fromBillingResult(@NonNull BillingResult result) {
        // Wraps the result in a BillingException first, so both entry points share one conversion
        // and always carry an exception cause.
        return fromBillingException(new BillingException(result));
    }

    @NonNull
    static ApiError fromBillingException(@NonNull BillingException e) {
        final int resultCode = e.getResult().getResponseCode();
        final String message = e.getResult().getDebugMessage();
        return new ApiError(
                ErrorMapper.toResultCode(resultCode),
                ErrorMapper.toMessage(resultCode, message),
                e);
    }
}
