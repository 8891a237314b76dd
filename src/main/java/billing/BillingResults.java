package billing;

/**
 * Billing results.
 *
 */
public abstract class BillingResults {

    /**
     * Success.
     */
    public static final com.android.billingclient.api.BillingResult SUCCESS = BillingResponses.buildResult(
            0, "Success.");

    /**
     * User canceled purchase.
     */
    public static final com.android.billingclient.api.BillingResult USER_CANCELED = BillingResponses.buildResult(
            1, "User canceled.");

    /**
     * The Google Play billing client is not set.
     */
    public static final com.android.billingclient.api.BillingResult CLIENT_NULL = BillingResponses.buildResult(
            5, "Billing client can't be null.");

    /**
     * No response.
     */
    public static final com.android.billingclient.api.BillingResult NO_RESPONSE = BillingResponses.buildResult(
            6, "No response.");

    /**
     * No data.
     */
    public static final com.android.billingclient.api.BillingResult NO_DATA = BillingResponses.buildResult(
            6, "No data.");

    /**
     * An error occurred.
     */
    public static final com.android.billingclient.api.BillingResult ERROR = BillingResponses.buildResult(
            6, "Error.");
}
