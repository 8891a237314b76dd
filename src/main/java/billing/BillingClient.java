/*
 * Declares the billing operations a caller uses, in two threading styles. startConnection,
 * launchBillingFlow and dispose report through listeners and expect the main thread. The query,
 * consume and acknowledge calls block their worker thread until the inner request answers, and
 * they turn any non-zero response code into a BillingException. Builder always yields the
 * GoogleBillingClientImpl shown here. The expected order is: build, set a purchase listener, call
 * startConnection on the main thread, make the blocking calls from background threads, then call
 * dispose on the main thread.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.app.Activity;
import android.content.Context;

import com.cynovio.android.iap.google.billing.BillingException;

import java.util.List;

/**
 * Defines an interface to integrate the Google Play Billing library.
 *
 */
public interface BillingClient {

    /**
     * Gets the version string.
     *
     * @return the version string.
     */
    String getVersion();

    /**
     * Replaces the listener for the purchase updates.
     *
     * @param listener listener for purchase updates.
     */
    void setPurchasesUpdatedListener(PurchasesUpdatedListener listener);

    /**
     * Creates a new Google Play billing client and starts the connection to the billing service.
     * This method must be called on the main thread.
     * <p>
     * When the connection request is successful or fails,
     * the callback {@link BillingSetupListener#onBillingSetupFinished(com.android.billingclient.api.BillingResult)}
     * will be invoked on the main thread with the appropriate result.
     *
     * @param listener Listener of billing setup.
     */
    void startConnection(BillingSetupListener listener);

    /**
     * Launches the billing flow.
     * Failures are delivered to the listener set by
     * {@link #setPurchasesUpdatedListener(PurchasesUpdatedListener)}.
     *
     * @param activity An activity to request for purchases.
     * @param params   Parameters to launch the billing flow.
     * @see #setPurchasesUpdatedListener(PurchasesUpdatedListener)
     */
    void launchBillingFlow(Activity activity, com.android.billingclient.api.BillingFlowParams params);

    /**
     * Queries the purchases of the given product type.
     * This method blocks till the task finished, so it must not be called on the main thread.
     *
     * @param productType The type of purchase to query.
     * @return The purchases.
     * @throws BillingException          An exception wrapping the billing result when the query action is failed.
     * @throws InterruptedException Occurs when the thread is interrupted during blocking state.
     */
    List queryPurchases(String productType) throws BillingException, InterruptedException;

    /**
     * Queries with the given parameters and returns the resulting list.
     * <p>
     * Don't call this method on the main thread, it will block the thread until the request is finished.
     *
     * @param sku The query parameters.
     * @return The resulting list.
     * @throws BillingException          An exception wrapping the billing result when the query action is failed.
     * @throws InterruptedException Occurs when the thread is interrupted during blocking state.
     */
    List queryPurchaseHistory(com.android.billingclient.api.SkuDetailsParams sku) throws BillingException, InterruptedException;

    /**
     * Consumes the consumable sku.
     * <p>
     * Don't call this method on the main thread, it will block the thread until the request is finished.
     *
     * @param consumeParams Parameters to consume product. For the detailed information, see {@link ConsumeParams}.
     * @throws BillingException          An exception wrapping the billing result when the query action is failed.
     * @throws InterruptedException Occurs when the thread is interrupted during blocking state.
     */
    void consumePurchase(ConsumeParams consumeParams) throws BillingException, InterruptedException;

    /**
     * Acknowledges a purchase.
     * <p>
     * Don't call this method on the main thread, it will block the thread until the request is finished.
     *
     * @param acknowledgePurchaseParams Parameters to acknowledge purchase. For the detailed information, see {@link AcknowledgePurchaseParams}.
     * @throws BillingException          An exception wrapping the billing result when the query action is failed.
     * @throws InterruptedException Occurs when the thread is interrupted during blocking state.
     */
    void acknowledgePurchase(AcknowledgePurchaseParams acknowledgePurchaseParams) throws BillingException, InterruptedException;

    /**
     * Disposes the internal resources of the billing client.
     * This method MUST be called on the main thread.
     *
     * <p>The {@link PurchasesUpdatedListener}, which is set by {@link #setPurchasesUpdatedListener(PurchasesUpdatedListener)}
     * will not be disposed.
     * You can re-use the existing one if it is alive.
     */
    void dispose();

    /**
     * Builder for {@link BillingClient}.
     */
    final class Builder {
        /**
         * Passed to the implementation, which keeps only its application context, so an Activity
         * given here is not held by the client.
         */
        private final Context context;
        /**
         * Handed to the new client as its first purchase-update listener;
         * setPurchasesUpdatedListener on the built client can replace it, and while it is null,
         * dispatched updates are dropped.
         */
        private PurchasesUpdatedListener purchasesUpdatedListener;

        /**
         * Creates an instance of this builder.
         *
         * @param context A context.
         */
        public Builder(Context context) {
            // Must be non-null, because building the client calls getApplicationContext on it and
            // would throw NullPointerException.
            this.context = context;
        }

        /**
         * Builds a new instance of {@link BillingClient}.
         *
         * @return A new instance.
         */
        public BillingClient build() {
            // Every call returns a separate client whose inner Play Billing client is still null.
            // Until startConnection runs, each blocking call gets CLIENT_NULL (code 5) from the
            // connection step and throws a BillingException, and launchBillingFlow reports that
            // same result to the purchase listener.
            return new GoogleBillingClientImpl(context, purchasesUpdatedListener);
        }
    }

    /**
     * Listener for the setup.
     *
     * @see #startConnection(BillingSetupListener)
     */
    interface BillingSetupListener {

        /**
         * Invoked when {@link #startConnection(BillingSetupListener)} is finished.
         *
         * @param result a billing result with response code 0 (OK)
         *               if the setup was succeeded, otherwise corresponding result.
         */
        void onBillingSetupFinished(com.android.billingclient.api.BillingResult result);
    }
}
