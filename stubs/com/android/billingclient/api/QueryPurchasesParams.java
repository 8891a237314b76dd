/*
 * Stand-in for Google Play Billing Library 7.1.1 (com.android.billingclient:billing), which is
 * served only as an AAR that needs the Play Store app at run time: only the members this SDK calls.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private String productType;

    public static Builder newBuilder() {
        return new Builder();
    }

    String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            QueryPurchasesParams params = new QueryPurchasesParams();
            params.productType = productType;
            return params;
        }
    }
}
