/*
 * Request for API "getProductsWithMarketItemId" that passes marketItemId to putParameter under the same name.
 */
package app.iap.request

class GetProductsWithMarketItemIdRequest(marketItemId: String) : IapBackendRequest("getProductsWithMarketItemId") {
    init {
        putParameter("marketItemId", marketItemId)
    }

    companion object
}
