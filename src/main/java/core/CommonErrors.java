/*
 * Fixed results shared by every store.
 */
package core;

public abstract class CommonErrors {
    public static final ApiError PURCHASE_IN_PROGRESS =
            new ApiError(IapErrors.PURCHASE_IN_PROGRESS, "A purchase is already in progress.");
}
