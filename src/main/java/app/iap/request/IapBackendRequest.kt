/*
 * Base request for the "iap-backend" group: a subclass passes only its API id, and the constructor
 * fills in the server API version, app id and access token, read when the request is built, as
 * arguments to RestRequest.
 */
package app.iap.request

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.reportFunctionError

open class IapBackendRequest(apiId: String) :
    RestRequest(
        "iap-backend",
        apiId,
        GamebaseSystemInfo.getInstance().serverApiVersion,
        GamebaseSystemInfo.getInstance().appId,
        Gamebase.getAccessToken(),
        5
    ) {
    init {
        val storeCode = GamebaseSystemInfo.getInstance().storeCode
        // A null store code is not passed to putParameter; reportFunctionError is called with a
        // tag and a message instead.
        if (storeCode != null) {
            putParameter("storeCode", storeCode)
        } else {
            reportFunctionError("PurchaseRequest.init", "storeCode is null", null)
        }
    }

    companion object
}
