/*
 * Wraps a BillingException in the IapException of its ApiError.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;

import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;

abstract class BillingExceptions {
    @NonNull
    static IapException toIapException(@NonNull BillingException e) {
        return new IapException(BillingErrors.fromBillingException(e));
    }
}
