/*
 * The receipt of a purchase as the SDK hands it to the game. Its fields are public, as the engine
 * bridge copies them one by one.
 */
package com.pridalio.android.gamebase.base.purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.gamebase.base.ValueObject;

import transaction.PurchaseTransaction;

public class PurchasableReceipt extends ValueObject implements PurchaseTransaction {
    public long itemSeq;
    public float price;
    public String currency;
    public String paymentSeq;
    public String purchaseToken;
    public String marketItemId;
    public String gamebaseProductId;
    public String productType;
    public String paymentId;
    public String originalPaymentId;
    public String payload;
    public long purchaseTime;
    public long expiryTime;
    public String userId;
    public String purchaseType;
    public String storeCode;

    @NonNull
    @Override
    public String getMarketItemId() {
        return marketItemId == null ? "" : marketItemId;
    }

    @Nullable
    @Override
    public String getGamebaseProductId() {
        return gamebaseProductId;
    }

    @Override
    public void setGamebaseProductId(@Nullable String gamebaseProductId) {
        this.gamebaseProductId = gamebaseProductId;
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonString();
    }
}
