/*
 * Options of the receipt and subscription queries: allStores also lists what was bought in other
 * stores; includeExpiredSubscriptions also lists ended subscriptions. The engine bridge reads it
 * from JSON with the same keys.
 */
package com.pridalio.android.gamebase.base.purchase;

import androidx.annotation.NonNull;

public class PurchasableConfiguration {
    private boolean allStores;
    private boolean includeExpiredSubscriptions;

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isAllStores() {
        return allStores;
    }

    public boolean isIncludeExpiredSubscriptions() {
        return includeExpiredSubscriptions;
    }

    public static class Builder {
        private final PurchasableConfiguration configuration = new PurchasableConfiguration();

        @NonNull
        public Builder setAllStores(boolean allStores) {
            configuration.allStores = allStores;
            return this;
        }

        @NonNull
        public Builder setIncludeExpiredSubscriptions(boolean includeExpiredSubscriptions) {
            configuration.includeExpiredSubscriptions = includeExpiredSubscriptions;
            return this;
        }

        @NonNull
        public PurchasableConfiguration build() {
            return configuration;
        }
    }
}
