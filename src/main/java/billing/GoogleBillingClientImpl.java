/*
 * Implements the billing client over one inner Play Billing client, which startConnection creates
 * on the main thread and dispose ends. Every operation first passes through startServiceConnection
 * and connectClient. These reuse an existing connection, poll every 10 ms while one is being made,
 * or start a new one. The operation runs only if the connection result has code 0. Blocking
 * methods pair each asynchronous variant with a BlockingResult, and purchase updates from the
 * inner client are reposted to the user's listener on the main thread.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import logging2.Logger2;

import util.MainThreadExecutor;
import util.ThreadChecker;

import android.app.Activity;
import android.content.Context;

import com.cynovio.android.iap.google.billing.BillingException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as its own PurchasesUpdatedListener lets createBillingClient register this object with
 * the inner client, so every update is filtered here before it reaches the user's listener.
 */
class GoogleBillingClientImpl implements BillingClient, PurchasesUpdatedListener {

    private static final String TAG = "GoogleBillingClientImpl";

    /**
     * Null before startConnection and after dispose. Package access lets LaunchFlowCallback and
     * LaunchFlowRunnable read it, and the asynchronous methods check it again after connecting
     * because dispose may clear it in between.
     */
    com.android.billingclient.api.BillingClient billingClient;
    private final Context context;
    private PurchasesUpdatedListener purchasesUpdatedListener;

    GoogleBillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Used only inside a log message, yet connectClient evaluates it on every call, so a state
     * outside 0 to 3 throws here before the switch there is reached.
     */
    private String connectionStateName(int value) {
        switch (value) {
            case 0:
                return "DISCONNECTED";
            case 1:
                return "CONNECTING";
            case 2:
                return "CONNECTED";
            case 3:
                return "CLOSED";
            default:
                break;
        }

        throw new IllegalStateException("Invalid connection state.");
    }

    /**
     * Discards every message, though callers still evaluate the argument, including
     * connectionStateName.
     */
    private static void log(String message) {
    }

    @Override
    public String getVersion() {
        return "7.1.1";
    }

