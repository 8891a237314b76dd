/*
 * Starts the billing flow on the main thread, using the inner client, activity and params held by
 * its LaunchFlowCallback.
 */
package billing;

class LaunchFlowRunnable implements Runnable {
    final LaunchFlowCallback callback;

    LaunchFlowRunnable(LaunchFlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.billingClient.launchBillingFlow(callback.activity, callback.params);
    }
}
