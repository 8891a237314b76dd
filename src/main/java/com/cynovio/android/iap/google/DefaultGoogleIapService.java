/*
 * The Google Play service that IapServices builds for store code GG. It joins the Play Billing
 * layer (GoogleBillingService) and the IAP server: products are the server's products priced by
 * the store; a purchase reserves a payment on the server, runs the store's purchase flow, has the
 * server check the paid purchase and then consumes or acknowledges it in the store. Blocking work
 * runs on one worker thread; every answer is posted to the main thread. Every purchase request is
 * answered once through the IapResultCallback: a request that ends unpaid or fails gets a failed
 * result whose receipt names the requested product. A paid purchase that answers no request comes
 * through it too, once the server has checked it.
 */
package com.cynovio.android.iap.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;

import core.ApiError;
import core.CommonErrors;
import core.IapErrors;
import core.IapInvalidProduct;
import core.IapProductDetail;
import core.IapPurchaseOptions;
import core.IapPurchaseRequest;
import core.IapPurchaseResult;
import core.IapReceipt;

import logging2.Logger2;

import purchase.IapTransaction;
import purchase.PurchaseParams;

import util.MainThreadExecutor;
import util.ThreadChecker;

import app.core.ServiceZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class DefaultGoogleIapService extends GoogleIapService implements GoogleBillingService.PurchasesUpdatedCallback {
    private static final String TAG = "DefaultGoogleIapService";

    private final GoogleBillingService billing;
    private final IapResultCallback purchasesUpdatedListener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private volatile String userId;
    private SetupCallback setupCallback;
    private ApiError setupResult;
    /** Product id of the purchase request that has not been answered yet, or null. */
    private String pendingProductId;

    DefaultGoogleIapService(@NonNull Context context, @NonNull String appKey,
                            @NonNull IapResultCallback purchasesUpdatedListener, @NonNull ServiceZone serviceZone) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        billing = new GoogleBillingService.Builder(context)
                .setAppKey(appKey)
                .setServiceZone(serviceZone)
                .setPurchaseUpdatedListener(this)
                .build();
        billing.setListener(this::onSetupFinished);
    }

    /** Play Billing product type of an IAP-server product type. */
    @NonNull
    static String skuType(@NonNull String productType) {
        return "AUTO_RENEWABLE".equals(productType) || "CONSUMABLE_AUTO_RENEWABLE".equals(productType)
                ? "subs" : "inapp";
    }

    private void onSetupFinished(@NonNull ApiError result) {
        setupResult = result;
        if (setupCallback != null) {
            setupCallback.onSetupFinished(result);
        }
    }

    @Override
    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Override
    public void setSetupCallback(@NonNull SetupCallback callback) {
        setupCallback = callback;
        if (setupResult != null) {
            callback.onSetupFinished(setupResult);
        }
    }

    @NonNull
    private String requireUserId() throws IapException {
        String id = userId;
        if (id == null || id.isEmpty()) {
            throw IapErrors.userIdNotSet();
        }
        return id;
    }

    @Override
    public void queryProductDetails(@Nullable Activity activity, @NonNull ProductDetailsCallback callback) {
        worker.execute(() -> {
            try {
                List<JSONObject> products = billing.requestProducts();
                Map<String, SkuDetails> skus = new HashMap<>();
                for (String type : new String[]{"inapp", "subs"}) {
                    List<String> ids = new ArrayList<>();
                    for (JSONObject product : products) {
                        if (type.equals(skuType(product.optString("productType")))) {
                            ids.add(product.optString("marketItemId"));
                        }
                    }
                    if (!ids.isEmpty()) {
                        for (SkuDetails details : billing.querySkuDetailsList(type, ids)) {
                            skus.put(details.getSku(), details);
                        }
                    }
                }
                List<IapProductDetail> valid = new ArrayList<>();
                List<IapInvalidProduct> invalid = new ArrayList<>();
                for (JSONObject product : products) {
                    SkuDetails details = skus.get(product.optString("marketItemId"));
                    if (details == null) {
                        invalid.add(new IapInvalidProduct(product));
                    } else {
                        valid.add(new IapProductDetail(product, details.getPriceAmountMicros() / 1_000_000f,
                                details.getPriceCurrencyCode(), details.getPrice(), details.getTitle(),
                                details.getDescription()));
                    }
                }
                MainThreadExecutor.post(() -> callback.onProductDetails(ApiError.SUCCESS, valid, invalid));
            } catch (IapException e) {
                MainThreadExecutor.post(() -> callback.onProductDetails(e.getResult(), null, null));
            }
        });
    }

    @Override
    public void queryActivatedReceipts(@Nullable Activity activity, @NonNull IapPurchaseOptions options,
                                       @NonNull ReceiptsCallback callback) {
        worker.execute(() -> {
            try {
                List<IapReceipt> receipts = billing.requestReceipts("activated", requireUserId(), options.isAllStores());
                MainThreadExecutor.post(() -> callback.onReceipts(ApiError.SUCCESS, receipts));
            } catch (IapException e) {
                MainThreadExecutor.post(() -> callback.onReceipts(e.getResult(), null));
            }
        });
    }

    @Override
    public void queryUnconsumedReceipts(@Nullable Activity activity, @NonNull IapPurchaseOptions options,
                                        @NonNull ReceiptsCallback callback) {
        worker.execute(() -> {
            try {
                String user = requireUserId();
                // Purchases the store still holds were paid but never finished here: the server
                // gives their receipts, then the store is told they were delivered.
                for (String type : new String[]{"inapp", "subs"}) {
                    for (Purchase purchase : billing.queryPurchases(type)) {
                        if (!purchase.isAcknowledged()) {
                            restore(purchase, user);
                        }
                    }
                }
                List<IapReceipt> receipts = billing.requestReceipts("unconsumed", user, options.isAllStores());
                MainThreadExecutor.post(() -> callback.onReceipts(ApiError.SUCCESS, receipts));
            } catch (IapException e) {
                MainThreadExecutor.post(() -> callback.onReceipts(e.getResult(), null));
            }
        });
    }

    /**
     * The server's receipt of a purchase of this app by the user's account, told to the store as
     * delivered; null for another app's or another account's.
     */
    @Nullable
    private IapReceipt restore(@NonNull Purchase purchase, @NonNull String user) throws IapException {
        AccountIdentifiers ids = purchase.getAccountIdentifiers();
        if (ids == null || ids.getObfuscatedProfileId() == null
                || !GoogleAccount.create(user).getObfuscatedAccountId().equals(ids.getObfuscatedAccountId())) {
            return null;
        }
        String productType;
        try {
            productType = ProductProfile.parse(ids.getObfuscatedProfileId()).getProductType();
        } catch (Exception e) {
            Logger2.warn(TAG, "Not a purchase of this app: " + purchase.getOrderId());
            return null;
        }
        IapReceipt receipt = billing.acknowledge(purchase, productType, user);
        finish(purchase, productType);
        return receipt;
    }

    /** Tells the store that a purchase was delivered; a refusal leaves it for the next restore. */
    private void finish(@NonNull Purchase purchase, @NonNull String productType) {
        try {
            if (billing.isConsumableType(productType)) {
                billing.consume(purchase);
            } else {
                billing.acknowledgePurchase(purchase);
            }
        } catch (IapException e) {
            Logger2.warn(TAG, "The store did not take the purchase " + purchase.getOrderId() + ": " + e.getMessage());
        }
    }

    @Override
    public void querySubscriptionsStatus(@Nullable Activity activity, boolean includeExpired,
                                         @NonNull SubscriptionsCallback callback) {
        worker.execute(() -> {
            try {
                List<core.IapSubscriptionStatus> statuses =
                        billing.requestSubscriptionsStatus(requireUserId(), includeExpired);
                MainThreadExecutor.post(() -> callback.onSubscriptionsStatus(ApiError.SUCCESS, statuses));
            } catch (IapException e) {
                MainThreadExecutor.post(() -> callback.onSubscriptionsStatus(e.getResult(), null));
            }
        });
    }

    @Override
    public void purchase(@NonNull Activity activity, @NonNull IapPurchaseRequest request) {
        final String productId = request.getProductId();
        synchronized (this) {
            if (pendingProductId != null) {
                purchasesUpdatedListener.onResult(Collections.singletonList(
                        failure(CommonErrors.PURCHASE_IN_PROGRESS, productId)));
                return;
            }
            pendingProductId = productId;
        }
        worker.execute(() -> {
            try {
                String user = requireUserId();
                JSONObject payment = billing.requestReservation(productId, user,
                        request.getDeveloperPayload(), request.getExtras());
                String productType = payment.optString("productType");
                String paymentSeq = payment.optString("paymentSeq");
                SkuDetails details = billing.querySkuDetails(skuType(productType), productId);
                ProductProfile profile = ProductProfile.builder()
                        .setProductType(productType)
                        .setSeq(paymentSeq)
                        .build();
                PurchaseParams params = new PurchaseParams(productId, productType, paymentSeq,
                        details.getPriceAmountMicros() / 1_000_000f, details.getPriceCurrencyCode(),
                        GoogleAccount.create(user).getObfuscatedAccountId(), profile.getEncoded());
                billing.launchPurchaseFlow(activity, details, params);
            } catch (IapException e) {
                endPending();
                MainThreadExecutor.post(() -> answer(failure(e.getResult(), productId)));
            } catch (RuntimeException e) {
                endPending();
                MainThreadExecutor.post(() -> answer(failure(IapErrors.unexpected(e).getResult(), productId)));
            }
        });
    }

    @NonNull
    private static IapPurchaseResult failure(@NonNull ApiError error, @NonNull String productId) {
        return new IapPurchaseResult(error, IapReceipt.requested(productId));
    }

    /** The pending request has its outcome: the next purchase may start. Returns its product id. */
    @Nullable
    private synchronized String endPending() {
        String productId = pendingProductId;
        pendingProductId = null;
        return productId;
    }

    private void answer(@NonNull IapPurchaseResult result) {
        purchasesUpdatedListener.onResult(Collections.singletonList(result));
    }

    @Override
    public void onPurchasesUpdated(@NonNull ApiError error, @Nullable List<GoogleBillingService.UpdatedPurchase> updatedPurchases) {
        boolean outcome = false;
        for (GoogleBillingService.UpdatedPurchase updated : updatedPurchases == null
                ? Collections.<GoogleBillingService.UpdatedPurchase>emptyList() : updatedPurchases) {
            final IapTransaction transaction = updated.getTransaction();
            final Purchase purchase = updated.getPurchase();
            if (transaction == null) {
                // Not the answer to a request of this session (paid late, or a promotion): the
                // server checks it as a restore does, and its receipt goes on as an update.
                if (purchase != null) {
                    worker.execute(() -> {
                        try {
                            IapReceipt receipt = restore(purchase, requireUserId());
                            if (receipt != null) {
                                MainThreadExecutor.post(() -> answer(new IapPurchaseResult(ApiError.SUCCESS, receipt)));
                            }
                        } catch (IapException e) {
                            Logger2.warn(TAG, "The purchase " + purchase.getOrderId() + " was not restored: " + e.getMessage());
                        }
                    });
                }
                continue;
            }
            outcome = true;
            endPending();
            if (purchase == null) {
                answer(failure(error, transaction.getProductId()));
                continue;
            }
            final String user = userId;
            worker.execute(() -> {
                IapPurchaseResult result;
                try {
                    IapReceipt receipt = billing.createPurchaseRequest(purchase, transaction.getProductType(),
                            transaction.getPrice(), transaction.getCurrency(), user);
                    finish(purchase, transaction.getProductType());
                    result = new IapPurchaseResult(ApiError.SUCCESS, receipt);
                } catch (IapException e) {
                    result = failure(e.getResult(), transaction.getProductId());
                }
                final IapPurchaseResult answer = result;
                MainThreadExecutor.post(() -> answer(answer));
            });
        }
        // The store has ended the pending flow without naming it (it was refused, or its purchase
        // is not the one asked for): the request still gets its answer.
        String productId = outcome ? null : endPending();
        if (productId != null) {
            answer(failure(error.isFailed() ? error : IapErrors.unmatchedPurchase().getResult(), productId));
        }
    }

    @Override
    public void release() {
        ThreadChecker.checkMainThread();
        billing.dispose();
        worker.shutdown();
    }
}
