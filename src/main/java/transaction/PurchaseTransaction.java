/*
 * A purchase record that names its store item and, once known, its Gamebase product.
 */
package transaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PurchaseTransaction {
    @NonNull
    String getMarketItemId();

    @Nullable
    String getGamebaseProductId();

    void setGamebaseProductId(@Nullable String gamebaseProductId);
}
