/*
 * Stand-in for the Play Store side of Google Play Billing Library 7.1.1: a store that answers
 * unpaid. The connection succeeds; SKU details come only for CATALOG; no purchase is owned; every
 * purchase flow ends as cancelled by the user; consume and acknowledge are refused as not owned.
 * Answers to queries come at once on the calling thread; flow outcomes are posted to the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StandInBillingClient extends BillingClient {
    /** The stand-in store's catalog: SKU details JSON as the store gives it. */
    static final String[] CATALOG = {
            "{\"productId\":\"gem_100\",\"type\":\"inapp\",\"price\":\"$1.99\",\"price_amount_micros\":1990000,"
                    + "\"price_currency_code\":\"USD\",\"title\":\"100 Gems\",\"description\":\"A pouch of gems\"}",
            "{\"productId\":\"no_ads\",\"type\":\"inapp\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,"
                    + "\"price_currency_code\":\"USD\",\"title\":\"No Ads\",\"description\":\"Removes ads\"}",
            "{\"productId\":\"vip_monthly\",\"type\":\"subs\",\"price\":\"$9.99\",\"price_amount_micros\":9990000,"
                    + "\"price_currency_code\":\"USD\",\"title\":\"VIP\",\"description\":\"Monthly VIP pass\"}",
    };

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int connectionState = DISCONNECTED;
    /** The params of the last purchase flow that was launched. */
    volatile BillingFlowParams launchedFlow;

    StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult checkConnected() {
        return connectionState == CONNECTED ? result(0, "") : result(-1, "Service disconnected.");
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (connectionState == CLOSED) {
            stateListener.onBillingSetupFinished(result(5, "Client is already closed."));
            return;
        }
        connectionState = CONNECTED;
        stateListener.onBillingSetupFinished(result(0, ""));
    }

    @Override
    public void endConnection() {
        connectionState = CLOSED;
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Nothing was ever paid here, so nothing is owned.
        responseListener.onQueryPurchasesResponse(checkConnected(), new ArrayList<>());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        BillingResult connected = checkConnected();
        if (connected.getResponseCode() != 0) {
            responseListener.onSkuDetailsResponse(connected, null);
            return;
        }
        List<String> skus = params.getSkusList() == null ? Collections.<String>emptyList() : params.getSkusList();
        List<SkuDetails> found = new ArrayList<>();
        try {
            for (String json : CATALOG) {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(params.getSkuType()) && skus.contains(details.getSku())) {
                    found.add(details);
                }
            }
        } catch (JSONException e) {
            responseListener.onSkuDetailsResponse(result(6, e.getMessage()), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(0, ""), found);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(result(8, "Item not owned."), params.getPurchaseToken());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result(8, "Item not owned."));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult connected = checkConnected();
        if (connected.getResponseCode() != 0) {
            return connected;
        }
        launchedFlow = params;
        // The user leaves the flow without paying.
        mainHandler.post(() -> listener.onPurchasesUpdated(result(1, "User canceled."), null));
        return connected;
    }
}
