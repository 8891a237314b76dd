/*
 * The country the device is in: the network's country when the phone has one, else the SIM's,
 * else the locale's, upper-cased.
 */
package device

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryDetector {
    fun getCurrentCountryCode(context: Context): String {
        val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val code = phone?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: phone?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
