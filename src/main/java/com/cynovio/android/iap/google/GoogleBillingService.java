/*
 * Contract for the Google Play billing layer. It queries purchases and SKU details, launches the
 * purchase flow, consumes or acknowledges purchases with the store, and builds purchase and
 * acknowledge requests whose outcome is returned as an IapReceipt. Blocking operations throw
 * IapException. Purchase flow results arrive asynchronously through PurchasesUpdatedCallback as a
 * list of UpdatedPurchase, each pairing a store Purchase with the transaction that started it when
 * one matches. The nested Builder checks the app key, zone and listener and creates
 * GoogleIapServiceImpl.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ThreadChecker;

import core.ApiError;
import core.IapReceipt;
import core.StoreService;

import purchase.IapTransaction;
import purchase.PurchaseParams;

import app.core.ServiceZone;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface GoogleBillingService extends StoreService {
    interface PurchasesUpdatedCallback {
        /**
         * error carries the billing result. updatedPurchases is null when a success reports no
         * purchase list or when a flow is refused as already in progress. On a failed flow it
         * holds one entry with no purchase.
         */
        void onPurchasesUpdated(@NonNull ApiError error, @Nullable List<UpdatedPurchase> updatedPurchases);
    }

    /**
     * Either field may be null: a failed flow has no purchase, and a purchase that does not match
     * the pending request has no transaction.
     */
    final class UpdatedPurchase {
        private final Purchase purchase;
        @Nullable
        private final IapTransaction transaction;

        UpdatedPurchase(@Nullable Purchase purchase, @Nullable IapTransaction transaction) {
            this.purchase = purchase;
            this.transaction = transaction;
        }

        @Nullable
        public Purchase getPurchase() {
            return purchase;
        }

        @Nullable
        public IapTransaction getTransaction() {
            return transaction;
        }

        @NonNull
        JSONObject toJsonObject() throws JSONException {
            // putOpt drops null values, so a failure entry serialises with only its Transaction
            // key.
            return new JSONObject()
                    .putOpt("Transaction", transaction)
                    .putOpt("Purchase", purchase);
        }

        @Nullable
        String toJsonString() {
            try {
                return toJsonObject().toString(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @NonNull
        @Override
        public String toString() {
            return "UpdatedPurchase: " + toJsonString();
        }
    }

    final class Builder {
        private final Context context;
        private PurchasesUpdatedCallback purchasesUpdatedListener;
        private String appKey;
        private ServiceZone serviceZone;

        /**
         * Unlike GoogleIapService.Builder, no default zone is set here, so build() fails unless
         * setServiceZone was called.
         */
        Builder(Context context) {
            this.context = context;
        }

        @NonNull
        Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        @NonNull
        Builder setPurchaseUpdatedListener(@NonNull PurchasesUpdatedCallback purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        @NonNull
        Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        GoogleBillingService build() {
            // The checks run in order app key, zone, listener, each before the implementation is
            // constructed.
            ThreadChecker.checkNotEmpty(appKey, "App key cannot be null or empty.");
            ThreadChecker.checkNotNull(serviceZone, "Service zone cannot be null.");
            ThreadChecker.checkNotNull(purchasesUpdatedListener, "Purchase updated listener cannot be null.");
            return new GoogleIapServiceImpl(context, appKey, serviceZone, purchasesUpdatedListener);
        }
    }

    @NonNull
    String getStoreVersion();

    @NonNull
    List<Purchase> queryPurchases(@NonNull String productType) throws IapException;

    @NonNull
    SkuDetails querySkuDetails(@NonNull String productType, @NonNull String sku) throws IapException;

    @NonNull
    IapReceipt createPurchaseRequest(@NonNull Purchase purchase, @NonNull String productId,
                                     float purchaseAmount,
                                     @NonNull String currency, @Nullable String gameUserId)
            throws IapException;

    /**
     * consume and acknowledgePurchase act on the store by purchase token. acknowledge and
     * createPurchaseRequest instead build requests from the purchase's order data.
     */
    void consume(@NonNull Purchase purchase) throws IapException;

    @NonNull
    IapReceipt acknowledge(@NonNull Purchase purchase, @NonNull String productType, @Nullable String gameUserId)
            throws IapException;

    void acknowledgePurchase(@NonNull Purchase purchase) throws IapException;

    @NonNull
    List<SkuDetails> querySkuDetailsList(@NonNull String productType, @NonNull List<String> productIdList) throws IapException;

    /**
     * Returns at once. The outcome, including a refusal while another flow is pending, arrives
     * through PurchasesUpdatedCallback.
     */
    void launchPurchaseFlow(@NonNull Activity activity, @NonNull SkuDetails skuDetails, @NonNull PurchaseParams purchaseParams);
}
