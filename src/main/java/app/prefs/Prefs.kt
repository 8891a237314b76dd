/*
 * The SDK's own preferences file (nng_prefs), read through the cache of BaseSharedPrefModel.
 * userKey is the key under which the user key of the logs is kept.
 */
package app.prefs

class Prefs : BaseSharedPrefModel() {
    val userKey = "user_key"

    override fun prefName(): String = "nng_prefs"

    override fun preparePrefs() {}

    fun get(key: String, defaultValue: Number?): Any? = getValue(key, defaultValue)
}
