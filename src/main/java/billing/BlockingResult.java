/*
 * Turns one asynchronous billing callback into a blocking return value. A worker thread calls
 * awaitResult, which waits on the private lock until setResult stores the response and its payload
 * and wakes it. If setResult comes first, awaitResult returns without waiting.
 */
package billing;

import com.cynovio.android.iap.google.billing.BillingException;

class BlockingResult {
    private final long timeoutMillis;
    private final Object lock = new Object();
    private com.android.billingclient.api.BillingResult billingResult;
    private Object result;

    BlockingResult(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    BlockingResult() {
        this(0L);
    }

    Object awaitResult() throws BillingException, InterruptedException {
        Object returnResult;

        synchronized (lock) {
            if (billingResult == null) {
                lock.wait(timeoutMillis);
            }
        }

        // Reached with nothing stored only when a positive timeout ran out or the wait woke early;
        // with the default timeout of 0, Object.wait has no time limit.
        if (billingResult == null) {
            throw new BillingException(BillingResults.NO_RESPONSE);
        }

        // Any code other than 0 is thrown as a BillingException carrying that result, so the
        // payload is returned only on success.
        if (BillingResponses.isFailure(billingResult)) {
            throw new BillingException(billingResult);
        }

        returnResult = result;

        return returnResult;
    }

    void setResult(com.android.billingclient.api.BillingResult billingResult, Object result) {
        synchronized (lock) {
            this.billingResult = billingResult;
            this.result = result;

            lock.notifyAll();
        }
    }
}
