/*
 * Stand-in for Google Play Billing Library 7.1.1 (com.android.billingclient:billing), which is
 * served only as an AAR that needs the Play Store app at run time: only the members this SDK calls.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
