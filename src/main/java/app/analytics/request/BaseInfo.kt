/*
 * What every analytics request carries about the app and the logged-in user. AnalyticsManager
 * makes it at initialize and fills in the user when an auth token arrives.
 */
package app.analytics.request

class BaseInfo(val appId: String, val appVersion: String, val serverApiVersion: String) {
    var userId: String? = null
    var accessToken: String? = null
    var idPCode: String? = null
    var thirdIdPCode: String? = null
}
