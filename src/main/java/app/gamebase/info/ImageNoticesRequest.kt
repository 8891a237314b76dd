/*
 * Builds the REST request for image notices. Its query holds the platform, app version, store,
 * language and country values, read from GamebaseSystemInfo when the request is constructed.
 */
package app.gamebase.info

import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.protocol.RestRequest

internal class ImageNoticesRequest : RestRequest(
    "launching",
    "getImageNotices",
    GamebaseSystemInfo.getInstance().getServerApiVersion(),
    GamebaseSystemInfo.getInstance().getAppId(),
    null,
    5
) {

    companion object {}
    
    init {
        putParameter("osCode", GamebaseSystemInfo.getInstance().getOsCodeForGamebaseServer())
        putParameter("clientVersion", "${GamebaseSystemInfo.getInstance().getAppVersion()}")
        // The !! here and on deviceLanguage makes construction throw NullPointerException when the
        // store code or the device language code is null.
        putParameter("storeCode", GamebaseSystemInfo.getInstance().getStoreCode()!!)
        putParameter("displayLanguage", GamebaseSystemInfo.getInstance().getDisplayLanguageCode())
        putParameter("deviceLanguage", GamebaseSystemInfo.getInstance().getDeviceLanguageCode()!!)
        putParameter("deviceCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfDevice())
        putParameter("usimCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfUSIM())
    }
}
