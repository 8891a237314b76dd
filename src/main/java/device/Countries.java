/*
 * The device's country: the SIM's, else the network's, upper case; empty when neither is known.
 */
package device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class Countries {
    private Countries() {
    }

    public static String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }
        String country = telephony.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = telephony.getNetworkCountryIso();
        }
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }
}