    @Override
    public void setPurchasesUpdatedListener(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void startConnection(BillingSetupListener listener) {
        log("Starting setup.");

        ThreadChecker.checkMainThread();

        billingClient = createBillingClient();

        // The setup listener hears only the connection result, because startServiceConnection
        // drops later disconnections; posting puts the callback on the main thread whatever thread
        // the result arrives on.
        startServiceConnection(new BillingResultCallback() {
            @Override
            public void onResult(com.android.billingclient.api.BillingResult result) {
                // Deliver the result on the main thread.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBillingSetupFinished(result);
                    }
                });
            }
        });
    }

    @Override
    public void launchBillingFlow(Activity activity, com.android.billingclient.api.BillingFlowParams params) {
        // Has no thread check; connection failures and CLIENT_NULL reach the purchase-update
        // listener through LaunchFlowCallback rather than through a return value.
        startServiceConnection(new LaunchFlowCallback(this, activity, params));
    }

    @Override
    public List queryPurchases(String productType) throws BillingException, InterruptedException {
        // Blocking the main thread would stall MainThreadExecutor posts such as the 10 ms
        // CONNECTING retry, and with no timeout the wait would never end.
        ThreadChecker.checkNotMainThread();

        final BlockingResult blockingResult = new BlockingResult();

        // Despite its name, this helper runs queryPurchasesAsync for the product type, and its
        // listener receives the response together with the purchase list.
        queryProductsAsync(productType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult responseCode, List purchases) {
                blockingResult.setResult(responseCode, purchases);
            }
        });

        // A failed connection yields its own result with an empty list, so awaitResult throws and
        // that list is never returned; with code 0 the list is returned as is.
        final List purchases = (List) blockingResult.awaitResult();

        // Only a null list with a success code gets here; an empty list with code 0 is a valid
        // answer and is returned.
        if (purchases == null) {
            throw new BillingException(BillingResults.NO_DATA);
        }

        return purchases;
    }

    @Override
    public List queryPurchaseHistory(SkuDetailsParams sku) throws BillingException, InterruptedException {
        ThreadChecker.checkNotMainThread();

        final BlockingResult blockingResult = new BlockingResult();

        queryPurchaseHistoryAsync(sku, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List purchaseHistoryRecordList) {
                blockingResult.setResult(billingResult, purchaseHistoryRecordList);
            }
        });

        // The failure paths of queryPurchaseHistoryAsync hand over a null list, but awaitResult
        // throws on their non-zero code first, so this check covers only a successful response
        // without records.
        List purchaseHistoryList = (List) blockingResult.awaitResult();

        if (purchaseHistoryList == null) {
            throw new BillingException(BillingResults.NO_DATA);
        }

        return purchaseHistoryList;
    }

    @Override
    public void consumePurchase(final ConsumeParams consumeParams) throws BillingException, InterruptedException {
        ThreadChecker.checkNotMainThread();

        final BlockingResult blockingResult = new BlockingResult();

        consumePurchaseAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(com.android.billingclient.api.BillingResult responseCode, String purchaseToken) {
                // The purchase token is ignored; only the response code decides whether
                // consumePurchase returns or throws.
                blockingResult.setResult(responseCode, null);
            }
        });

        // The payload is always null here, so the return value is discarded; a normal return means
        // code 0.
        blockingResult.awaitResult();
    }

    @Override
    public void acknowledgePurchase(final AcknowledgePurchaseParams acknowledgePurchaseParams) throws BillingException, InterruptedException {
        ThreadChecker.checkNotMainThread();

        final BlockingResult blockingResult = new BlockingResult();

        acknowledgePurchaseAsync(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult responseCode) {
                blockingResult.setResult(responseCode, null);
            }
        });

        blockingResult.awaitResult();
    }

    @Override
    public void dispose() {
        log("Disposing the billing client.");

        ThreadChecker.checkMainThread();

        // The null check lets dispose run before startConnection or twice in a row. Afterwards
        // operations receive CLIENT_NULL, while the purchase listener stays set for reuse.
        if (billingClient != null) {
            billingClient.endConnection();
        }

        billingClient = null;
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List purchases) {
        Logger2.debug(TAG, "Purchase updated.");

        // Example: code 0 with an empty list is dropped, while code 1 (USER_CANCELED) is
        // dispatched even with a null list, so listeners must accept null purchases on failure.
        if (BillingResponses.isSuccess(result) && (purchases == null || purchases.isEmpty())) {
            // A successful result without purchases is not dispatched.
            return;
        }

        dispatchPurchaseUpdate(result, purchases);
    }

    /**
     * The listener field is read when the posted task runs, not when it is posted, so a listener
     * replaced in between receives the update and a null one drops it.
     */
    final void dispatchPurchaseUpdate(final com.android.billingclient.api.BillingResult result, final List purchases) {
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
                }
            }
        });
    }

    void postDelayed(Runnable runnable, long delayInMilliseconds) {
        MainThreadExecutor.postDelayed(runnable, delayInMilliseconds);
    }

    void connectClient(final BillingClientStateListener listener) {
        // Answered at once on the calling thread with code 5, which every caller treats as a
        // failure.
        if (billingClient == null) {
            listener.onBillingSetupFinished(BillingResults.CLIENT_NULL);
            return;
        }

        int connectionState = billingClient.getConnectionState();

        log("Current connection state: " + connectionStateName(connectionState));

        switch (connectionState) {
            case 2: { // CONNECTED
                log("Billing service is already connected.");

                // Already connected: the listener runs at once on the caller's thread, so
                // operation callbacks may run before the calling method returns.
                listener.onBillingSetupFinished(BillingResults.SUCCESS);
                break;
            }

            case 1: { // CONNECTING
                log("Billing service is connecting.");

                // Wait for a while and then try to connect again.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectClient(listener);
                    }
                }, 10);
                break;
            }

            case 0: { // DISCONNECTED
                log("Try connecting to a billing service.");

                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                        log("Billing setup is finished. Response code: " + billingResult.getResponseCode());

                        if (BillingResponses.isSuccess(billingResult)) {
                            log("Billing service connection succeeded.");
                        } else {
                            log("Billing service connection failed.");
                        }

                        listener.onBillingSetupFinished(billingResult);
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        log("Billing service has been disconnected.");

                        listener.onBillingServiceDisconnected();
                    }
                });

                break;
            }

            // State 3 (CLOSED) passes connectionStateName but ends here with IllegalStateException
            // on whichever thread reached connectClient.
            default: {
                throw new IllegalStateException("Invalid connection state.");
            }
        }
    }

    public void queryProductsAsync(final String productType, final PurchasesResponseListener listener) {
        startServiceConnection(new BillingResultCallback() {
            @Override
            public void onResult(com.android.billingclient.api.BillingResult result) {
                // On failure the listener gets an empty list, not null, so code that ignores the
                // response code still sees no purchases.
                if (BillingResponses.isFailure(result)) {
                    listener.onQueryPurchasesResponse(result,  new ArrayList());
                    return;
                }

                // Checked again because the connection result may arrive after dispose has cleared
                // the field.
                if (billingClient == null) {
                    listener.onQueryPurchasesResponse(BillingResults.CLIENT_NULL,  new ArrayList());
                    return;
                }

                final QueryPurchasesParams productQueryParams =
                        QueryPurchasesParams.newBuilder().setProductType(productType).build();
                billingClient.queryPurchasesAsync(productQueryParams, listener);
            }
        });
    }

    public void queryPurchaseHistoryAsync(final SkuDetailsParams sku, final SkuDetailsResponseListener listener) {
        startServiceConnection(new BillingResultCallback() {
            @Override
            public void onResult(com.android.billingclient.api.BillingResult billingResult) {
                if (BillingResponses.isFailure(billingResult)) {
                    listener.onSkuDetailsResponse(billingResult, null);
                    return;
                }

                if (billingClient == null) {
                    listener.onSkuDetailsResponse(BillingResults.CLIENT_NULL, null);
                    return;
                }

                billingClient.querySkuDetailsAsync(sku, listener);
            }
        });
    }

    public void consumePurchaseAsync(final ConsumeParams consumeParams, final ConsumeResponseListener listener) {
        startServiceConnection(new BillingResultCallback() {
            @Override
            public void onResult(com.android.billingclient.api.BillingResult result) {
                if (BillingResponses.isFailure(result)) {
                    // The token from the params is returned on failure too, so the listener can
                    // tell which purchase the result belongs to.
                    listener.onConsumeResponse(result, consumeParams.getPurchaseToken());
                    return;
                }

                if (billingClient == null) {
                    listener.onConsumeResponse(BillingResults.CLIENT_NULL, consumeParams.getPurchaseToken());
                    return;
                }

                billingClient.consumeAsync(consumeParams, listener);
            }
        });
    }

    public void acknowledgePurchaseAsync(final AcknowledgePurchaseParams acknowledgePurchaseParams, final AcknowledgePurchaseResponseListener listener) {
        startServiceConnection(new BillingResultCallback() {
            @Override
            public void onResult(com.android.billingclient.api.BillingResult result) {
                if (BillingResponses.isFailure(result)) {
                    listener.onAcknowledgePurchaseResponse(result);
                    return;
                }

                if (billingClient == null) {
                    listener.onAcknowledgePurchaseResponse(BillingResults.CLIENT_NULL);
                    return;
                }

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        });
    }

    com.android.billingclient.api.BillingClient createBillingClient() {
        ThreadChecker.checkMainThread();

        final PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();

        // Registering this object as the listener routes every purchase update through
        // onPurchasesUpdated.
        return com.android.billingclient.api.BillingClient.newBuilder(context)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build();
    }

    /**
     * Adapts a one-shot callback to the connection listener and ignores disconnections, so an
     * operation whose connection drops after setup gets no further notice.
     */
    private void startServiceConnection(final BillingResultCallback callback) {
        log("Start service connection.");

        connectClient(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                callback.onResult(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() { /* do nothing */ }
        });
    }

    /**
     * Receives one connection result per operation; code 0 means the operation may now run on the
     * inner client.
     */
    interface BillingResultCallback {
        void onResult(com.android.billingclient.api.BillingResult result);
    }

}
