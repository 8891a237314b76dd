/*
 * Base request for the "iap-backend" group: a subclass passes only its API id, and the constructor
 * fills in the server API version, app id and access token, read when the request is built, as
 * arguments to l_2.
 */
package app.iap.request

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.o1.l_2

open class IapBackendRequest(apiId: String) :
    l_2(
        "iap-backend",
        apiId,
        GamebaseSystemInfo.getInstance().serverApiVersion,
        GamebaseSystemInfo.getInstance().appId,
        Gamebase.getAccessToken(),
        5
    ) {
    init {
        val storeCode = GamebaseSystemInfo.getInstance().storeCode
        // A null store code is not passed to d; i is called with a tag and a message instead.
        if (storeCode != null) {
            d("storeCode", storeCode)
        } else {
            com.pridalio.android.gamebase.i("PurchaseRequest.init", "storeCode is null", null)
        }
    }

    companion object
}
