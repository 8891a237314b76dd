/*
 * Outcome of one purchase: the result and, when there is one, the receipt. A failed purchase
 * carries the receipt of the request (only its product), so the caller can tell which request
 * failed.
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IapPurchaseResult extends ApiError {
    private final IapReceipt receipt;

    public IapPurchaseResult(@NonNull ApiError result, @Nullable IapReceipt receipt) {
        super(result.getCode(), result.getMessage(), result.getCause());
        this.receipt = receipt;
    }

    public boolean hasReceipt() {
        return receipt != null;
    }

    @Nullable
    public IapReceipt getReceipt() {
        return receipt;
    }
}
