/*
 * A purchase request: the store product id, the developer's payload and extra values that the
 * IAP server keeps with the receipt.
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class IapPurchaseRequest {
    private final String productId;
    private final String developerPayload;
    private final Map<String, String> extras;

    private IapPurchaseRequest(Builder builder) {
        productId = builder.productId;
        developerPayload = builder.developerPayload;
        // Copies the builder's map, so extras added to the builder after build do not reach this
        // request. The builder keeps its entries, so a second build from the same builder repeats
        // them.
        extras = new HashMap<>(builder.extras);
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @Nullable
    public String getDeveloperPayload() {
        return developerPayload;
    }

    @NonNull
    public Map<String, String> getExtras() {
        // Returns the request's own map, not a copy.
        return extras;
    }

    public static class Builder {
        private String productId;
        private String developerPayload;
        private final Map<String, String> extras = new HashMap<>();

        @NonNull
        public Builder productId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        @NonNull
        public Builder developerPayload(@Nullable String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        @NonNull
        public Builder extra(@NonNull String key, @Nullable String value) {
            // A null value is skipped, so it neither adds the key nor removes an earlier value.
            // extra("a", "1") then extra("a", null) leaves "a" as "1".
            if (value != null) {
                extras.put(key, value);
            }
            return this;
        }

        @NonNull
        public IapPurchaseRequest build() {
            // The only check at build. developerPayload may stay null and extras may stay empty.
            if (productId == null || productId.isEmpty()) {
                throw new IllegalArgumentException("Product ID cannot be null or empty.");
            }
            return new IapPurchaseRequest(this);
        }
    }
}
