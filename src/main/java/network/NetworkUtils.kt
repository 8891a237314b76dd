/*
 * Tells whether the device has a connected network, from the SDK's context or a given one.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import login.NngSdk

object NetworkUtils {
    fun isNetworkConnected(): Boolean = isNetworkConnected(NngSdk.getContext())

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
