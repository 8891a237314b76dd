/*
 * Creates the backend store for one store code as a ToastIapStore.
 */
package app.iap.toast

import android.content.Context

internal fun createStore(context: Context, appKey: String, storeCode: String, serviceZone: String): IapStore {
    return ToastIapStore(context, appKey, storeCode, serviceZone)
}
