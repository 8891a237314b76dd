/*
 * What every store's billing layer offers: the store setup, its product types, and the IAP
 * server's product list, payment reservation, receipts and subscription status.
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynovio.android.iap.IapException;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public interface StoreService {

    interface ErrorListener {
        void onError(@NonNull ApiError error);
    }

    void dispose();

    void setListener(@NonNull ErrorListener listener);

    @NonNull
    String[] getProductTypes();

    boolean isConsumableType(@NonNull String productType);

    /** The products registered for this store on the IAP server. */
    @NonNull
    List<JSONObject> requestProducts() throws IapException;

    /** Reserves a payment for the product; the answer holds paymentSeq, productType and productSeq. */
    @NonNull
    JSONObject requestReservation(@NonNull String productId, @NonNull String userId,
                                  @Nullable String developerPayload, @NonNull Map<String, String> extras)
            throws IapException;

    /** kind is "activated" or "unconsumed". */
    @NonNull
    List<IapReceipt> requestReceipts(@NonNull String kind, @NonNull String userId, boolean allStores)
            throws IapException;

    @NonNull
    List<IapSubscriptionStatus> requestSubscriptionsStatus(@NonNull String userId, boolean includeExpired)
            throws IapException;
}
