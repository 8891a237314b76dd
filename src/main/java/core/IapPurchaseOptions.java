/*
 * Options of a receipt query: allStores also lists the receipts bought in other stores.
 */
package core;

import androidx.annotation.NonNull;

public class IapPurchaseOptions {
    private final boolean allStores;

    /**
     * Private, so options come only from the builder and cannot change after build.
     */
    private IapPurchaseOptions(boolean allStores) {
        this.allStores = allStores;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public boolean isAllStores() {
        return allStores;
    }

    public static class Builder {
        /**
         * Starts false, so a builder never given allStores(true) builds options that list only
         * this store's receipts.
         */
        private boolean allStores;

        @NonNull
        public Builder allStores(boolean allStores) {
            this.allStores = allStores;
            return this;
        }

        @NonNull
        public IapPurchaseOptions build() {
            return new IapPurchaseOptions(allStores);
        }
    }
}
