/*
 * Carries one launchBillingFlow request through the connection step. On a non-zero connection code
 * or a null inner client, it reports that result with null purchases to the purchase-update
 * listener. Otherwise it posts LaunchFlowRunnable, so the flow starts on the main thread with the
 * stored activity and params.
 */
package billing;

import util.MainThreadExecutor;

import android.app.Activity;

class LaunchFlowCallback implements GoogleBillingClientImpl.BillingResultCallback {
    final GoogleBillingClientImpl outer;
    final Activity activity;
    final com.android.billingclient.api.BillingFlowParams params;

    LaunchFlowCallback(GoogleBillingClientImpl outer, Activity activity, com.android.billingclient.api.BillingFlowParams params) {
        this.outer = outer;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onResult(com.android.billingclient.api.BillingResult result) {
        if (BillingResponses.isFailure(result)) {
            outer.dispatchPurchaseUpdate(result, null);
            return;
        }

        if (outer.billingClient == null) {
            outer.dispatchPurchaseUpdate(BillingResults.CLIENT_NULL, null);
            return;
        }

        // Launch the billing flow on the main thread.
        MainThreadExecutor.post(new LaunchFlowRunnable(this));
    }
}
