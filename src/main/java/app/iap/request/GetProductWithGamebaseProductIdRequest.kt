/*
 * Request for API "getProductWithGamebaseProductId" that passes the given id to d under
 * "gamebaseProductId".
 */
package app.iap.request

class GetProductWithGamebaseProductIdRequest(val gamebaseProductId: String) : IapBackendRequest("getProductWithGamebaseProductId") {
    init {
        d("gamebaseProductId", gamebaseProductId)
    }

    companion object
}
