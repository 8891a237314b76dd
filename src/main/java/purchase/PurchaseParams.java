/*
 * A purchase flow's request: the product, its IAP-server payment and price, and the obfuscated
 * account and profile ids that the store hands back with the purchase it belongs to.
 */
package purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseParams implements IapTransaction {
    private final String productId;
    private final String productType;
    private final String paymentSeq;
    private final float price;
    private final String currency;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    public PurchaseParams(@NonNull String productId, @NonNull String productType, @NonNull String paymentSeq,
                          float price, @NonNull String currency,
                          @NonNull String obfuscatedAccountId, @NonNull String obfuscatedProfileId) {
        this.productId = productId;
        this.productType = productType;
        this.paymentSeq = paymentSeq;
        this.price = price;
        this.currency = currency;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    @NonNull
    @Override
    public String getProductId() {
        return productId;
    }

    @NonNull
    @Override
    public String getProductType() {
        return productType;
    }

    @NonNull
    @Override
    public String getPaymentSeq() {
        return paymentSeq;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @NonNull
    @Override
    public String getCurrency() {
        return currency;
    }

    @NonNull
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    @NonNull
    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    /**
     * Exact, case-sensitive comparison with the stored account id, so a null argument gives false
     * rather than matching.
     */
    public boolean isSameAccount(@Nullable String obfuscatedAccountId) {
        return this.obfuscatedAccountId.equals(obfuscatedAccountId);
    }

    @NonNull
    @Override
    public String toString() {
        try {
            return new JSONObject().put("productId", productId).put("productType", productType)
                    .put("paymentSeq", paymentSeq).toString();
        } catch (JSONException e) {
            // If building the JSON fails, the bare product id alone stands for the request.
            return productId;
        }
    }
}
