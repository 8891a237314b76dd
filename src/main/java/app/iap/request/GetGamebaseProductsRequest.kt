/*
 * Request for API id "getGamebaseProducts", with no parameters beyond those IapBackendRequest
 * adds.
 */
package app.iap.request

class GetGamebaseProductsRequest : IapBackendRequest("getGamebaseProducts") {
    companion object
}
