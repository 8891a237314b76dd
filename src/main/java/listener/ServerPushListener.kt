/*
 * Hears every server push as it arrives, before it is handled (the internal report). The code
 * also names it observers.ServerPushListener.
 */
package listener

import com.pridalio.android.gamebase.serverpush.ServerPushData

interface ServerPushListener {
    fun onServerPush(data: ServerPushData)
}
