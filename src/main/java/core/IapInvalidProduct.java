/*
 * A product registered on the IAP server that the store does not offer, read from the server's
 * product JSON.
 */
package core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IapInvalidProduct {
    protected final JSONObject product;

    public IapInvalidProduct(@NonNull JSONObject product) {
        this.product = product;
    }

    @NonNull
    protected String text(@NonNull String key) {
        // isNull is true both for a missing key and for a JSON null. Checking it first gives "" in
        // both cases, where optString alone would turn a JSON null into the text "null".
        return product.isNull(key) ? "" : product.optString(key);
    }

    @NonNull
    public String getProductSequence() {
        return text("productSeq");
    }

    @NonNull
    public String getMarketItemId() {
        return text("marketItemId");
    }

    @NonNull
    public String getProductType() {
        return text("productType");
    }

    @NonNull
    public String getProductName() {
        return text("productName");
    }

    @NonNull
    public String getDescription() {
        return text("description");
    }

    public boolean isActive() {
        // optBoolean gives false when "active" is missing or is not a boolean; the string "true"
        // also counts as true.
        return product.optBoolean("active");
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + product;
    }
}
