/*
 * Request for API "getProductsWithMarketItemId" that passes marketItemId to d under the same name.
 */
package app.iap.request

class GetProductsWithMarketItemIdRequest(marketItemId: String) : IapBackendRequest("getProductsWithMarketItemId") {
    init {
        d("marketItemId", marketItemId)
    }

    companion object
}
