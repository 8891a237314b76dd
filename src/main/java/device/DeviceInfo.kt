/*
 * Names this device in logs: a pseudo id made once at random and kept in the SDK's preferences,
 * and the model name.
 */
package device

import android.content.Context
import android.os.Build
import java.util.UUID

class DeviceInfo private constructor(private val context: Context) {
    fun getPseudoId(): String {
        val prefs = context.getSharedPreferences("nng_device", Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }

    companion object {
        private const val KEY = "pseudo_id"

        fun getInstance(context: Context) = DeviceInfo(context.applicationContext)

        fun getDeviceModelName(): String = Build.MODEL
    }
}
