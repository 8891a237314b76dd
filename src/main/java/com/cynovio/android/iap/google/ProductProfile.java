/*
 * Round-trips a product type and payment sequence through a Base64 string of the JSON {"type":
 * index, "seq": seq}. parse() decodes the string and maps the numeric type back to its name, and
 * Builder requires both values. Every constructor path ends in the two-argument one, which
 * computes the encoded form once. A parsed profile is therefore re-encoded, and isEncodedEqual
 * compares strings against that form.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ThreadChecker;

import android.util.Base64;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductProfile {
    private final String productType;
    private final String seq;
    private final String encoded;

    private ProductProfile(@NonNull String encoded) throws JSONException {
        // Uses NO_WRAP in both directions. Malformed JSON throws JSONException, and an unknown
        // type index throws IllegalArgumentException.
        this(new JSONObject(new String(Base64.decode(encoded, Base64.NO_WRAP))));
    }

    private ProductProfile(@NonNull JSONObject jsonObject) throws JSONException {
        // getInt and getString throw JSONException when a key is missing or cannot be converted.
        this(productTypeName(jsonObject.getInt("type")), jsonObject.getString("seq"));
    }

    private ProductProfile(@NonNull String productType, @NonNull String seq) {
        this.productType = productType;
        this.seq = seq;
        // Keys outside type and seq are dropped on re-encoding, so a parsed input string with
        // extra keys differs from getEncoded().
        encoded = new String(Base64.encode(toJsonObject().toString().getBytes(), Base64.NO_WRAP));
    }

    @NonNull
    private static String productTypeName(int type) {
        // Indexes 0 to 4 mirror productTypeIndex; for example, type 2 gives AUTO_RENEWABLE, which
        // maps back to 2. A value added to only one of the two switches makes the round trip
        // throw.
        switch (type) {
            case 0:
                return "CONSUMABLE";
            case 1:
                return "NON_CONSUMABLE";
            case 2:
                return "AUTO_RENEWABLE";
            case 3:
                return "NON_RENEWABLE";
            case 4:
                return "CONSUMABLE_AUTO_RENEWABLE";
            default:
                throw new IllegalArgumentException("Unknown product type index.");
        }
    }

    @IntRange(from = 0, to = 4)
    private static int productTypeIndex(@NonNull String productType) {
        // Matching is exact and case-sensitive, so "consumable" is rejected with
        // IllegalArgumentException.
        switch (productType) {
            case "CONSUMABLE":
                return 0;
            case "NON_CONSUMABLE":
                return 1;
            case "AUTO_RENEWABLE":
                return 2;
            case "NON_RENEWABLE":
                return 3;
            case "CONSUMABLE_AUTO_RENEWABLE":
                return 4;
        }

        throw new IllegalArgumentException("Unknown product type.");
    }

    @NonNull
    public static ProductProfile parse(@NonNull String hash) throws JSONException {
        return new ProductProfile(hash);
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    @SneakyThrows
    private JSONObject toJsonObject() {
        return new JSONObject()
                .putOpt("type", productTypeIndex(productType))
                .putOpt("seq", seq);
    }

    @NonNull
    public String getEncoded() {
        return encoded;
    }

    public boolean isEncodedEqual(@Nullable String encodedStr) {
        return encoded.equals(encodedStr);
    }

    @NonNull
    public String getSeq() {
        return seq;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @Nullable
    public String toJsonString() {
        try {
            // Returns null only when building the JSON fails with a JSONException.
            return toJsonObject().toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "IapProfile: " + toJsonString();
    }

    public static class Builder {

        private String productType;
        private String seq;

        @NonNull
        public Builder setSeq(@NonNull String seq) {
            this.seq = seq;
            return this;
        }

        @NonNull
        public ProductProfile build() {
            // Both values must be set and non-empty. The product type must also be one of the five
            // known names, or the constructor throws.
            ThreadChecker.checkNotEmpty(productType, "Product type cannot be null or empty.");
            ThreadChecker.checkNotEmpty(seq, "Payment sequence cannot be null or empty.");
            return new ProductProfile(productType, seq);
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }
}
