/*
 * Builds the REST request for image notices. Its query holds the platform, app version, store,
 * language and country values, read from GamebaseSystemInfo when the request is constructed.
 */
package app.gamebase.info

import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.network.RestRequest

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
        setQueryParameter("osCode", GamebaseSystemInfo.getInstance().getOsCodeForGamebaseServer())
        setQueryParameter("clientVersion", "${GamebaseSystemInfo.getInstance().getAppVersion()}")
        // The !! here and on deviceLanguage makes construction throw NullPointerException when the
        // store code or the device language code is null.
        setQueryParameter("storeCode", GamebaseSystemInfo.getInstance().getStoreCode()!!)
        setQueryParameter("displayLanguage", GamebaseSystemInfo.getInstance().getDisplayLanguageCode())
        setQueryParameter("deviceLanguage", GamebaseSystemInfo.getInstance().getDeviceLanguageCode()!!)
        setQueryParameter("deviceCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfDevice())
        setQueryParameter("usimCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfUSIM())
    }
}
