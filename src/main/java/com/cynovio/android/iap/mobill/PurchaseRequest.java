/*
 * Asks the IAP server to check a store purchase and record its receipt: the purchase's order id
 * and data as the store gave them, the price and currency paid, the game user id as developer
 * payload, and the store info.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseRequest {
    private final JSONObject json = new JSONObject();

    private PurchaseRequest() {
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public JSONObject toJson() {
        return json;
    }

    public static final class Builder {
        private final PurchaseRequest request = new PurchaseRequest();

        private Builder put(String key, Object value) {
            try {
                request.json.putOpt(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key, e);
            }
            return this;
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            return put("productType", productType);
        }

        @NonNull
        public Builder setOrderId(@Nullable String orderId) {
            return put("orderId", orderId);
        }

        @NonNull
        public Builder setPurchaseData(@NonNull String purchaseData) {
            return put("purchaseData", purchaseData);
        }

        @NonNull
        public Builder setPrice(float price) {
            return put("price", (double) price);
        }

        @NonNull
        public Builder setCurrency(@NonNull String currency) {
            return put("currency", currency);
        }

        @NonNull
        public Builder setDeveloperPayload(@Nullable String developerPayload) {
            return put("developerPayload", developerPayload);
        }

        @NonNull
        public Builder setStoreInfo(@NonNull JSONObject storeInfo) {
            return put("storeInfo", storeInfo);
        }

        @NonNull
        public PurchaseRequest build() {
            return request;
        }
    }
}
