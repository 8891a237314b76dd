/*
 * Holds the configured IAP stores by store code and hands out a StubIapStore for any code without
 * one, so lookups never return null. create builds the map from the configuration's single store
 * code, making its store with createStore and the application context.
 */
package app.iap.toast

import com.pridalio.android.gamebase.base.purchase.GamebaseToastIapConfiguration

internal class IapModules private constructor(
    private val modules: Map<String, IapStore>
) {

    fun findStore(storeCode: String): IapStore {
        // A new stub is built on each miss and is not cached.
        return modules[storeCode] ?: StubIapStore(storeCode)
    }

    val stores: Collection<IapStore>
        get() = modules.values

    companion object Factory {
        fun create(configuration: GamebaseToastIapConfiguration): IapModules {
            val storeCodes = listOf(configuration.storeCode)
            val modules = HashMap<String, IapStore>()
            for (storeCode in storeCodes) {
                modules[storeCode] =
                    createStore(
                        configuration.activity.applicationContext,
                        configuration.appKey,
                        storeCode,
                        configuration.zoneType
                    )
            }
            return IapModules(modules)
        }
    }
}
