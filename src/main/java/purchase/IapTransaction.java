/*
 * The request behind a store purchase: what was asked for, at what price, under which payment.
 */
package purchase;

import androidx.annotation.NonNull;

public interface IapTransaction {
    @NonNull
    String getProductId();

    @NonNull
    String getProductType();

    @NonNull
    String getPaymentSeq();

    float getPrice();

    @NonNull
    String getCurrency();
}
