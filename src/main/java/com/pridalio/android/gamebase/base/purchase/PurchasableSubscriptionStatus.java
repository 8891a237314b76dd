/*
 * A subscription's receipt with its status on the IAP server.
 */
package com.pridalio.android.gamebase.base.purchase;

public class PurchasableSubscriptionStatus extends PurchasableReceipt {
    public int statusCode;
    public String statusDescription;
}
