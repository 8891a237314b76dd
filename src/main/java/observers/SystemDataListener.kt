/*
 * Hears changes of the system info, such as the store code (GamebaseSystemInfo hands it a
 * GamebaseSystemInfoStoreCodeChangedResult or GamebaseSystemInfoWrongChangedStoreCode).
 */
package observers

interface SystemDataListener {
    fun <T> onDataReceived(data: T)
}
