/*
 * A product registered on the IAP server together with the store's price, currency and localized
 * texts for it.
 */
package core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The identity getters, such as getProductSequence, getMarketItemId and getProductType, still read
 * the server JSON. Only the name and description become the store's texts. The inherited toString
 * prints the server JSON without the store's price.
 */
public class IapProductDetail extends IapInvalidProduct {
    /**
     * Kept as a float, so a price such as 0.99 is held only approximately. getLocalizedPrice gives
     * the store's formatted text for display.
     */
    private final float price;
    private final String currency;
    private final String localizedPrice;
    private final String localizedName;
    private final String localizedDescription;

    public IapProductDetail(@NonNull JSONObject product, float price, @NonNull String currency,
                            @NonNull String localizedPrice, @NonNull String localizedName,
                            @NonNull String localizedDescription) {
        super(product);
        this.price = price;
        this.currency = currency;
        this.localizedPrice = localizedPrice;
        this.localizedName = localizedName;
        this.localizedDescription = localizedDescription;
    }

    public float getPrice() {
        return price;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    @NonNull
    public String getLocalizedPrice() {
        return localizedPrice;
    }

    /** The store's localized title. */
    @NonNull
    @Override
    public String getProductName() {
        return localizedName;
    }

    @NonNull
    @Override
    public String getDescription() {
        return localizedDescription;
    }
}
