/*
 * Judges Play Billing results by response code alone: 0 is success and every other code is
 * failure. It also builds the result objects that BillingResults keeps as constants.
 * BlockingResult, the connection callbacks and the purchase-update filter all rely on this one
 * test, and a null result fails with NullPointerException in isSuccess.
 */
package billing;

/**
 * The helper class for in-app billing service responses.
 *
 */
public abstract class BillingResponses {

    static com.android.billingclient.api.BillingResult buildResult(int responseCode, String debugMessage) {
        return com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    /**
     * Checks whether the {@code result} indicates a failure.
     *
     * @param result A result to check.
     * @return {@code false} if the response code of the result equals to 0 (OK),
     * otherwise {@code true}.
     */
    public static boolean isFailure(com.android.billingclient.api.BillingResult result) {
        return !isSuccess(result);
    }

    /**
     * Checks whether the {@code result} indicates a success or not.
     *
     * @param result A result to check.
     * @return {@code true} if the response code of the result equals to 0 (OK),
     * otherwise {@code false}.
     */
    public static boolean isSuccess(com.android.billingclient.api.BillingResult result) {
        return result.getResponseCode() == 0;
    }
}
