/*
 * A purchase as the IAP server records it, read from the server's JSON. Extras carry values that
 * the purchase request attached, such as "gamebasePayload".
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IapReceipt {
    private final JSONObject json;
    private final Map<String, String> extras = new HashMap<>();

    public IapReceipt(@NonNull JSONObject json) {
        this.json = json;
        // optJSONObject gives null when "extras" is missing or is not an object, which leaves the
        // map empty. optString turns other values into text, so {"count": 3} is stored as "3".
        JSONObject extraJson = json.optJSONObject("extras");
        if (extraJson != null) {
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.put(key, extraJson.optString(key));
            }
        }
    }

    /**
     * The receipt of a request that ended unpaid: it names only the product that was asked for,
     * so the failure can be matched to its request.
     */
    @NonNull
    public static IapReceipt requested(@NonNull String productId) {
        try {
            // JSONObject.put declares a checked JSONException; it is rethrown unchecked so the
            // factory needs no throws clause. Every other text getter of the result gives "".
            return new IapReceipt(new JSONObject().put("marketItemId", productId));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    protected String text(@NonNull String key) {
        // A missing key or a JSON null gives "", never the text "null".
        return json.isNull(key) ? "" : json.optString(key);
    }

    @NonNull
    public String getProductSeq() {
        return text("productSeq");
    }

    @NonNull
    public String getMarketItemId() {
        return text("marketItemId");
    }

    public float getPrice() {
        // optDouble gives 0 when "price" is missing or not numeric; a numeric string such as "1.5"
        // is parsed to 1.5.
        return (float) json.optDouble("price", 0);
    }

    @NonNull
    public String getCurrency() {
        return text("currency");
    }

    @NonNull
    public String getPaymentSeq() {
        return text("paymentSeq");
    }

    @NonNull
    public String getPurchaseToken() {
        return text("purchaseToken");
    }

    @NonNull
    public String getProductType() {
        return text("productType");
    }

    @NonNull
    public String getPaymentId() {
        return text("paymentId");
    }

    @NonNull
    public String getOriginalPaymentId() {
        return text("originalPaymentId");
    }

    @Nullable
    public String getPayload() {
        // Unlike the text getters, a missing or null payload gives null rather than "", so an
        // empty payload and no payload stay distinct.
        return json.isNull("payload") ? null : json.optString("payload", null);
    }

    public long getPurchaseTime() {
        // optLong gives 0 when the field is missing or not numeric; getExpiryTime reads its field
        // the same way.
        return json.optLong("purchaseTime");
    }

    public long getExpiryTime() {
        return json.optLong("expiryTime");
    }

    @NonNull
    public String getUserId() {
        return text("userId");
    }

    @NonNull
    public String getPurchaseType() {
        return text("purchaseType");
    }

    @NonNull
    public String getStoreCode() {
        return text("storeCode");
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        // Null when the key was not among the JSON's extras.
        return extras.get(key);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + json;
    }
}
