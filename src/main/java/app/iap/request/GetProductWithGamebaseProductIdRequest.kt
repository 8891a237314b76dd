/*
 * Request for API "getProductWithGamebaseProductId" that passes the given id to putParameter under
 * "gamebaseProductId".
 */
package app.iap.request

class GetProductWithGamebaseProductIdRequest(val gamebaseProductId: String) : IapBackendRequest("getProductWithGamebaseProductId") {
    init {
        putParameter("gamebaseProductId", gamebaseProductId)
    }

    companion object
}
