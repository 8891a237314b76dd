/*
 * Asks the IAP server for the receipt of a store purchase that it may have checked before, by the
 * purchase's order id and data; the game user id goes as developer payload.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcknowledgeRequest {
    private final JSONObject json = new JSONObject();

    private AcknowledgeRequest() {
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
        private final AcknowledgeRequest request = new AcknowledgeRequest();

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
        public Builder setDeveloperPayload(@Nullable String developerPayload) {
            return put("developerPayload", developerPayload);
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
        public AcknowledgeRequest build() {
            return request;
        }
    }
}
