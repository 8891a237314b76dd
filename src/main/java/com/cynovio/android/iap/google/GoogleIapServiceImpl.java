/*
 * Google Play implementation of GoogleBillingService on top of AbstractIapService. Store calls go
 * through a billing.BillingClient wrapper. Blocking calls must run off the main thread and turn
 * BillingException and InterruptedException into IapException. Server requests use a MobillConfig
 * that is marked overseas outside KR and JP. Only one purchase flow runs at a time:
 * launchPurchaseFlow records its PurchaseParams and sets the in-progress flag under the lock.
 * onPurchasesUpdated, registered as the client's listener, matches returned purchases against
 * those params, clears both, and posts the result to the callback on the main thread.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.LocaleUtils;
import util.MainThreadExecutor;
import util.Strings;
import util.ThreadChecker;

import core.AbstractIapService;
import core.ApiError;
import core.CommonErrors;
import core.IapErrors;
import core.IapReceipt;

import billing.BillingResponses;

import billingsupport.PurchaseUtils;

import device.Countries;

import purchase.PurchaseParams;

import app.core.ServiceZone;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.iap.mobill.AcknowledgeRequest;
import com.cynovio.android.iap.mobill.MobillConfig;
import com.cynovio.android.iap.mobill.PurchaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GoogleIapServiceImpl extends AbstractIapService implements GoogleBillingService, PurchasesUpdatedListener {

    /**
     * Types listed here count as consumable in isConsumableType. getProductTypes returns this same
     * array instance.
     */
    private static final String[] PRODUCT_TYPES = {
            "CONSUMABLE",
            "AUTO_RENEWABLE",
            "CONSUMABLE_AUTO_RENEWABLE",
    };

    private final billing.BillingClient billingClient;
    private final PurchasesUpdatedCallback purchasesListener;
    /**
     * Guards currentListener and the in-progress flag, which are shared between launchPurchaseFlow
     * and the purchases-updated callback.
     */
    private final Object lock = new Object();

    /**
     * Params of the pending purchase flow, or null when none is pending. Read and written only
     * under lock, apart from the accessors.
     */
    private PurchaseParams currentListener = null;
    // Set while a purchase flow is in progress.
    private boolean disposed = false;

    GoogleIapServiceImpl(Context context, MobillConfig mobillConfig, billing.BillingClient billingClient, PurchasesUpdatedCallback listener) {
        super(context, mobillConfig);
        this.billingClient = billingClient;
        // Registers this object as the client's purchases listener, so every flow result reaches
        // onPurchasesUpdated.
        this.billingClient.setPurchasesUpdatedListener(this);
        purchasesListener = listener;
    }

    /**
     * Builds the server config from the app key and zone, and a new billing client for the
     * context.
     */
    public GoogleIapServiceImpl(Context context, String appKey, ServiceZone serviceZone, PurchasesUpdatedCallback listener) {
        this(context,
                createBillingClient(context, appKey, serviceZone),
                new billing.BillingClient.Builder(context).build(),
                listener);
    }

    @NonNull
    public static MobillConfig createBillingClient(@NonNull Context context, @NonNull String appKey, @NonNull ServiceZone serviceZone) {
        // The store code is fixed to GG, the same code IapServices maps to the Google service.
        MobillConfig config = new MobillConfig.Builder()
                .setPackageName(context.getPackageName())
                .setAppKey(appKey)
                .setServiceZone(serviceZone)
                .setStoreCode("GG")
                .build();

        String countryCode = getCountryCode(context);
        // Any country other than KR or JP marks the config overseas, including the ZZ fallback.
        // For example, "US" is overseas, while "jp" is not because the match ignores case.
        if (!"KR".equalsIgnoreCase(countryCode) && !"JP".equalsIgnoreCase(countryCode)) {
            config.setOverseas(true);
        }

        return config;
    }

    @NonNull
    private static String getCountryCode(@NonNull Context context) {
        // Falls back from the device country to the default locale country and then to ZZ, so the
        // result is never empty.
        String country = Countries.getCountry(context);
        if (Strings.isEmpty(country)) {
            country = LocaleUtils.getDefaultCountry();
        }

        if (Strings.isEmpty(country)) {
            country = "ZZ";
        }

        return country;
    }

    private void notifyPurchasesUpdated(@NonNull final ApiError result, @Nullable final List<UpdatedPurchase> purchases) {
        // Posting makes the callback run on the main thread, whichever thread delivered the
        // billing result.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(result, purchases);
            }
        });
    }

    private static boolean isPurchasedBy(@NonNull Purchase purchase, @NonNull PurchaseParams params) {
        final AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
        // A purchase without account identifiers never counts as made by the pending request.
        if (accountIdentifiers != null) {
            return params.isSameAccount(accountIdentifiers.getObfuscatedAccountId());
        }

        return false;
    }

    private static boolean isValidPurchase(@NonNull Purchase purchase, @Nullable PurchaseParams params) {
        if (params == null) {
            return false;
        }

        // Matches only when the purchase is not yet acknowledged, the purchase is not expired, it lists exactly one SKU
        // equal to the requested product id (case-sensitive), and the account check passes. With
        // no pending params, nothing matches.
        final List<String> skusList = purchase.getSkus();
        return !purchase.isAcknowledged()
                && !PurchaseUtils.isExpired(purchase)
                && skusList.size() == 1
                && skusList.get(0).equals(params.getProductId())
                && isPurchasedBy(purchase, params);
    }

    void setCurrentListener(@Nullable PurchaseParams listener) {
        currentListener = listener;
    }

    @Nullable
    PurchaseParams getCurrentListener() {
        return currentListener;
    }

    @Override
    public void dispose() {
        // Must run on the main thread. It clears the pending params under the lock and only then
        // disposes the client.
        ThreadChecker.checkMainThread();
        synchronized (lock) {
            disposed = false;
            setCurrentListener(null);
        }

        billingClient.dispose();
    }

    @NonNull
    @Override
    public List<Purchase> queryPurchases(@NonNull String productType) throws IapException {
        // Blocks on the client, so it is rejected on the main thread.
        ThreadChecker.checkNotMainThread();
        try {
            return billingClient.queryPurchases(productType);
        } catch (BillingException e) {
            throw BillingExceptions.toIapException(e);
        } catch (InterruptedException e) {
            throw IapErrors.interrupted(e);
        }
    }

    @NonNull
    @Override
    public String getStoreVersion() {
        return billingClient.getVersion();
    }

    @Override
    public void setListener(@NonNull final ErrorListener listener) {
        ThreadChecker.checkMainThread();
        // Starts the client connection. Every setup result, success included, is converted by
        // BillingErrors and passed to onError, so the listener has to inspect the code.
        billingClient.startConnection(new billing.BillingClient.BillingSetupListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult e) {
                listener.onError(BillingErrors.fromBillingResult(e));
            }
        });
    }

    @NonNull
    @Override
    public SkuDetails querySkuDetails(@NonNull String productType, @NonNull String productId) throws IapException {
        ThreadChecker.checkNotMainThread();
        // Reuses the list query for a single id, then picks the entry whose SKU equals the id
        // ignoring case. If none does, skuNotFound is thrown.
        List<SkuDetails> skuDetailsList = querySkuDetailsList(productType, Collections.singletonList(productId));

        for (SkuDetails skuDetails : skuDetailsList) {
            if (productId.equalsIgnoreCase(skuDetails.getSku())) {
                return skuDetails;
            }
        }

        throw IapErrors.skuNotFound(productId);
    }

    @NonNull
    @Override
    public String[] getProductTypes() {
        return PRODUCT_TYPES;
    }

    @NonNull
    @Override
    public IapReceipt createPurchaseRequest(@NonNull Purchase purchase, @NonNull String productType,
                                            float purchaseAmountDecimal,
                                            @NonNull String currencyLocale, @Nullable String gameUserId)
            throws IapException {
        // The request takes the purchase's order id and original JSON, the price and currency, the game
        // user id as developer payload, and this service's store info. It is then handed to the
        // base class's requestPurchase.
        final PurchaseRequest request = PurchaseRequest.builder()
                .setProductType(productType)
                .setOrderId(purchase.getOrderId())
                .setPurchaseData(purchase.getOriginalJson())
                .setPrice(purchaseAmountDecimal)
                .setCurrency(currencyLocale)
                .setDeveloperPayload(gameUserId)
                .setStoreInfo(getStoreInfo())
                .build();

        return requestPurchase(request);
    }

    @Override
    public void consume(@NonNull Purchase purchase) throws IapException {
        ThreadChecker.checkNotMainThread();
        // Consumes by purchase token. Blocks until the client answers, hence the main-thread
        // check.
        final ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        try {
            billingClient.consumePurchase(params);
        } catch (BillingException e) {
            throw BillingExceptions.toIapException(e);
        } catch (InterruptedException e) {
            throw IapErrors.interrupted(e);
        }
    }

    @NonNull
    @Override
    public IapReceipt acknowledge(@NonNull Purchase purchase, @NonNull String productType, @Nullable String gameUserId)
            throws IapException {
        // Uses the same order data as a purchase request but carries no price, currency or store
        // info.
        final AcknowledgeRequest request = AcknowledgeRequest.builder()
                .setProductType(productType)
                .setDeveloperPayload(gameUserId)
                .setOrderId(purchase.getOrderId())
                .setPurchaseData(purchase.getOriginalJson())
                .build();

        return requestAcknowledge(request);
    }

    @Override
    public void acknowledgePurchase(@NonNull Purchase purchase) throws IapException {
        ThreadChecker.checkNotMainThread();
        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        try {
            billingClient.acknowledgePurchase(params);
        } catch (BillingException e) {
            throw BillingExceptions.toIapException(e);
        } catch (InterruptedException e) {
            throw IapErrors.interrupted(e);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Runs under the same lock as launchPurchaseFlow, so the params read here are the ones
        // that flow stored.
        synchronized (lock) {
            List<UpdatedPurchase> updatedPurchases = null;

            final PurchaseParams listener = getCurrentListener();
            // Success with two purchases where only the second matches gives [(p1, null), (p2,
            // params)]. Success with a null list leaves the result null. A failure gives one entry
            // with no purchase but with the pending params, so the caller can tell which request
            // failed.
            if (BillingResponses.isSuccess(billingResult) && list != null) {
                updatedPurchases = new ArrayList<>();

                for (Purchase purchase : list) {
                    if (isValidPurchase(purchase, listener)) {
                        updatedPurchases.add(new UpdatedPurchase(purchase, listener));
                    } else {
                        updatedPurchases.add(new UpdatedPurchase(purchase, null));
                    }
                }
            } else if (!BillingResponses.isSuccess(billingResult)) {
                updatedPurchases = new ArrayList<>();
                updatedPurchases.add(new UpdatedPurchase(null, listener));
            }

            // Clears the pending state whatever the outcome, so the next launchPurchaseFlow is
            // accepted.
            setCurrentListener(null);
            disposed = false;
            notifyPurchasesUpdated(BillingErrors.fromBillingResult(billingResult), updatedPurchases);
        }
    }

    @NonNull
    @Override
    public List<SkuDetails> querySkuDetailsList(@NonNull String productType, @NonNull List<String> skuList) throws IapException {
        ThreadChecker.checkNotMainThread();
        // Params are built from the id list and the product type, and the client's answer is
        // returned unchanged as the list.
        final SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(productType)
                .build();
        try {
            return billingClient.queryPurchaseHistory(params);
        } catch (BillingException e) {
            throw BillingExceptions.toIapException(e);
        } catch (InterruptedException e) {
            throw IapErrors.interrupted(e);
        }
    }

    @Override
    public void launchPurchaseFlow(@NonNull Activity activity, @NonNull SkuDetails skuDetails, @NonNull PurchaseParams purchaseParams) {
        // Must not run on the main thread.
        ThreadChecker.checkNotMainThread();
        synchronized (lock) {
            // A request made while another is pending is refused at once with PURCHASE_IN_PROGRESS
            // and a null list, delivered through the same main-thread callback. The earlier
            // request's params are left in place.
            if (disposed) {
                notifyPurchasesUpdated(CommonErrors.PURCHASE_IN_PROGRESS, null);
                return;
            }

            // The params and flag are set under the lock before the flow starts, so even an
            // immediate result finds them.
            setCurrentListener(purchaseParams);
            disposed = true;
        }

        // The flow params carry the SKU plus the request's account and profile ids, which
        // isValidPurchase later compares against.
        final BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .setObfuscatedAccountId(purchaseParams.getObfuscatedAccountId())
                        .setObfuscatedProfileId(purchaseParams.getObfuscatedProfileId())
                        .build();

        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @Override
    public boolean isConsumableType(@NonNull String productType) {
        // Compares ignoring case: "consumable" gives true, while NON_CONSUMABLE gives false
        // because it is not in PRODUCT_TYPES.
        for (String type : PRODUCT_TYPES) {
            if (type.equalsIgnoreCase(productType)) {
                return true;
            }
        }

        return false;
    }
}
