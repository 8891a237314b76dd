/*
 * A failed Play Billing result, thrown by the blocking billing calls.
 */
package com.cynovio.android.iap.google.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public class BillingException extends Exception {
    private static final long serialVersionUID = 1L;

    private final BillingResult result;

    public BillingException(@NonNull BillingResult result) {
        // The message joins the response code and debug message with a colon, so code 3 with
        // message "x" gives "3:x".
        super(result.getResponseCode() + ":" + result.getDebugMessage());
        this.result = result;
    }

    /**
     * Gives the whole result for callers that need more than the message text.
     */
    @NonNull
    public BillingResult getResult() {
        return result;
    }
}
