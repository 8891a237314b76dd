/*
 * Collects the common string parameters attached to log events: fixed service, product and OS
 * labels, plus the stored user key, OS release, country, language, pseudo device id and model
 * name. All values are gathered inside one try block, so a failure partway is logged and the map
 * is returned with only the entries set before it.
 */
package app.jackpot.log

import android.content.Context
import android.os.Build
import app.prefs.Prefs
import device.CountryDetector
import device.DeviceInfo
import login.NngSdk
import logging.LoggerFactory
import java.util.HashMap

class JackpotLogParams(@JvmField val context: Context) {
    @JvmField val logger = LoggerFactory.create("JackpotLogSender");

    /**
     * The suppression covers Configuration.locale, which is deprecated in favor of the locales
     * list.
     */
    @Suppress("DEPRECATION")
    fun collectParams() : HashMap<String, String> {
        val params = HashMap<String, String>();
        try {
            // service id
            params["service_id"] = "nng";

            // user key
            val prefs = Prefs();
            val userKey = prefs.get(prefs.userKey, 0L) as Long;
            // A stored key of 0, the default when none is saved, becomes the __UNKNOWN__ marker.
            params["user_key"] = if (userKey == 0L) "__UNKNOWN__" else userKey.toString();

            // sdk product
            params["product"] = "sdk";

            // os name
            params["os_name"] = "android";

            // os version
            params["os_ver"] = Build.VERSION.RELEASE;

            // app version
            params["app_ver"] = "1.3.8";

            // current country
            params["country"] = CountryDetector.getCurrentCountryCode(NngSdk.getContext());

            // language
            params["language"] = NngSdk.getContext().resources.configuration.locale.language;

            // device id
            params["device_id"] = DeviceInfo.getInstance(NngSdk.getContext()).getPseudoId();

            // device model name
            params["device_model"] = DeviceInfo.getDeviceModelName();
        } catch (e : Exception ) {
            logger.logError(e, e.message);
        }

        return params;
    }
}
