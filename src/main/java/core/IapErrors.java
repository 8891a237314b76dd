/*
 * The in-app purchase layer's own result codes, and the IapException for each. Store result codes
 * (0 to 12, and -1 to -3) pass through unchanged, so these start at 100.
 */
package core;

import androidx.annotation.NonNull;

import com.cynovio.android.iap.IapException;

/**
 * Each factory builds a new ApiError with one of the codes below and wraps it in an IapException.
 * Callers catch one exception type and read the code from its error.
 */
public abstract class IapErrors {
    public static final int UNEXPECTED = 100;
    public static final int INTERRUPTED = 101;
    public static final int PRODUCT_NOT_FOUND = 102;
    public static final int PURCHASE_IN_PROGRESS = 103;
    public static final int SERVER_ERROR = 104;
    public static final int USER_ID_NOT_SET = 105;
    public static final int UNMATCHED_PURCHASE = 107;

    @NonNull
    public static IapException unexpected(@NonNull Throwable t) {
        // The message embeds the throwable's toString, its class name and message, as in
        // "Unexpected error: java.io.IOException: timeout". The throwable is kept as the cause.
        return new IapException(new ApiError(UNEXPECTED, "Unexpected error: " + t, t));
    }

    @NonNull
    public static IapException interrupted(@NonNull InterruptedException e) {
        return new IapException(new ApiError(INTERRUPTED, "The request was interrupted.", e));
    }

    @NonNull
    public static IapException skuNotFound(@NonNull String productId) {
        // The id is quoted, so an empty id still shows as "" in the message.
        return new IapException(new ApiError(PRODUCT_NOT_FOUND, "The store has no product \"" + productId + "\"."));
    }

    /**
     * cause is not annotated and may be null; the ApiError then has no cause.
     */
    @NonNull
    public static IapException server(@NonNull String message, Throwable cause) {
        return new IapException(new ApiError(SERVER_ERROR, message, cause));
    }

    @NonNull
    public static IapException unmatchedPurchase() {
        return new IapException(new ApiError(UNMATCHED_PURCHASE, "The store's purchase is not the one requested."));
    }

    @NonNull
    public static IapException userIdNotSet() {
        return new IapException(new ApiError(USER_ID_NOT_SET, "The user ID is not set."));
    }
}
