/*
 * An in-app purchase service for one store, as IapServices builds it. Queries answer through the
 * callback passed in, on the main thread; purchases answer through the IapResultCallback that the
 * IapConfig carries.
 */
package core;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface IapCallbacks {

    interface IapResultCallback {
        void onResult(@NonNull List<IapPurchaseResult> results);
    }

    interface SetupCallback {
        void onSetupFinished(@NonNull ApiError result);
    }

    interface ReceiptsCallback {
        void onReceipts(@NonNull ApiError result, @Nullable List<IapReceipt> receipts);
    }

    interface ProductDetailsCallback {
        void onProductDetails(@NonNull ApiError result, @Nullable List<IapProductDetail> productDetails,
                              @Nullable List<IapInvalidProduct> invalidProducts);
    }

    interface SubscriptionsCallback {
        void onSubscriptionsStatus(@NonNull ApiError result, @Nullable List<IapSubscriptionStatus> statuses);
    }

    /** The user whose purchases are made and listed. */
    void setUserId(@Nullable String userId);

    /** Receives the result of the store setup, at once when it has already finished. */
    void setSetupCallback(@NonNull SetupCallback callback);

    void queryProductDetails(@Nullable Activity activity, @NonNull ProductDetailsCallback callback);

    /** Receipts of the purchases that are still in force (non-consumables and subscriptions). */
    void queryActivatedReceipts(@Nullable Activity activity, @NonNull IapPurchaseOptions options,
                                @NonNull ReceiptsCallback callback);

    /** Receipts of consumable purchases not yet consumed, after owned store purchases are processed. */
    void queryUnconsumedReceipts(@Nullable Activity activity, @NonNull IapPurchaseOptions options,
                                 @NonNull ReceiptsCallback callback);

    void querySubscriptionsStatus(@Nullable Activity activity, boolean includeExpired,
                                  @NonNull SubscriptionsCallback callback);

    void purchase(@NonNull Activity activity, @NonNull IapPurchaseRequest request);

    void release();
}
